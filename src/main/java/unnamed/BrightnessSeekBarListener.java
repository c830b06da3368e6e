/*
 * Turns the seek bar's position into one equal shift of the red, green and blue channels and sets
 * it as a colour filter on the activity's editorView; only progress changes matter, and touch
 * start and stop do nothing.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.SeekBar;

import com.quick.photo.frame.Gardenphotoframes.activity.PhotoFrameActivity;

/** The brightness bar: its middle leaves the photo as it is; below it darkens, above it brightens. */
public class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoFrameActivity activity;

    public BrightnessSeekBarListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With max 100, progress 50 gives 0, 0 gives -127.5 and 100 gives 127.5; dividing by max
        // keeps the range near ±127.5 whatever max is.
        float shift = (progress - seekBar.getMax() / 2f) * 255f / seekBar.getMax();
        // The fifth column adds shift to R, G and B, alpha passes through, and each change
        // replaces the previous filter.
        activity.editorView.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                1, 0, 0, 0, shift, 0, 1, 0, 0, shift, 0, 0, 1, 0, shift, 0, 0, 0, 1, 0})));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
