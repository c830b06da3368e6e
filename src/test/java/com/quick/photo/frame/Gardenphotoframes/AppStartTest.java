/*
 * Drives the real app under Robolectric. startApp resolves and launches the launcher activity, and
 * the helpers stand in for other apps: a camera app that resolves, a gallery that answers with PNG
 * bytes from png, and the system's rebuild from saved state. pickPhoto chains them from launch to
 * the editor's intent, and the test checks the start screen and renders it with native graphics.
 */
package com.quick.photo.frame.Gardenphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.quick.photo.frame.Gardenphotoframes.activity.Main_SpleshActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** Starts the app as Android's launcher does, and writes its window to target/start-screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    /** The launcher activity, resolved from the manifest's MAIN/LAUNCHER entry, set going. */
    public static Activity startApp() throws Exception {
        // FileProvider keeps its folders for the process's life; each test has new ones.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field of FileProvider, reached by reflection; if the support
        // library has no field of that name, getDeclaredField throws and the test fails.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // setPackage limits the query to this app's own activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Exactly one launcher entry is required; none or several fail here, before anything
        // starts.
        assertEquals(1, found.size());
        Class<? extends Activity> main = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, so its views are
        // laid out and clickable.
        return Robolectric.buildActivity(main, launcher).setup().get();
    }

    /** The activity as the system makes it anew from its saved state, e.g. while the camera app is open. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        Bundle state = new Bundle();
        // Saves state through the instrumentation as the system would, then builds a new instance
        // of the same class with the same intent and restores it from that bundle; the old
        // instance is left as it was.
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(activity, state);
        return Robolectric.buildActivity((Class<T>) activity.getClass(), activity.getIntent()).setup(state).get();
    }

    /** A camera app that answers ACTION_IMAGE_CAPTURE. */
    public static void installCameraApp() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // Registers the capture intent, so resolving ACTION_IMAGE_CAPTURE finds this entry.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** A small image of one colour, as PNG bytes. */
    public static byte[] png(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Answers an activity's ACTION_PICK (code 5) as the gallery would, with the given image. */
    public static void answerGalleryPick(Activity activity, byte[] image) {
        // Takes the next started-for-result intent off the shadow's queue, so each pick can be
        // answered only once and only in order.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(5, pick.requestCode);
        // The URI ends with the byte count, so images of different sizes get different URIs; 120
        // bytes gives .../media/120.
        Uri picked = Uri.parse("content://media/external/images/media/" + image.length);
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
        // Delivers RESULT_OK with the URI as its data to the activity's onActivityResult, as the
        // gallery would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** From the app's start, with its permissions granted: Start, Gallery, a photo picked; the frame chooser's intent. */
    public static Intent pickPhoto(byte[] image) throws Exception {
        // Permissions are granted before startApp, so the activity has them from its very first
        // check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Main_SpleshActivity.permissions);
        Activity main = startApp();
        main.findViewById(R.id.ivstart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        answerGalleryPick(main, image);
        // Returns the intent the main activity started after the pick, or null if it started none.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startShowsStartAlbumAndRate() throws Exception {
        Activity activity = startApp();
        for (int id : new int[]{R.id.ivstart, R.id.ivalbum, R.id.rate, R.id.adView, R.id.adView1})
            assertTrue(activity.findViewById(id).isShown());
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw produce real pixels.
        window.draw(new Canvas(screen));
        // The path is relative to the working directory; if the target folder is missing,
        // FileOutputStream throws and the test fails.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
