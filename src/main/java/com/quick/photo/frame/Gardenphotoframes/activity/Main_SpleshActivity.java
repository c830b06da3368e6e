/*
 * Runs the home screen, from which the user picks a photo to frame. The start, album and rate
 * buttons, and the options in the image source dialog, are handled by separate listener classes
 * that call back in through the static call* helpers. A camera capture (request 2) or gallery pick
 * (request 5) is decoded into the static selectedBitmap, and then Frame_select_Activity is
 * started. photoPath is set by createImageFile, kept across activity recreation through the saved
 * state, and read when the camera result arrives. Storage and camera permissions are requested
 * together, and a denial leads either to a rationale dialog or to a prompt to open settings.
 */
package com.quick.photo.frame.Gardenphotoframes.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quick.photo.frame.Gardenphotoframes.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AlbumClickListener;
import unnamed.CancelDialogListener;
import unnamed.CameraOptionListener;
import unnamed.FileProviderConfig;
import unnamed.GalleryOptionListener;
import unnamed.GoToSettingsListener;
import unnamed.PermissionRationaleNoListener;
import unnamed.PermissionRationaleYesListener;
import unnamed.RateClickListener;
import unnamed.StartClickListener;

public class Main_SpleshActivity extends Activity {

    public ImageView startButton,albumButton;
    public InterstitialAd interstitialAd;
    /**
     * All three permissions are requested together with code 102, but checkWritePermission tests
     * only the write permission.
     */
    public static String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    ,Manifest.permission.CAMERA};
    public static String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public File tempFile;
    /**
     * Static, so it outlives this activity instance. Both the camera result and the gallery result
     * set it just before Frame_select_Activity is started.
     */
    public static Bitmap selectedBitmap ;
    public Activity activity =this;
    public String photoPath;
    public AdView adView,adView1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // The camera's file path survives the activity being recreated while the camera app is open.
        if (savedInstanceState != null)
            photoPath = savedInstanceState.getString("photoPath");

        adView = (AdView) this.findViewById(R.id.adView);
        adView1 = (AdView) this.findViewById(R.id.adView1);

