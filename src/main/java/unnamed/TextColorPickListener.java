/*
 * Stores the picked colour in the activity's textColor and applies it to textInput at once, so the
 * typed text already shows in the colour that will be used.
 */
package unnamed;

import com.quick.photo.frame.Gardenphotoframes.activity.PhotoFrameActivity;

/** The picked colour becomes the text's colour, in the text box and the stickers made next. */
public class TextColorPickListener implements ColorPickerDialog.OnColorPickListener {
    public final PhotoFrameActivity activity;

    public TextColorPickListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void colorPicked(int color) {
        activity.textColor = color;
        activity.textInput.setTextColor(color);
    }
}
