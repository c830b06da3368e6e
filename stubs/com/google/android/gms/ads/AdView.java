package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad service's banner (not rebuilt here): a grey strip that fetches no ad. It
 * records the request and its lifecycle.
 */
public class AdView extends View {
    public AdRequest request;
    public boolean paused, destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    /** Loads a banner for the request. */
    public void loadAd(AdRequest request) {
        // Only records the request; the library's AdView fetches and shows a banner.
        this.request = request;
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void destroy() {
        destroyed = true;
    }
}
