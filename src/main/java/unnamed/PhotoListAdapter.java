/*
 * Shows each path in images in the same half-width square cell as the frame grid. The list is held
 * rather than copied, so later changes to it appear once the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

/** The album's grid: each saved image decoded in its cell. */
public class PhotoListAdapter extends RecyclerView.Adapter<FramePreviewAdapter.Holder> {
    public final Context context;
    public final ArrayList<String> images;

    public PhotoListAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public FramePreviewAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FramePreviewAdapter.Holder(parent);
    }

    @Override
    public void onBindViewHolder(FramePreviewAdapter.Holder holder, int position) {
        // Decodes the full file on every bind; a file that cannot be decoded gives null, which
        // leaves the cell blank.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(images.get(position)));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
