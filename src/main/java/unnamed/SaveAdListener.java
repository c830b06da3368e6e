/*
 * After the ad closes, it hides the editor panels and clears the sticker selection before anything
 * is saved. It saves only when sourceBitmap is set, showing the save dialog first and then running
 * callSaveImage. The next ad loads in both branches.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.quick.photo.frame.Gardenphotoframes.activity.PhotoFrameActivity;

/** After the interstitial is closed: the framed photo is saved, and the next ad loads. */
public class SaveAdListener extends AdListener {
    public final PhotoFrameActivity activity;

    public SaveAdListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.brightnessLayout.setVisibility(View.GONE);
        activity.stickerGallery.setVisibility(View.GONE);
        activity.clearStickerSelection();
        if (activity.sourceBitmap != null) {
            activity.saveDialog.show();
            PhotoFrameActivity.callSaveImage(activity);
        } else
            Toast.makeText(activity.getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
        PhotoFrameActivity.callLoadInterstitialAd(activity);
    }
}
