/*
 * When the interstitial is dismissed, it hides the brightness panel and the sticker gallery so
 * neither stays open over the editor. It then starts a gallery pick for any image type with
 * request code 5, and after that loads the next interstitial.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.quick.photo.frame.Gardenphotoframes.activity.PhotoFrameActivity;

/** After the interstitial is closed: an image is picked from the gallery (result code 5), and the next ad loads. */
public class GalleryAdListener extends AdListener {
    public final PhotoFrameActivity activity;

    public GalleryAdListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.brightnessLayout.setVisibility(View.GONE);
        activity.stickerGallery.setVisibility(View.GONE);
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 5);
        PhotoFrameActivity.callLoadInterstitialAd(activity);
    }
}
