/*
 * Reuses FramePreviewAdapter's cells and click wiring but replaces select, so a tap changes the
 * frame inside the open editor instead of starting a new one.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.quick.photo.frame.Gardenphotoframes.activity.PhotoFrameActivity;

import java.util.ArrayList;

/** The frame dialog's thumbnails; a tap puts that frame over the photo and closes the dialog. */
public class FrameAdapter extends FramePreviewAdapter {
    public final Dialog dialog;
    public final ImageView previewImage;

    public FrameAdapter(PhotoFrameActivity activity, int[] thumbnails, Dialog dialog, Bitmap sourceBitmap,
                        ImageView previewImage, ArrayList<String> imagePaths) {
        super(activity, thumbnails, imagePaths);
        this.dialog = dialog;
        this.previewImage = previewImage;
    }

    @Override
    public void select(int position) {
        ((PhotoFrameActivity) activity).frameIndex = position;
        // The same position is stored as frameIndex and also picks the full frame from
        // frameResIds, so thumbnails and frameResIds must list frames in the same order.
        previewImage.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), PhotoFrameActivity.frameResIds[position]));
        dialog.dismiss();
    }
}
