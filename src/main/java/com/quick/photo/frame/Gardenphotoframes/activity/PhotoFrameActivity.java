/*
 * Runs a photo editor screen. An image from the splash screen, the camera or the gallery becomes
 * sourceBitmap, which is wrapped in an EditablePhotoView inside photoContainer, while previewImage
 * shows the frame picked by the "data" intent extra. Toolbar clicks all arrive in editor, which
 * either opens a tool directly or, when an interstitial is loaded, shows the ad and hands the
 * action to an ad listener class that calls back through the static call* methods. Text is drawn
 * into a bitmap and added as a StickerView child of stickerLayout, and the brightness and sticker
 * panels are kept from being open together. Save and share render saveLayout's drawing cache to a
 * file on external storage, and share then sends it through a FileProvider URI. Camera results
 * depend on imagePath, which is set by createTempImageFile before the camera starts and kept in
 * the saved instance state.
 */
package com.quick.photo.frame.Gardenphotoframes.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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

import unnamed.BrightnessSeekBarListener;
import unnamed.CameraAdListener;
import unnamed.ColorButtonClickListener;
import unnamed.ColorPickerDialog;
import unnamed.EditablePhotoView;
import unnamed.FileProviderConfig;
import unnamed.FontAdapter;
import unnamed.FontItemClickListener;
import unnamed.FrameAdListener;
import unnamed.FrameAdapter;
import unnamed.GalleryAdListener;
import unnamed.SaveAdListener;
import unnamed.StickerAdapter;
import unnamed.StickerItemClickListener;
import unnamed.StickerLayoutClickListener;
import unnamed.StickerView;
import unnamed.TextAdListener;
import unnamed.TextColorPickListener;
import unnamed.TextStickerClickListener;

public class PhotoFrameActivity extends Activity {


