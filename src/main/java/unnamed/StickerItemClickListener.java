/*
 * Makes the sticker layer visible, builds a new StickerView, sets its image and adds it to the
 * layer. The image is set through StickerView.imageView, which the constructor has just pointed at
 * the new view, so the view must be constructed before its image is set.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.quick.photo.frame.Gardenphotoframes.activity.PhotoFrameActivity;

/** A tap in the sticker Gallery adds that sticker on the photo. */
public class StickerItemClickListener implements AdapterView.OnItemClickListener {
    public final PhotoFrameActivity activity;

    public StickerItemClickListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.stickerLayout.setVisibility(View.VISIBLE);
        activity.stickerView = new StickerView(activity);
        StickerView.imageView.setImageResource(FileProviderConfig.stickerImages[position]);
        activity.stickerLayout.addView(activity.stickerView);
    }
}
