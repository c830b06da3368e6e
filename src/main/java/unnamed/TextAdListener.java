/*
 * Clears the sticker selection before the text dialog opens, so the new text starts with nothing
 * selected. It then hides the brightness panel and the sticker gallery and starts loading the next
 * interstitial.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.quick.photo.frame.Gardenphotoframes.activity.PhotoFrameActivity;

/** After the interstitial is closed: the text dialog opens, and the next ad loads. */
public class TextAdListener extends AdListener {
    public final PhotoFrameActivity activity;

    public TextAdListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.clearStickerSelection();
        PhotoFrameActivity.callShowTextDialog(activity);
        activity.brightnessLayout.setVisibility(View.GONE);
        activity.stickerGallery.setVisibility(View.GONE);
        PhotoFrameActivity.callLoadInterstitialAd(activity);
    }
}
