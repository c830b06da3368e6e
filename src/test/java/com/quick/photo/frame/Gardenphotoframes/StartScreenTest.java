/*
 * Robolectric tests of Main_SpleshActivity. grantAndStart grants the given permissions and starts
 * the app into the field main, then each test clicks through the start screen and checks started
 * intents, permission requests, dialogs, files and the static Main_SpleshActivity.selectedBitmap.
 * Granting before the start matters, since tapping start either opens the photo-source dialog or
 * asks for permissions, depending on what is granted. The camera test replaces main with a
 * recreated activity, so helpers always read the field.
 */
package com.quick.photo.frame.Gardenphotoframes;

import static com.quick.photo.frame.Gardenphotoframes.AppStartTest.png;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.quick.photo.frame.Gardenphotoframes.activity.CreactionActivity;
import com.quick.photo.frame.Gardenphotoframes.activity.Frame_select_Activity;
import com.quick.photo.frame.Gardenphotoframes.activity.Main_SpleshActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** The start screen's jobs: pick a photo, the permission dialogs, rate and the album. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {
    /**
     * The current start screen; replaced when the camera test recreates it.
     */
    Main_SpleshActivity main;

    @Before
    public void clearPhoto() {
        // The static bitmap outlives each activity and would carry a photo from an earlier test
        // into the next.
        Main_SpleshActivity.selectedBitmap = null;
    }

    void grantAndStart(String... permissions) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        main = (Main_SpleshActivity) AppStartTest.startApp();
    }

    Dialog openSourceDialog() {
        main.findViewById(R.id.ivstart).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    void assertFrameChooserOpens() {
        // Takes the next started intent off the queue, so each started activity is checked once.
        assertEquals(new ComponentName(main, Frame_select_Activity.class), shadowOf(main).getNextStartedActivity().getComponent());
    }

    @Test
    public void cameraPhotoOpensFrameChooser() throws Exception {
        AppStartTest.installCameraApp();
        grantAndStart(Main_SpleshActivity.permissions);
        openSourceDialog().findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Request code 2 marks a camera capture, as in the editor.
        assertEquals(2, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The camera app writes through the FileProvider's URI into the file the app made.
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            out.write(png(40, 30, Color.RED));
        }
        // photoPath is the file made for the capture, in the app's external Pictures folder.
        assertEquals(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), new File(main.photoPath).getParentFile());
        // The system may recreate this screen while the camera app is open.
        main = AppStartTest.recreate(main);
        // The data Intent is empty, so the photo must come from photoPath; its width of 40 shows
        // the written image was read.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertEquals(40, Main_SpleshActivity.selectedBitmap.getWidth());
        assertFrameChooserOpens();
    }

    @Test
    public void galleryPhotoIsCopiedAndOpensFrameChooser() throws Exception {
        grantAndStart(Main_SpleshActivity.permissions);
        openSourceDialog().findViewById(R.id.gallery).performClick();
        byte[] image = png(24, 36, Color.BLUE);
        AppStartTest.answerGalleryPick(main, image);
        // The temporary copy has exactly the picked bytes, and (10,30) lies inside the 24 by 36
        // blue image.
        assertEquals(image.length, main.tempFile.length());
        assertEquals(Color.BLUE, Main_SpleshActivity.selectedBitmap.getPixel(10, 30));
        assertFrameChooserOpens();
    }

    @Test
    public void cancelClosesTheSourceDialog() throws Exception {
        grantAndStart(Main_SpleshActivity.permissions);
        Dialog dialog = openSourceDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Refuses the three permissions, and taps the given button of the dialog that then shows. */
    AlertDialog refuseAndTap(int button) {
        // One denial for each of the three permissions, sent under the same code 102 the start
        // screen requests with.
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        main.onRequestPermissionsResult(102, Main_SpleshActivity.permissions, refused);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Runs anything the button posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void refusedPermissionAsksAgainOrOpensSettings() throws Exception {
        grantAndStart();
        // With nothing granted, tapping start requests all three permissions under code 102
        // instead of opening the source dialog.
        main.findViewById(R.id.ivstart).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        assertArrayEquals(Main_SpleshActivity.permissions, request.requestedPermissions);
        PackageManager pm = main.getPackageManager();
        // When the system would show a rationale, the positive button asks again, making a new
        // request, and the negative one just dismisses.
        shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        refuseAndTap(DialogInterface.BUTTON_POSITIVE);
        assertNotSame(request, shadowOf(main).getLastRequestedPermission());
        assertFalse(refuseAndTap(DialogInterface.BUTTON_NEGATIVE).isShowing());
        shadowOf(main).clearNextStartedActivities();

        // With no rationale to show, the positive button instead opens this app's details page in
        // the system settings.
        shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        refuseAndTap(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + main.getPackageName()), settings.getData());
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        grantAndStart();
        main.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the store page for this package through the market scheme.
        assertEquals("market://details?id=" + main.getPackageName(), rate.getDataString());
    }

    CreactionActivity openAlbum() {
        main.findViewById(R.id.ivalbum).performClick();
        Intent album = shadowOf(main).getNextStartedActivity();
        // The album is built from the very intent the start screen started.
        return Robolectric.buildActivity(CreactionActivity.class, album).setup().get();
    }

    @Test
    public void albumListsSavedImagesTwoPerRow() throws Exception {
        // The files are named .jpg but hold PNG bytes; BitmapFactory decodes by content, so they
        // still load.
        File folder = new File(Environment.getExternalStorageDirectory(), "Garden Photo Frames");
        assertTrue(folder.mkdirs());
        for (int color : new int[]{Color.RED, Color.GREEN, Color.BLUE})
            try (FileOutputStream out = new FileOutputStream(new File(folder, "Cake " + color + ".jpg"))) {
                out.write(png(20, 20, color));
            }
        // Only read permission is granted, and the album still lists the folder.
        grantAndStart(Manifest.permission.READ_EXTERNAL_STORAGE);
        CreactionActivity album = openAlbum();
        RecyclerView list = album.findViewById(R.id.Image_list);
        assertTrue(list.isShown());
        assertEquals(3, list.getAdapter().getItemCount());
        // Three images in two columns; the first cell holds its image at its full 20-pixel width.
        assertEquals(2, ((android.support.v7.widget.GridLayoutManager) list.getLayoutManager()).getSpanCount());
        ImageView cell = (ImageView) list.getChildAt(0);
        assertEquals(20, ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void albumWithoutImagesSaysSoAndAsksForReadPermission() throws Exception {
        grantAndStart();
        CreactionActivity album = openAlbum();
        // Without read permission the album requests it under code 1.
        assertEquals(1, shadowOf(album).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Once granted, the folder has no images, so the empty message shows in place of the list.
        album.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(album.findViewById(R.id.no_Image_list).isShown());
        assertFalse(album.findViewById(R.id.Image_list).isShown());
    }
}
