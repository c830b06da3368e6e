package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad service (not rebuilt here). It fetches no ad, so a() stays false and callers
 * act at once, until a test calls reportLoaded(). Showing a loaded ad closes it at once, which
 * tells the listener.
 */
public class InterstitialAd {
    public String adUnitId;
    public AdRequest request;
    public AdListener listener;
    public boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public void a(AdRequest request) {
        loadAd(request);
    }

    /** Whether an ad is loaded and can be shown. */
    public boolean a() {
        return loaded;
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** Shows the loaded ad; the stand-in's ad is closed as soon as it is shown. */
    public void b() {
        if (!loaded)
            return;
        loaded = false;
        if (listener != null)
            listener.onAdClosed();
    }

    /** For tests only: the ad service has loaded an ad. */
    public void reportLoaded() {
        loaded = true;
    }
}
