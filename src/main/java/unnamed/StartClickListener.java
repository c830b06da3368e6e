/*
 * Shows the image source dialog, through Main_SpleshActivity's static helper, only when
 * checkWritePermission returns true; when it returns false, this listener does nothing more.
 */
package unnamed;

import android.view.View;

import com.quick.photo.frame.Gardenphotoframes.activity.Main_SpleshActivity;

/** Start: with storage permission, asks for the photo's source; without it, asks for the permission. */
public class StartClickListener implements View.OnClickListener {
    public final Main_SpleshActivity activity;

    public StartClickListener(Main_SpleshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkWritePermission())
            Main_SpleshActivity.callShowImageSourceDialog(activity);
    }
}
