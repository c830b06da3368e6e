/*
 * Shows a two-column grid of frame thumbnails for the user to choose from, with a banner ad loaded
 * only when the device is online. The thumbnails come from the static drawable array in this
 * class. They are handed to FramePreviewAdapter together with imagePaths, and the adapter builds
 * the grid items. The ad view is paused, resumed and destroyed along with the activity.
 */
package com.quick.photo.frame.Gardenphotoframes.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quick.photo.frame.Gardenphotoframes.R;

import java.util.ArrayList;

import unnamed.FramePreviewAdapter;

public class Frame_select_Activity extends Activity {
   public RecyclerView recyclerView;
    public FramePreviewAdapter adapter;
    public ArrayList<String> imagePaths;
    public AdView adView;

    /**
     * Returns true only when an active network exists and is connected or connecting. With no
     * network, getActiveNetworkInfo returns null and the method returns false.
     */
    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService
                (Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_activity);

        adView = (AdView) this.findViewById(R.id.adView);

         // When offline, the banner is set to GONE so the grid can take its space.
         if (isOnline()){
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice("43E6B91D720A52DD8C70251750D417AA");
            AdRequest adRequest = adRequestBuilder.build();
        adView.loadAd(adRequest);
         }else
            {
                adView.setVisibility(View.GONE);
            }
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        // The adapter is given the static thumbnails array, so each grid position shows the
        // thumbnail at the same index.
        adapter = new FramePreviewAdapter(Frame_select_Activity.this,thumbnails, imagePaths);
        RecyclerView.LayoutManager mLayoutManager =  new GridLayoutManager(Frame_select_Activity.this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

    }
    /**
     * Twelve drawables in display order, which fill six rows of the two-column grid. Adding or
     * removing entries changes the grid without any other code change here.
     */
    public static int[] thumbnails = {

            R.drawable.thum1,
           R.drawable.thum2,
            R.drawable.thum3,
            R.drawable.thum4,
            R.drawable.thum5,
            R.drawable.thum6,
            R.drawable.thum7,
            R.drawable.thum8,
            R.drawable.thum9,
            R.drawable.thum10,
            R.drawable.thum11,
            R.drawable.thum12

    };

    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    /** Called before the activity is destroyed. */

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


}
