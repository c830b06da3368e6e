/*
 * Builds its whole view in code: a vertical layout holding a bar of initialColor, then a
 * four-column grid of the twelve colors. Each swatch is a square view whose click reports its
 * colour to the listener and then dismisses the dialog. The listener is called once per pick, and
 * closing the dialog any other way never calls it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.LinearLayout;

/** A grid of colour swatches under a bar of the current colour; a tap picks that colour and closes. */
public class ColorPickerDialog extends Dialog {
    public static final int[] colors = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
            Color.BLUE, Color.CYAN, Color.MAGENTA, 0xFFFF9800, 0xFF795548, Color.GRAY, 0xFF9C27B0};

    public interface OnColorPickListener {
        void colorPicked(int color);
    }

    public final int initialColor;
    public final OnColorPickListener listener;

    public ColorPickerDialog(Context context, int initialColor, OnColorPickListener listener) {
        super(context);
        this.initialColor = initialColor;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, or Android throws; it removes the dialog's title
        // bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 48 dp in pixels: at density 2 that is 96 px, so the bar is 384 by 48 px and spans the
        // grid's four columns.
        int side = (int) (48 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        View current = new View(getContext());
        current.setBackgroundColor(initialColor);
        layout.addView(current, new LinearLayout.LayoutParams(4 * side, side / 2));
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(4);
        for (final int color : colors) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(color);
            // Each listener captures its own color, so the swatch at index 2 always reports
            // Color.RED.
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.colorPicked(color);
                    dismiss();
                }
            });
            grid.addView(swatch, new LinearLayout.LayoutParams(side, side));
        }
        layout.addView(grid);
        setContentView(layout);
    }
}
