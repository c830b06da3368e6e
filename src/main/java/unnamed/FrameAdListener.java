/*
 * When the interstitial is dismissed, it opens the frame dialog first and only then starts loading
 * the next ad, both through PhotoFrameActivity's static helpers.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.quick.photo.frame.Gardenphotoframes.activity.PhotoFrameActivity;

/** After the interstitial is closed: the frame dialog opens, and the next ad loads. */
public class FrameAdListener extends AdListener {
    public final PhotoFrameActivity activity;

    public FrameAdListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        PhotoFrameActivity.callShowFrameDialog(activity);
        PhotoFrameActivity.callLoadInterstitialAd(activity);
    }
}
