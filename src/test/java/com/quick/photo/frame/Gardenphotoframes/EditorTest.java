/*
 * Robolectric tests, with native graphics, of the frame chooser and PhotoFrameActivity. openEditor
 * carries each test from the app's start through the chooser into the editor. The tests then click
 * buttons, send raw touches with touch, and check drawn pixels through photoColor and shows, along
 * with dialogs, toasts, started intents, permission requests and written files. ShadowDialog and
 * ShadowToast report only what was shown last, so each check must follow the click it is about,
 * and main-looper work is idled before pixels are read.
 */
package com.quick.photo.frame.Gardenphotoframes;

import static com.quick.photo.frame.Gardenphotoframes.AppStartTest.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.android.gms.ads.InterstitialAd;
import com.quick.photo.frame.Gardenphotoframes.activity.CreactionActivity;
import com.quick.photo.frame.Gardenphotoframes.activity.Frame_select_Activity;
import com.quick.photo.frame.Gardenphotoframes.activity.PhotoFrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.FileProviderConfig;
import unnamed.StickerView;

/** The frame chooser and the editor: photo, frames, camera, gallery, brightness, stickers, text, save, share and ads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /** From the app's start: the image picked, then frame N tapped in the chooser; the editor. */
    public static PhotoFrameActivity openEditor(byte[] image, int frame) throws Exception {
        // setup() runs create, start and resume and lays out the views, so the grid already has
        // cells to click.
        Frame_select_Activity frames = Robolectric.buildActivity(Frame_select_Activity.class, AppStartTest.pickPhoto(image)).setup().get();
        RecyclerView grid = frames.findViewById(R.id.recycleview);
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Child index equals adapter position only while the grid is unscrolled, so frame must
        // name a cell that is already laid out.
        grid.getChildAt(frame).performClick();
        Intent editor = shadowOf(frames).getNextStartedActivity();
        // The chooser passes the zero-based frame index in "data"; the -1 default fails the check
        // if the extra is missing.
        assertEquals(frame, editor.getIntExtra("data", -1));
        return Robolectric.buildActivity(PhotoFrameActivity.class, editor).setup().get();
    }

    /**
     * Decodes frameRes afresh and compares it pixel by pixel with the editor's frame bitmap;
     * sameAs also fails on a different size or config.
     */
    static boolean shows(PhotoFrameActivity editor, int frameRes) {
        Bitmap frame = ((BitmapDrawable) editor.previewImage.getDrawable()).getBitmap();
        return frame.sameAs(BitmapFactory.decodeResource(editor.getResources(), frameRes));
    }

    /** The photo's colour in the middle of the editor's photo view, as drawn. */
    static int photoColor(PhotoFrameActivity editor) {
        // Idling first lets layout and posted image or filter changes happen; a zero-width view
        // would make createBitmap throw.
        shadowOf(Looper.getMainLooper()).idle();
        View photo = editor.editorView;
        Bitmap drawn = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        // draw() paints the view's content without the translation its parent applies, so the
        // centre stays on the photo after a drag.
        photo.draw(new Canvas(drawn));
        return drawn.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
    }

    static void touch(View view, int action, float x, float y) {
        // Down and event times are 0; x and y are in the view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void chosenFrameIsOverTheMovablePhotoAndTheFrameDialogChangesIt() throws Exception {
        PhotoFrameActivity editor = openEditor(png(60, 60, Color.GREEN), 3);
        // Zero-based index 3 shows frame4, as index 5 below shows frame6.
        assertTrue(shows(editor, R.drawable.frame4));
        assertEquals(editor.editorView, editor.photoContainer.getChildAt(0));
        assertEquals(Color.GREEN, photoColor(editor));
        // Dragging from (10,10) to (60,40) moves the photo by the same delta, 50 across and 30
        // down.
        touch(editor.editorView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(editor.editorView, MotionEvent.ACTION_MOVE, 60, 40);
        touch(editor.editorView, MotionEvent.ACTION_UP, 60, 40);
        assertEquals(50, editor.editorView.getTranslationX(), 0);
        assertEquals(30, editor.editorView.getTranslationY(), 0);

        // The preview button opens the frame dialog; idling lets it show and lay out its grid.
        editor.findViewById(R.id.preaview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog frames = ShadowDialog.getLatestDialog();
        RecyclerView grid = frames.findViewById(R.id.recycleview);
        assertEquals(12, grid.getAdapter().getItemCount());
        grid.getChildAt(5).performClick();
        assertTrue(shows(editor, R.drawable.frame6));
        assertFalse(frames.isShowing());
    }

    @Test
    public void cameraAndGalleryReplaceThePhoto() throws Exception {
        PhotoFrameActivity editor = openEditor(png(60, 60, Color.GREEN), 0);
        AppStartTest.installCameraApp();
        // With camera permission denied, the button requests it under code 102 instead of starting
        // the camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        editor.findViewById(R.id.bcamera).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Drops whatever the first click started, so the next lookup returns the capture request.
        shadowOf(editor).clearNextStartedActivities();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        editor.findViewById(R.id.bcamera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(2, capture.requestCode);
        // Plays the camera app: writes a red image to the EXTRA_OUTPUT URI the editor supplied.
        try (OutputStream out = editor.getContentResolver().openOutputStream((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(png(60, 60, Color.RED));
        }
        // The system may recreate the editor while the camera app is open.
        editor = AppStartTest.recreate(editor);
        // The result's data Intent is empty, so the editor must read the photo from the output it
        // chose.
        shadowOf(editor).receiveResult(capture.intent, PhotoFrameActivity.RESULT_OK, new Intent());
        assertEquals(Color.RED, photoColor(editor));

        editor.findViewById(R.id.bgallary).performClick();
        // The gallery request is answered with a yellow image, which then replaces the photo.
        AppStartTest.answerGalleryPick(editor, png(60, 60, Color.YELLOW));
        assertEquals(Color.YELLOW, photoColor(editor));
    }

    @Test
    public void brightnessDarkensBelowAndBrightensAboveTheStart() throws Exception {
        PhotoFrameActivity editor = openEditor(png(60, 60, Color.GRAY), 0);
        editor.findViewById(R.id.bbritness).performClick();
        assertTrue(editor.brightnessLayout.isShown());
        // The starting progress is the neutral point: 0 darkens, the maximum brightens, and
        // returning to it restores the exact grey.
        int start = editor.brightnessSeekBar.getProgress();
        editor.brightnessSeekBar.setProgress(0);
        // Color.GRAY's red channel is 0x88, so the dark end must give less and the bright end
        // more.
        assertTrue(Color.red(photoColor(editor)) < Color.red(Color.GRAY));
        editor.brightnessSeekBar.setProgress(editor.brightnessSeekBar.getMax());
        assertTrue(Color.red(photoColor(editor)) > Color.red(Color.GRAY));
        editor.brightnessSeekBar.setProgress(start);
        assertEquals(Color.GRAY, photoColor(editor));
    }

    @Test
    public void withoutAPhotoItsActionsAskForOne() throws Exception {
        // An unreadable pick leaves no photo, yet the chooser and the editor open.
        PhotoFrameActivity editor = openEditor(new byte[]{1, 2, 3}, 0);
        int[] actions = {R.id.preaview, R.id.bsticker, R.id.bsave, R.id.bshare, R.id.bbritness, R.id.btext};
        for (int action : actions) {
            editor.findViewById(action).performClick();
            assertEquals("Choose Image First", ShadowToast.getTextOfLatestToast());
        }
        // Six clicks give six toasts, so no action skips or repeats its toast.
        assertEquals(actions.length, ShadowToast.shownToastCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.brightnessLayout.isShown() || editor.stickerGallery.isShown());
        assertEquals(0, editor.photoContainer.getChildCount());
    }

    static StickerView addSticker(PhotoFrameActivity editor, int position) {
        // Clicks the sticker button only while the gallery is hidden, so later calls don't click
        // it again.
        if (!editor.stickerGallery.isShown())
            editor.findViewById(R.id.bsticker).performClick();
        // The view is null; position and id both carry the sticker index.
        editor.stickerGallery.performItemClick(null, position, position);
        return (StickerView) editor.stickerLayout.getChildAt(editor.stickerLayout.getChildCount() - 1);
    }

    @Test
    public void stickersAreAddedMovedSelectedAndDeselected() throws Exception {
        PhotoFrameActivity editor = openEditor(png(60, 60, Color.GREEN), 0);
        editor.findViewById(R.id.bsticker).performClick();
        assertEquals(FileProviderConfig.stickerImages.length, editor.stickerGallery.getAdapter().getCount());
        // Position 2 adds sticker3, one above the index.
        StickerView sticker = addSticker(editor, 2);
        assertTrue(sticker.isShown());
        Bitmap image = ((BitmapDrawable) sticker.getDrawable()).getBitmap();
        assertTrue(image.sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker3)));
        // Touch-down selects the sticker; dragging from (5,5) to (25,45) then moves it by 20 and
        // 40.
        touch(sticker, MotionEvent.ACTION_DOWN, 5, 5);
        assertTrue(sticker.isSelected());
        touch(sticker, MotionEvent.ACTION_MOVE, 25, 45);
        touch(sticker, MotionEvent.ACTION_UP, 25, 45);
        assertEquals(20, sticker.getTranslationX(), 0);
        assertEquals(40, sticker.getTranslationY(), 0);
        // A click on the sticker layout itself clears the selection.
        editor.stickerLayout.performClick();
        assertFalse(sticker.isSelected());
    }

    @Test
    public void typedTextBecomesASticker_inThePickedColourAndFont() throws Exception {
        PhotoFrameActivity editor = openEditor(png(60, 60, Color.GREEN), 0);
        StickerView image = addSticker(editor, 0);
        // Selected first, so the end of the test can show the selection moving to the text
        // sticker.
        image.setSelected(true);
        editor.findViewById(R.id.btext).performClick();
        Dialog text = ShadowDialog.getLatestDialog();
        editor.textInput.setText("Hi");
        text.findViewById(R.id.bcolor).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The third child of the second child of the content's first child is the swatch tapped;
        // the checks below show it sets red and closes the picker.
        ViewGroup content = (ViewGroup) picker.findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(1)).getChildAt(2).performClick();
        assertFalse(picker.isShowing());
        assertEquals(Color.RED, editor.textInput.getCurrentTextColor());
        GridView fonts = text.findViewById(R.id.list);
        assertEquals(FileProviderConfig.fontPaths.length, fonts.getAdapter().getCount());
        // Picking font 1 closes the text dialog and adds the text as a sticker at child 1, after
        // the image sticker.
        fonts.performItemClick(null, 1, 1);
        assertFalse(text.isShowing());

        StickerView sticker = (StickerView) editor.stickerLayout.getChildAt(1);
        Bitmap drawn = ((BitmapDrawable) sticker.getDrawable()).getBitmap();
        Paint serif = new Paint();
        serif.setTextSize(100);
        serif.setTypeface(Typeface.createFromAsset(editor.getAssets(), FileProviderConfig.fontPaths[1]));
        // The bitmap is as wide as "Hi" measured at size 100 in font 1, rounded to nearest: 87.6
        // would give 88.
        assertEquals((int) (serif.measureText("Hi") + 0.5f), drawn.getWidth());
        boolean red = false;
        // Needs at least one exactly red pixel in the row a third of the way down.
        for (int x = 0; x < drawn.getWidth(); x++)
            red |= drawn.getPixel(x, drawn.getHeight() / 3) == Color.RED;
        assertTrue(red);
        // Clicking the text sticker selects it and deselects the image sticker.
        sticker.performClick();
        assertTrue(sticker.isSelected());
        assertFalse(image.isSelected());
    }

    @Test
    public void saveWritesTheFramedPhotoWithItsStickersAndTheAlbumListsIt() throws Exception {
        PhotoFrameActivity editor = openEditor(png(60, 60, Color.GREEN), 0);
        addSticker(editor, 0);
        // Idles so the sticker is laid out and drawn before the save renders the layout.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.bsave).performClick();
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        // Saves go to a folder named by app_name in external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        // The first broadcast asks the media scanner to index the saved file.
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        // The file is as wide as saveLayout, so the save renders that layout at its own size.
        assertEquals(editor.saveLayout.getWidth(), image.getWidth());
        assertEquals(0xFFC62828, image.getPixel(2, image.getHeight() - 2));
        assertEquals(Color.GREEN, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
        assertEquals(0xFFE53935, image.getPixel(56, 56));
        RecyclerView album = Robolectric.buildActivity(CreactionActivity.class).setup().get().findViewById(R.id.Image_list);
        assertEquals(1, album.getAdapter().getItemCount());
    }

    @Test
    public void saveThatCannotBeWrittenSaysSo() throws Exception {
        PhotoFrameActivity editor = openEditor(png(60, 60, Color.GREEN), 0);
        // A file stands where the album folder belongs.
        assertTrue(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)).createNewFile());
        // Making the album folder fails because a file holds its name, so the save reports
        // failure.
        editor.findViewById(R.id.bsave).performClick();
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWritesTheImageAndSendsIt() throws Exception {
        PhotoFrameActivity editor = openEditor(png(60, 60, Color.GREEN), 0);
        editor.findViewById(R.id.bshare).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + editor.getPackageName()));
        // The receiving app reads the image through the FileProvider.
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        // Without the read grant the receiving app could not open the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = editor.getContentResolver().openInputStream(image)) {
            // Reading (160,150) needs an image at least 161 by 151, so what is shared is larger
            // than the 60 by 60 photo.
            assertEquals(Color.GREEN, BitmapFactory.decodeStream(in).getPixel(160, 150));
        }
    }

    /** With an ad loaded, the action's button shows it; once closed, the action runs and the next ad loads. */
    static void showAd(PhotoFrameActivity editor, int button) {
        // reportLoaded makes isLoaded true, so the click shows the ad instead of acting at once;
        // the stub closes it immediately, which runs the action.
        InterstitialAd ad = editor.interstitialAd;
        ad.reportLoaded();
        editor.findViewById(button).performClick();
        assertFalse(ad.isLoaded());
        // A new InterstitialAd replaces the closed one for the next action.
        assertNotSame(ad, editor.interstitialAd);
    }

    @Test
    public void eachActionRunsAfterItsInterstitialCloses() throws Exception {
        PhotoFrameActivity editor = openEditor(png(60, 60, Color.GREEN), 0);
        showAd(editor, R.id.preaview);
        // Each action's result is checked right after its ad: frame dialog, text dialog, gallery
        // request code 5, camera permission request 102 while denied, and one saved file.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.recycleview).isShown());
        showAd(editor, R.id.btext);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.edtText).isShown());
        showAd(editor, R.id.bgallary);
        assertEquals(5, shadowOf(editor).getNextStartedActivityForResult().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        showAd(editor, R.id.bcamera);
        assertEquals(102, shadowOf(editor).getLastRequestedPermission().requestCode);
        showAd(editor, R.id.bsave);
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)).list().length);
    }
}
