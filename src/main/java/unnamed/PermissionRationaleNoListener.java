/*
 * Closes the rationale dialog without asking for anything, so the permissions stay as they were.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** No in the rationale dialog: closes it. */
public class PermissionRationaleNoListener implements DialogInterface.OnClickListener {

    public PermissionRationaleNoListener(Activity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
