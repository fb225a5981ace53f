/*
 * Each load decides readiness a second later from ATSDK's flag; show consumes the ready ad and
 * posts its close after the start.
 */
package com.anythink.core.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a TopOn ad placement: a load (after ATSDK.init) makes one ad ready, and showing it
 * reports its start and then its close. A load takes a second; results come on the main looper.
 */
public abstract class ATBaseAd {
    private final String placementId;
    private boolean ready;

    protected ATBaseAd(String placementId) {
        this.placementId = placementId;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ready = ATSDK.initialized;
            if (ready) onLoaded();
            else onLoadFail(new AdError("code 2002: SDK not initialized, placement " + placementId));
        }, 1000);
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId);
        onStart(info);
        new Handler(Looper.getMainLooper()).post(() -> onClose(info));
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFail(AdError error);

    protected abstract void onStart(ATAdInfo info);

    protected abstract void onClose(ATAdInfo info);
}
