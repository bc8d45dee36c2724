/*
 * Stand-in for the GDT (Tencent) ad SDK (com.qq.e): its splash ad. A fetch answers at once from the
 * position id; the ad is valid once fetched; a show puts the ad's view into the container and
 * starts the show callback; a click and the close are played through the kept listener.
 */
package com.qq.e.ads.splash;

import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;
    private boolean valid;

    public SplashAD(String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        if (posId == null || posId.isEmpty()) {
            listener.onNoAD(new AdError(40004, "unit id is empty"));
        } else {
            valid = true;
            listener.onADLoaded();
        }
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Adds an empty view and never closes by itself, unlike the SDK, whose splash ends when its
     * countdown runs out.
     */
    public void showAd(ViewGroup container) {
        container.addView(new View(container.getContext()));
        listener.onADShow();
    }

    public SplashADListener getListener() {
        return listener;
    }

    public interface SplashADListener {
        void onADLoaded();

        void onNoAD(AdError error);

        void onADShow();

        void onADClick();

        void onADClose();
    }
}
