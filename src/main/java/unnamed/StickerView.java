/*
 * Adds selection to EditablePhotoView's drag and tap handling. A touch down selects the sticker,
 * and setSelected paints the background as a tint, which the 8 px padding shows as a border around
 * the image.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * A sticker over the photo: an image that moves with a drag and is tinted while it is selected.
 * imageView is the sticker made last, where its caller sets the image.
 */
public class StickerView extends EditablePhotoView {
    public static StickerView imageView;

    public StickerView(Context context) {
        // It starts with no bitmap, then replaces the parent's fill-parent size with wrap-content,
        // so the view is only as large as its image.
        super(context, null);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(8, 8, 8, 8);
        imageView = this;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackgroundColor(selected ? 0x6600BCD4 : Color.TRANSPARENT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            setSelected(true);
        return super.onTouchEvent(event);
    }

    public void deselect() {
        setSelected(false);
    }
}
