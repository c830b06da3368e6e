/*
 * Runs when the interstitial ad is dismissed: it first hands over to the activity's
 * requestCameraPermission, then starts loading the next interstitial through PhotoFrameActivity's
 * static helper, so an ad is ready for the next action.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.quick.photo.frame.Gardenphotoframes.activity.PhotoFrameActivity;

/** After the interstitial is closed: the camera opens, or its permission is asked, and the next ad loads. */
public class CameraAdListener extends AdListener {
    public final PhotoFrameActivity activity;

    public CameraAdListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.requestCameraPermission();
        PhotoFrameActivity.callLoadInterstitialAd(activity);
    }
}
