/*
 * Serves stickers to a Gallery: the item is the drawable resource id, the id is the position, and
 * each cell is an ImageView, reused when the Gallery hands one back.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/** The sticker images in the editor's Gallery. */
public class StickerAdapter extends BaseAdapter {
    public final Context context;
    public final int[] images;

    public StickerAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView != null ? (ImageView) convertView : new ImageView(context);
        // A 72 dp square, for example 216 px at density 3; the Gallery parent expects
        // Gallery.LayoutParams for its children.
        int side = (int) (72 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new Gallery.LayoutParams(side, side));
        image.setImageResource(images[position]);
        return image;
    }
}