if (isOnline()){
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("43E6B91D720A52DD8C70251750D417AA");
        AdRequest adRequest = adRequestBuilder.build();
    AdRequest.Builder adRequestBuilder1 = new AdRequest.Builder();
    adRequestBuilder1.addTestDevice("43E6B91D720A52DD8C70251750D417AA");
    AdRequest adRequest1 = adRequestBuilder1.build();
    adView1.loadAd(adRequest);
    adView.loadAd(adRequest1);
}

        loadInterstitialAd();
        startButton = (ImageView) findViewById(R.id.ivstart);
        albumButton = (ImageView) findViewById(R.id.ivalbum);
        albumButton.setOnClickListener(new AlbumClickListener(this));
        startButton.setOnClickListener(new StartClickListener(this));
        findViewById(R.id.rate).setOnClickListener(new RateClickListener(this));
        // Uses the external storage root when it is mounted, otherwise the app's private files
        // directory. Each gallery pick overwrites the same temp.jpg.
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            tempFile = new File(Environment.getExternalStorageDirectory(),"temp.jpg");
        else
            tempFile = new File(getFilesDir(),"temp.jpg");

    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService
                (Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Each call replaces the interstitialAd field with a new instance and starts a new load, using
     * the ad unit id from a string resource.
     */
    public final void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest1);
    }

    /**
     * The dialog cannot be dismissed with Back or by touching outside it, so the user has to
     * choose cancel, camera or gallery. The transparent window background lets the layout's own
     * shape show.
     */
    public final void showImageSourceDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.image_select_dialog);

        TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        ImageView camera = (ImageView) dialog.findViewById(R.id.camera);
        ImageView gallery = (ImageView) dialog.findViewById(R.id.gallery);
        cancel.setOnClickListener(new CancelDialogListener(this,dialog));
        camera.setOnClickListener(new CameraOptionListener(this,dialog));
        gallery.setOnClickListener(new GalleryOptionListener(this,dialog));
        dialog.show();
    }

    /**
     * The timestamp has 14 digits, from year down to second. createTempFile adds its own random
     * part before .jpg, so two captures in the same second still get different files. As a side
     * effect this sets photoPath, which onActivityResult reads for request 2.
     */
    public final File createImageFile() throws IOException {

        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "ZOFTINO_" + timeStamp;
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,".jpg", storageDir);
        photoPath = image.getAbsolutePath();
        return image;
    }

    public final void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
        // resolveActivity returns null when no app can handle the capture intent; the tap then
        // does nothing.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
                if (photoFile == null)
                    return;
            } catch (IOException ex) {
                Toast.makeText(this,"Photo file can't be created, please try again",Toast.LENGTH_SHORT).show();
                return;
            }

            // The file is passed as a FileProvider content URI because the camera app writes to it
            // from another process. The authority must match the provider declared in the
            // manifest.
            Uri photoUri = FileProvider.getUriForFile(this, FileProviderConfig.fileProviderAuthority, photoFile );
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(takePictureIntent, 2);
        }
    }

    /**
     * Returns true only if write access is already granted. Otherwise it starts an asynchronous
     * request and returns false, so the caller must act again after the result arrives.
     */
    public boolean checkWritePermission(){
        if(ContextCompat.checkSelfPermission(this, writePermission)!= PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions,102);
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled capture, are ignored for every request
        // code.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 2:{
                    selectedBitmap = BitmapFactory.decodeFile(photoPath);
                    startActivity(new Intent(this, Frame_select_Activity.class));
                    break;
                }

                // Gallery result: the content URI is copied to tempFile and decoded from that
                // path. Any exception leaves selectedBitmap unchanged and this screen open, and
                // says so.
                case 5:{
                    try (InputStream imageStream = getContentResolver().openInputStream(data.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                        copyStream(imageStream, fileOutputStream);
                        fileOutputStream.close();
                        imageStream.close();
                        selectedBitmap = BitmapFactory.decodeFile(tempFile.getPath());
                        startActivity(new Intent(this, Frame_select_Activity.class));
                    }
                    catch (Exception e){
                        Toast.makeText(this,"Image can't be loaded, please try again",Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 3:{
                    if(data.getStringExtra("image-path")==null)
                        return;
                    break;
                }
            }

        }
    }
    @Override
    public void onResume() {

        super.onResume();

        if (adView != null) {
            adView.resume();
        }
        if (adView1 != null) {
            adView1.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        if (adView1 != null) {
            adView1.pause();
        }
        super.onPause();
    }

    /** Called before the activity is destroyed. */

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (adView1 != null) {
            adView1.destroy();
        }
        super.onDestroy();
    }


    public static void copyStream(InputStream input, OutputStream output) throws IOException {

        // Copies in 1024-byte chunks until read returns -1, writing only bytesRead each time. A
        // 2500-byte image, for example, is written as 1024, 1024 and 452 bytes. Neither stream is
        // closed here; the caller owns both.
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1)
            output.write(buffer, 0, bytesRead);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array means the request was interrupted, so there is nothing to
        // act on.
        if (grantResults.length <=0)
            return;
        // The request code is not checked. For the code 102 request, index 0 is write storage, the
        // first entry in permissions.
        if(grantResults[0]!=PackageManager.PERMISSION_GRANTED) {
            showPermissionRationale();
            return;
        }
    }

    /**
     * shouldShowRequestPermissionRationale is true after an earlier plain denial, and then a
     * yes/no dialog is shown. When it is false, for example after "don't ask again", only the
     * settings route is offered; passing a null listener to cancel just dismisses the dialog.
     */
    public void showPermissionRationale(){

        if(ActivityCompat.shouldShowRequestPermissionRationale(this, writePermission)){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.permission_denied));
            builder.setMessage(getString(R.string.permission_storage_save));
            builder.setPositiveButton(getString(R.string.yes), new PermissionRationaleYesListener(this));
            builder.setNegativeButton(getString(R.string.no), new PermissionRationaleNoListener(this));
            builder.show();
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.permission_denied));
            builder.setMessage(getString(R.string.permission_storage_save_settings));
            builder.setPositiveButton(getString(R.string.goToSettings), new GoToSettingsListener(this));
            builder.setNegativeButton(getString(R.string.cancel),null);
            builder.show();
        }
    }

    /**
     * These static helpers forward to the instance methods of the given activity, so that the
     * listener classes can start these actions.
     */
    public static void callLoadInterstitialAd(Main_SpleshActivity splashActivity) {
        splashActivity.loadInterstitialAd();
    }

    public static void callShowImageSourceDialog(Main_SpleshActivity splashActivity) {
        splashActivity.showImageSourceDialog();
    }

    public static void callOpenCamera(Main_SpleshActivity splashActivity) {
        splashActivity.openCamera();
    }
}
