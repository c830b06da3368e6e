/*
 * Lists the images found in a folder named after the app on external storage, in a two-column
 * grid, and shows a text view instead when there are none. onCreate sets up a banner ad (only when
 * online) and the grid, then calls checkStoragePermission. That method either loads images at once
 * or asks for read access with request code 1, and onRequestPermissionsResult loads them once
 * access is granted. The image list is the static ImageFileScanner.images, shared through the
 * scanner class, and loadImages refills it on every call.
 */
package com.quick.photo.frame.Gardenphotoframes.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quick.photo.frame.Gardenphotoframes.R;

import java.io.File;
import java.util.Collections;

import unnamed.ImageFileScanner;
import unnamed.PhotoListAdapter;

public class CreactionActivity extends AppCompatActivity{
    public AdView adView;
    public RecyclerView imageList;
    public TextView noImagesView;
    public PhotoListAdapter adapter;
    /**
     * Clears the shared static list before scanning, so a second call does not add the same files
     * again. The list is then reversed from the order the scanner added them. Setting visibility
     * on both views each time lets a later call switch between the grid and the empty message
     * either way.
     */
    public final void loadImages() {
        ImageFileScanner.images.clear();
        // Scans the directory named by the app_name string, directly under the external storage
        // root.
        ImageFileScanner.scan(new File(Environment.getExternalStorageDirectory().toString() + File.separator + getString(R.string.app_name)));
        Collections.reverse(ImageFileScanner.images);
        if(ImageFileScanner.images != null && ImageFileScanner.images.size() > 0){
            imageList.setVisibility(View.VISIBLE);
            noImagesView.setVisibility(View.GONE);
            adapter = new PhotoListAdapter(CreactionActivity.this, ImageFileScanner.images);
            imageList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        else {
            imageList.setVisibility(View.GONE);
            noImagesView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Returns false when there is no active network at all, since getActiveNetworkInfo returns
     * null then. It also returns true while a connection is still being set up.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    /**
     * Below API 23, permissions are granted at install time, so images load directly. From API 23
     * on, the request uses code 1, which onRequestPermissionsResult matches.
     */
    public final void checkStoragePermission(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                loadImages();
            else if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        else {
            loadImages();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creaction_activity);
        adView = (AdView) this.findViewById(R.id.adView);
        // When offline, the banner is hidden rather than left empty, so it takes no space in the
        // layout.
        if (isOnline()){
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice("43E6B91D720A52DD8C70251750D417AA");
            AdRequest adRequest = adRequestBuilder.build();
            adView.loadAd(adRequest);
        } else
            adView.setVisibility(View.GONE);
        imageList = (RecyclerView)findViewById(R.id.Image_list);
        noImagesView = (TextView)findViewById(R.id.no_Image_list);
        imageList.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager =  new GridLayoutManager(this, 2);
        imageList.setLayoutManager(mLayoutManager);
        checkStoragePermission();
    }
    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],  @NonNull int[] grantResults) {
        // An empty grantResults array, as happens when the request is interrupted, is ignored.
        // Only the first result is read, since a single permission was requested.
        if (requestCode ==1 && grantResults.length > 0){
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED)
                loadImages();
            else if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a layout without the adView id.
        if (adView != null) {
            adView.resume();
        }
    }
    @Override
    public void onPause() {
        // The ad is paused before super.onPause and destroyed before super.onDestroy, the reverse
        // of the order used in onResume.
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
