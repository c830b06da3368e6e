/*
 * Passes any click on the sticker layer itself to clearStickerSelection; stickers consume their
 * own touches, so taps on a sticker never reach this listener.
 */
package unnamed;

import android.view.View;

import com.quick.photo.frame.Gardenphotoframes.activity.PhotoFrameActivity;

/** A tap on the sticker layer, off any sticker, deselects all stickers. */
public class StickerLayoutClickListener implements View.OnClickListener {
    public final PhotoFrameActivity activity;

    public StickerLayoutClickListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearStickerSelection();
    }
}
