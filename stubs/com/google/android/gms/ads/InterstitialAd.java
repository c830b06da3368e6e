package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service (not rebuilt here). It fetches no ad, so isLoaded() stays false and
 * callers act at once, until a test calls reportLoaded(). Showing a loaded ad closes it at once,
 * which tells the listener.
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

    /**
     * Only records the request, so nothing ever loads; the library fetches an ad and then reports
     * it loaded.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Shows the loaded ad; the stand-in's ad is closed as soon as it is shown. */
    public void show() {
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
