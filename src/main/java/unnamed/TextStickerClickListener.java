/*
 * Clears the selection before marking the clicked view as selected, so the clicked sticker ends up
 * selected even if the clear touched it.
 */
package unnamed;

import android.view.View;

import com.quick.photo.frame.Gardenphotoframes.activity.PhotoFrameActivity;

/** A tap on a text sticker selects it alone. */
public class TextStickerClickListener implements View.OnClickListener {
    public final PhotoFrameActivity activity;

    public TextStickerClickListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearStickerSelection();
        v.setSelected(true);
    }
}
