/*
 * Closes the source dialog before starting the camera through Main_SpleshActivity's static helper,
 * so the dialog is gone when the camera comes forward; it keeps both the activity and the dialog
 * it closes.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.quick.photo.frame.Gardenphotoframes.activity.Main_SpleshActivity;

/** Camera in the source dialog: closes it and takes a picture. */
public class CameraOptionListener implements View.OnClickListener {
    public final Main_SpleshActivity activity;
    public final Dialog dialog;

    public CameraOptionListener(Main_SpleshActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Main_SpleshActivity.callOpenCamera(activity);
    }
}
