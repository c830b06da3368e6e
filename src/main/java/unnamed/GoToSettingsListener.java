/*
 * Builds a package: URI from the activity's own package name, so
 * ACTION_APPLICATION_DETAILS_SETTINGS opens this app's details page and not another's. The dialog
 * and the button pressed are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** After a permanent refusal: opens this app's details page in Settings, where it can be granted. */
public class GoToSettingsListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public GoToSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
