/*
 * Tracks the finger in raw screen coordinates, so moving the view does not skew the deltas, and
 * adds each delta to its translation. lastX, lastY and dragged carry the gesture from one event to
 * the next, and every event is consumed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

/** The editor's photo, filling its container; a drag moves it, a tap without a drag is a click. */
public class EditablePhotoView extends ImageView {
    public float lastX, lastY;
    public boolean dragged;

    public EditablePhotoView(Context context, Bitmap bitmap) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setImageBitmap(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Until the finger passes the touch slop, lastX and lastY stay at the down point,
                // so distance is measured from there. With a slop of 8 px, a move to 5 px away is
                // ignored, and the next move to 10 px starts the drag and jumps the full 10 px.
                if (!dragged && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop())
                    return true;
                dragged = true;
                setTranslationX(getTranslationX() + dx);
                setTranslationY(getTranslationY() + dy);
                break;
            case MotionEvent.ACTION_UP:
                // Only a gesture that never passed the slop counts as a click.
                if (!dragged)
                    performClick();
                return true;
            default:
                return true;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
