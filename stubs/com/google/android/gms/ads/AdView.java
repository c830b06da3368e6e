package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AdLifecycle;
import unnamed.AdRequest;

/**
 * Stand-in for the ad service's banner (not rebuilt here): a grey strip that fetches no ad. It
 * records the request and its lifecycle, under both the long and the short names.
 */
public class AdView extends View implements AdLifecycle {
    public AdRequest request;
    public boolean paused, destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    /** Loads a banner for the request. */
    public void a(AdRequest request) {
        this.request = request;
    }

    public void a() {
        destroy();
    }

    public void b() {
        pause();
    }

    public void c() {
        resume();
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
