package com.google.android.gms.ads;

/** Stand-in for the ad service (not rebuilt here): told by InterstitialAd when its ad is closed. */
public abstract class AdListener {
    /**
     * Abstract here; the library's AdListener gives it an empty body.
     */
    public abstract void onAdClosed();
}
