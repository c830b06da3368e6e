/*
 * Asks again for every entry of Main_SpleshActivity.permissions. The answer reaches that
 * activity's onRequestPermissionsResult with request code 102, which is how the activity tells
 * this request apart from others.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import com.quick.photo.frame.Gardenphotoframes.activity.Main_SpleshActivity;

/** Yes in the rationale dialog: asks for the permissions again. */
public class PermissionRationaleYesListener implements DialogInterface.OnClickListener {
    public final Main_SpleshActivity activity;

    public PermissionRationaleYesListener(Main_SpleshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, Main_SpleshActivity.permissions, 102);
    }
}