    /**
     * Target file for gallery picks (request 5) and the file decoded for request 3. onCreate
     * places it in the external storage root when storage is mounted, and otherwise in the app's
     * internal files directory.
     */
    public File tempFile;
    /**
     * The photo being edited. Null means no image has been chosen yet, and most toolbar actions
     * then stop with a "Choose Image First" toast.
     */
    public Bitmap sourceBitmap;
    /**
     * Index into frameResIds, read from the "data" extra, so it must be 0 to 11. Without the extra
     * it is 1, which is the second frame.
     */
    public int frameIndex;
    public RelativeLayout saveLayout;
    public ImageView brightnessButton;
    public RelativeLayout photoContainer;
    public ImageView previewImage;
    public EditablePhotoView editorView;
    public ImageView previewButton;
    public InterstitialAd interstitialAd;
    public RelativeLayout brightnessLayout;
    public SeekBar brightnessSeekBar;
    public RelativeLayout stickerLayout;
    public Gallery stickerGallery;
    public EditText textInput;
    public ImageView colorButton;
    public StickerView stickerView;
    /**
     * Color for new text stickers and for the dialog's text field. It starts as white and is also
     * the starting color handed to ColorPickerDialog.
     */
    public int textColor = Color.WHITE;
    /**
     * Id for the next text sticker. It is incremented after each use, so stickers get 1000, 1001
     * and so on.
     */
    public int nextViewId = 1000;
    /**
     * Absolute path of the camera's output file. createTempImageFile writes it, and the request 2
     * branch of onActivityResult reads it.
     */
    public String imagePath;
    /**
     * Holds the most recently rendered text bitmap; each addTextSticker call replaces it.
     */
    public Bitmap textBitmap;
    /**
     * Twelve frame drawables in order, so valid indices are 0 to 11. onCreate uses frameIndex to
     * choose the one shown in previewImage.
     */
    public static int[] frameResIds = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4, R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8, R.drawable.frame9, R.drawable.frame10, R.drawable.frame11, R.drawable.frame12
    };
    /**
     * The user can't cancel loadingDialog. saveDialog is shown by the save button just before
     * saveImage runs.
     */
    public ProgressDialog loadingDialog, saveDialog;
    public AdView adView;


    // Static entry points used by the listener classes.
    public static void callLoadInterstitialAd(PhotoFrameActivity ins) {
        ins.loadInterstitialAd();
    }


    public static void callShowTextDialog(PhotoFrameActivity ins) {
        ins.showTextDialog();
    }


    public static void callSaveImage(PhotoFrameActivity ins) {
        ins.saveImage();
    }


    public static void callShowFrameDialog(PhotoFrameActivity ins) {
        ins.showFrameDialog();
    }


    /**
     * Forwards the entered text together with a font index, which must be a valid position in
     * FileProviderConfig.fontPaths.
     */
    public static void callAddTextSticker(PhotoFrameActivity ins, String text, int fontIndex) {
        ins.addTextSticker(text, fontIndex);
    }

    /**
     * Request code 102 ties the permission answer to onRequestPermissionsResult. When the
     * permission is already held, the camera opens at once.
     */
    public void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 102);
        } else {
            captureImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once the camera permission asked for in requestCameraPermission is granted, the camera opens.
        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            captureImage();
    }

    /**
     * Dispatches on the clicked view's id, and ids not listed do nothing. Each ad branch puts a
     * new listener on the shared interstitialAd before showing it, so only the listener set by the
     * latest click stays attached.
     */
    public void editor(View v) {
        switch (v.getId()) {
            case R.id.preaview:
                if (sourceBitmap == null) {
                    Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both panels are closed before the frame picker opens.
                brightnessLayout.setVisibility(View.GONE);
                stickerGallery.setVisibility(View.GONE);
                // When an interstitial is loaded, this branch does not show the frame dialog
                // itself. The listener passed to setAdListener and the static call* entry points
                // above are what remain for the action.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new FrameAdListener(this));
                    interstitialAd.show();
                } else
                    showFrameDialog();
                break;
            case R.id.bcamera:
                // The camera button needs no existing image. Without a loaded ad, it goes through
                // the permission check before capturing.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new CameraAdListener(this));
                    interstitialAd.show();
                } else
                    requestCameraPermission();
                break;
            case R.id.bgallary:
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new GalleryAdListener(this));
                    interstitialAd.show();
                } else {
                    brightnessLayout.setVisibility(View.GONE);
                    stickerGallery.setVisibility(View.GONE);
                    // Request code 5 routes the picked content to the matching branch of
                    // onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 5);
                }
                break;
            case R.id.bsticker:
                if (sourceBitmap != null) {
                    clearStickerSelection();
                    // Works as a toggle. A hidden gallery gets a fresh adapter and is shown while
                    // the brightness panel is hidden; a visible gallery is just hidden.
                    if (stickerGallery.getVisibility() == View.GONE) {
                        showStickerGallery();
                        stickerGallery.setVisibility(View.VISIBLE);
                        brightnessLayout.setVisibility(View.GONE);
                    } else {
                        stickerGallery.setVisibility(View.GONE);
                    }
                } else
                    Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
                break;
            case R.id.bsave:
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new SaveAdListener(this));
                    interstitialAd.show();
                } else {
                    brightnessLayout.setVisibility(View.GONE);
                    stickerGallery.setVisibility(View.GONE);
                    // Sticker selection is cleared before saveImage captures the layout.
                    clearStickerSelection();
                    if (sourceBitmap != null) {
                        saveDialog.show();
                        saveImage();
                    } else
                        Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
                }
                break;
            // Share never shows an interstitial and goes straight to the image check.
            case R.id.bshare:
                brightnessLayout.setVisibility(View.GONE);
                stickerGallery.setVisibility(View.GONE);
                clearStickerSelection();
                if (sourceBitmap != null) {
                    shareImage();
                } else
                    Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
                break;
            case R.id.bbritness:
                if (sourceBitmap != null) {
                    clearStickerSelection();
                    // Works as a toggle, the same way as the sticker gallery: opening brightness
                    // hides the sticker gallery.
                    if (brightnessLayout.getVisibility() == View.GONE) {
                        brightnessLayout.setVisibility(View.VISIBLE);
                        stickerGallery.setVisibility(View.GONE);
                    } else {
                        brightnessLayout.setVisibility(View.GONE);
                    }
                } else
                    Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btext:
                if (sourceBitmap != null) {
                    // Here the ad is only considered after the image check passes, unlike the
                    // camera and save buttons.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.setAdListener(new TextAdListener(this));
                        interstitialAd.show();
                    } else {
                        clearStickerSelection();
                        showTextDialog();
                        brightnessLayout.setVisibility(View.GONE);
                        stickerGallery.setVisibility(View.GONE);
                    }
                } else
                    Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Rebuilds the adapter from FileProviderConfig.stickerImages each time the gallery opens. Item
     * clicks go to StickerItemClickListener.
     */
    public final void showStickerGallery() {
        StickerAdapter stickerAdapter = new StickerAdapter(this, FileProviderConfig.stickerImages);
        stickerGallery.setAdapter(stickerAdapter);
        stickerGallery.setOnItemClickListener(new StickerItemClickListener(this));
    }

    /**
     * Builds a translucent dialog and keeps its text field and color button in textInput and
     * colorButton for the listeners. Font cells come from FileProviderConfig.fontPaths, and
     * FontItemClickListener, given this dialog, handles a cell click. Any exception during setup
     * is swallowed, and the dialog then simply does not appear.
     */
    public final void showTextDialog() {
        try {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.text_dialog);
            textInput = (EditText) dialog.findViewById(R.id.edtText);
            colorButton = (ImageView) dialog.findViewById(R.id.bcolor);
            // The field opens in the current textColor, so typed text previews the sticker color.
            textInput.setTextColor(textColor);
            colorButton.setOnClickListener(new ColorButtonClickListener(this));
            FontAdapter fontAdapter = new FontAdapter(this, FileProviderConfig.fontPaths);
            GridView gridView = (GridView) dialog.findViewById(R.id.list);
            gridView.setAdapter(fontAdapter);
            gridView.setOnItemClickListener(new FontItemClickListener(this, dialog));
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the picker at the current textColor; TextColorPickListener receives the chosen color.
     */
    public void openTextColorPicker() {
        new ColorPickerDialog(PhotoFrameActivity.this, textColor, new TextColorPickListener(PhotoFrameActivity.this)).show();

    }

    /**
     * Renders the text into a bitmap and adds it as a new StickerView. Any failure is swallowed
     * and no sticker is added, for example a font index outside fontPaths.
     */
    public final void addTextSticker(String text, int fontIndex) {
        try {
            Typeface typeface = Typeface.createFromAsset(getAssets(), FileProviderConfig.fontPaths[fontIndex]);
            Paint textPaint = new Paint();
            textPaint.setTextSize(100);
            textPaint.setTypeface(typeface);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(textColor);
            // Sizes the bitmap at text size 100. The width rounds the measured advance, the
            // baseline rounds the ascent, and the height adds the descent plus 50 px. For example,
            // an ascent of -92.8 and a descent of 24.4 give a baseline of 93 and a height of
            // (int)(24.4 + 93 + 50) = 167. Empty text gives a width of 0, which createBitmap
            // rejects, so nothing is added.
            int textWidth = (int) (textPaint.measureText(text) + 0.5f);
            int textBaseline = (int) ((-textPaint.ascent()) + 0.5f);
            int textHeight = (int) (textPaint.descent() + textBaseline + 50.0f);
            textBitmap = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(textBitmap);
            // Drawn at x 0 with the baseline at textBaseline, so the font ascent begins at the top
            // edge and the extra 50 px sits below the descent.
            canvas.drawText(text, 0.0f, textBaseline, textPaint);
            BitmapDrawable textDrawableLarge = new BitmapDrawable(getResources(), textBitmap);
            // The layout is shown again if it was gone, so the new sticker can be seen.
            if (stickerLayout.getVisibility() == View.GONE) {
                stickerLayout.setVisibility(View.VISIBLE);
            }
            stickerView = new StickerView(this);
            StickerView.imageView.setImageDrawable(textDrawableLarge);
            stickerLayout.addView(stickerView);

            // Each sticker gets a fresh id from nextViewId, and its clicks go to
            // TextStickerClickListener.
            stickerView.setId(nextViewId++);
            stickerView.setOnClickListener(new TextStickerClickListener(this));
        } catch (Exception ignored) {
        }
    }

    /**
     * Hides both panels, then starts the camera with EXTRA_OUTPUT pointing at a new temp file; the
     * result comes back as request code 2. If no app can handle the capture intent, nothing
     * happens.
     */
    public final void captureImage() {
        brightnessLayout.setVisibility(View.GONE);
        stickerGallery.setVisibility(View.GONE);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createTempImageFile();
            } catch (IOException ignored) {
                // If the file can't be created, the user is told and no camera starts.
                Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            if (photoFile != null) {
                // The camera receives a content URI from the FileProvider under this authority,
                // while the plain path stays in imagePath for decoding.
                Uri photoURI = FileProvider.getUriForFile(this, FileProviderConfig.fileProviderAuthority, photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 2);
            }
        }
    }

    /**
     * Creates a uniquely named .jpg in the app's external Pictures directory. The timestamp has 14
     * digits from year to second, and createTempFile adds its own random part, so two captures in
     * the same second still get different names. As a side effect, it records the path in
     * imagePath.
     */
    public final File createTempImageFile() throws IOException {
        final String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        final File file = File.createTempFile("ZOFTINO_" + timeStamp, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        imagePath = file.getAbsolutePath();
        return file;
    }

    /**
     * A network that is still connecting counts as available. With no active network, the result
     * is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo
                .isConnectedOrConnecting();
    }

    /**
     * Replaces interstitialAd with a new instance and starts loading it. isLoaded stays false
     * until loading finishes, so editor runs actions directly in the meantime. Listeners set on
     * the old instance don't carry over.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    /**
     * Shows the frame thumbnails from Frame_select_Activity.thumbnails in a two-column grid.
     * FrameAdapter receives the dialog, the current sourceBitmap and previewImage. The back key
     * closes the dialog, but a touch outside it does not.
     */
    public final void showFrameDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.frame_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView recycleview = (RecyclerView) dialog.findViewById(R.id.recycleview);
        FrameAdapter imageAdapter = new FrameAdapter(this, Frame_select_Activity.thumbnails, dialog, sourceBitmap, previewImage, null);
        GridLayoutManager getlayout = new GridLayoutManager(this, 2);
        recycleview.setLayoutManager(getlayout);
        recycleview.setAdapter(imageAdapter);
        dialog.show();

    }


    /**
     * Captures whatever saveLayout currently draws and writes it to a new file in a folder named
     * after the app on external storage. The result is reported by toast.
     */
    public final void saveImage() {
        brightnessLayout.setVisibility(View.GONE);
        stickerGallery.setVisibility(View.GONE);
        // The progress dialog is dismissed before the file is written; the outcome is reported
        // once it is.
        saveDialog.dismiss();
        try {
            saveLayout.setDrawingCacheEnabled(true);
            Bitmap bitmap = saveLayout.getDrawingCache();
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File file = new File(extStorageDirectory + "/" + getString(R.string.app_name));
            // mkdirs creates the folder on first use and leaves an existing folder as it is.
            file.mkdirs();
            // currentTimeMillis in the name makes each save a new file. Any file already under
            // that name is deleted first.
            File newFile = new File(file, "Cake " + System.currentTimeMillis() + ".jpg");
            String path = newFile.getPath();
            if (newFile.exists()) {
                newFile.delete();
            }
            try {
                if (!newFile.exists()) {
                    newFile.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(newFile);
                // The boolean returned by compress chooses the toast. An exception while creating
                // or writing the file goes to the catch instead.
                boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 10, fos);
                fos.close();
                saveLayout.setDrawingCacheEnabled(false);
                Toast.makeText(getApplicationContext(), saved ? "Save Successfully" : "Save Failed", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Save Failed", Toast.LENGTH_SHORT).show();
            }
            // Asks the media scanner to index the file at path, so gallery apps can list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri fileUri = Uri.fromFile(new File(path));
            intent.setData(fileUri);
            sendBroadcast(intent);
        } catch (OutOfMemoryError e) {
            Toast.makeText(getApplicationContext(), "Out Of Memory", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does the same capture as saveImage, but always to the same file name, so each share
     * overwrites the previous file. A write error is only logged, and the share intent is still
     * sent.
     */
    public final void shareImage() {
        brightnessLayout.setVisibility(View.GONE);
        stickerGallery.setVisibility(View.GONE);
        saveLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = saveLayout.getDrawingCache();
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        File file = new File(extStorageDirectory + "/" + getString(R.string.app_name));
        file.mkdirs();
        File newFile = new File(file, "Cake.jpg");
        if (newFile.exists()) {
            newFile.delete();
        }

        try {
            if (!newFile.exists()) {
                newFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(newFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 10, fos);
            fos.close();
            saveLayout.setDrawingCacheEnabled(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // A content URI from the FileProvider, which the receiving app is allowed to read.
        Uri uri = FileProvider.getUriForFile(this, FileProviderConfig.fileProviderAuthority, newFile);
        // The read grant lets whichever app the user picks open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/*");
        // The text extra carries the app name plus a store address built from getPackageName().
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser asks every time, even if the user has a default app for sending images.
        Intent chooser = Intent.createChooser(shareIntent, "Share image using");
        startActivity(chooser);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // imagePath is the camera output path. onCreate restores it if the activity
                    // was recreated while the camera was open.
                    sourceBitmap = BitmapFactory.decodeFile(imagePath);
                    photoContainer.removeAllViews();
                    editorView = new EditablePhotoView(this, sourceBitmap);
                    photoContainer.addView(editorView);
                    return;

                case 3:
                    // Only the presence of the "image-path" extra is checked; the image itself is
                    // read from tempFile.
                    if (data.getStringExtra("image-path") == null) {
                        return;
                    }
                    // Only this branch hides the sticker gallery before the editor is rebuilt.
                    stickerGallery.setVisibility(View.GONE);
                    sourceBitmap = BitmapFactory.decodeFile(tempFile.getPath());
                    photoContainer.removeAllViews();
                    editorView = new EditablePhotoView(this, sourceBitmap);
                    photoContainer.addView(editorView);
                    return;

                case 5:
                    // The picked content is copied into tempFile before decoding, so the image
                    // is read from a local file. Any failure leaves the previous image and
                    // editor in place, and says so.
                    try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                        copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        inputStream.close();
                        sourceBitmap = BitmapFactory.decodeFile(tempFile.getPath());
                        photoContainer.removeAllViews();
                        editorView = new EditablePhotoView(this, sourceBitmap);
                        photoContainer.addView(editorView);
                        return;
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Image can't be loaded, please try again", Toast.LENGTH_SHORT).show();
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the count actually read, so a
     * final chunk of 300 bytes writes 300 bytes. Closing both streams is left to the caller.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int bytesRead = input.read(buffer);
            if (bytesRead != -1) {
                output.write(buffer, 0, bytesRead);
            } else {
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoedit_activity_edit);
        // The camera's file path survives the activity being recreated while the camera app is open.
        if (savedInstanceState != null)
            imagePath = savedInstanceState.getString("imagePath");

        adView = (AdView) findViewById(R.id.adView);
        // The banner is requested only when a network is active or connecting, and is hidden
        // otherwise. The interstitial below is loaded either way.
        if (isNetworkAvailable()) {
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice("YOUR_TEST_DEVICE_ID");
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }

        loadInterstitialAd();

        // Takes the image chosen on the splash screen. When it is null, no editor view is added
        // and the screen waits for a camera or gallery image.
        sourceBitmap = Main_SpleshActivity.selectedBitmap;
        saveLayout = (RelativeLayout) findViewById(R.id.savelayout123);
        brightnessButton = (ImageView) findViewById(R.id.bbritness);
        photoContainer = (RelativeLayout) findViewById(R.id.rlchange3454);
        previewImage = (ImageView) findViewById(R.id.image);
        if (sourceBitmap != null) {
            editorView = new EditablePhotoView(this, sourceBitmap);
            photoContainer.addView(editorView);
        }
        previewButton = (ImageView) findViewById(R.id.preaview);
        brightnessLayout = (RelativeLayout) findViewById(R.id.rlbritness);
        brightnessSeekBar = (SeekBar) findViewById(R.id.sk_britness);
        stickerLayout = (RelativeLayout) findViewById(R.id.photosortr123);
        stickerGallery = (Gallery) findViewById(R.id.gview);


        frameIndex = getIntent().getIntExtra("data", 1);
        Log.println(Log.ASSERT, "poss", frameIndex + "new");
        // An index outside 0 to 11 throws here and ends onCreate before the dialogs and listeners
        // are set up.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), frameResIds[frameIndex]);
        previewImage.setImageBitmap(bm);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("loading");
        loadingDialog.setCancelable(false);

        saveDialog = new ProgressDialog(this);
        saveDialog.setMessage("loading");

        // Clicks on the sticker layout and brightness changes are handled by separate listener
        // classes, each given this activity.
        stickerLayout.setOnClickListener(new StickerLayoutClickListener(this));
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));


        // tempFile must be set here before any gallery result arrives, because the request 5
        // branch writes to it.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        } else {
            tempFile = new File(getFilesDir(), "temp.jpg");
        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores imagePath under the same "imagePath" key that onCreate reads back.
        outState.putString("imagePath", imagePath);
    }

    @Override
    public void onDestroy() {
        // The null checks here and in onPause and onResume cover a layout that has no adView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume.
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    /**
     * Deselects every StickerView child of stickerLayout and skips children of other types. It
     * runs before panels open, before text entry, and before save and share.
     */
    public void clearStickerSelection() {

        for (int i = 0; i < stickerLayout.getChildCount(); ++i) {
            if (stickerLayout.getChildAt(i) instanceof StickerView) {
                StickerView stickerView = (StickerView)
                        stickerLayout.getChildAt(i);
                stickerView.deselect();
            }
        }
    }


}
