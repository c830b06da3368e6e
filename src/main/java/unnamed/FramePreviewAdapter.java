/*
 * Binds one thumbnail resource per cell and sends every tap through select, which subclasses
 * override. The base select starts PhotoFrameActivity with the cell's position in the "data"
 * extra, so the third thumbnail sends 2.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quick.photo.frame.Gardenphotoframes.activity.PhotoFrameActivity;

import java.util.ArrayList;

/** The frame thumbnails in a grid; a tap opens the editor with that frame (the "data" extra). */
public class FramePreviewAdapter extends RecyclerView.Adapter<FramePreviewAdapter.Holder> {
    public final Activity activity;
    public final int[] thumbnails;

    public FramePreviewAdapter(Activity activity, int[] thumbnails, ArrayList<String> imagePaths) {
        this.activity = activity;
        this.thumbnails = thumbnails;
    }

    /** A square image cell, shared by the app's grids. */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(ViewGroup parent) {
            super(new ImageView(parent.getContext()));
            image = (ImageView) itemView;
            // Each cell is a square half the screen's width, for example 540 by 540 px on a screen
            // 1080 px wide, with the image fitted inside 8 px of padding.
            int side = parent.getResources().getDisplayMetrics().widthPixels / 2;
            image.setLayoutParams(new RecyclerView.LayoutParams(side, side));
            image.setPadding(8, 8, 8, 8);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(parent);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.image.setImageResource(thumbnails[position]);
        // The listener is set again on each bind and reads the position at tap time, so a cell
        // reused for another item reports the item it now shows.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(holder.getAdapterPosition());
            }
        });
    }

    public void select(int position) {
        activity.startActivity(new Intent(activity, PhotoFrameActivity.class).putExtra("data", position));
    }

    @Override
    public int getItemCount() {
        return thumbnails.length;
    }
}
