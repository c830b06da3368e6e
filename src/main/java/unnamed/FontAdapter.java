/*
 * Serves fontPaths to an AdapterView: the item is the path itself, the id is the position, and
 * each cell is a TextView restyled on every bind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The text dialog's font grid: each font's name written in that font. */
public class FontAdapter extends BaseAdapter {
    public final Context context;
    public final String[] fontPaths;

    public FontAdapter(Context context, String[] fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
    }

    @Override
    public int getCount() {
        return fontPaths.length;
    }

    @Override
    public Object getItem(int position) {
        return fontPaths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, which assumes every view this adapter hands out is a
        // TextView.
        TextView text = convertView != null ? (TextView) convertView : new TextView(context);
        String path = fontPaths[position];
        // The typeface is loaded from assets again on each bind; a path missing from assets makes
        // createFromAsset throw.
        text.setTypeface(Typeface.createFromAsset(context.getAssets(), path));
        // Shows the file name without its folder or extension, so "fonts/DejaVuSans.ttf" gives
        // "DejaVuSans"; a path with no dot after its last slash makes substring throw.
        text.setText(path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.')));
        text.setTextColor(Color.WHITE);
        text.setTextSize(22);
        text.setGravity(Gravity.CENTER);
        text.setPadding(8, 24, 8, 24);
        return text;
    }
}
