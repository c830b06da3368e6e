/*
 * Forwards a click on the text dialog's colour button to the activity's openTextColorPicker, and
 * keeps the activity only for that call.
 */
package unnamed;

import android.view.View;

import com.quick.photo.frame.Gardenphotoframes.activity.PhotoFrameActivity;

/** The text dialog's colour button: opens the colour picker. */
public class ColorButtonClickListener implements View.OnClickListener {
    public final PhotoFrameActivity activity;

    public ColorButtonClickListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openTextColorPicker();
    }
}
