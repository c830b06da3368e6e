/*
 * Dismisses the dialog given at construction and does nothing more, leaving the activity as it is.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Cancel in the source dialog: closes it. */
public class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogListener(Activity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
