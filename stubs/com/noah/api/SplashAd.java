/*
 * Stand-in for the Noah ad SDK (com.noah.api): its splash ad. A load answers at once from the slot
 * key; a show puts the ad's view into the container and starts the show callback; a click and the
 * close are played through the kept listener.
 */
package com.noah.api;

import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private final String slotKey;
    private final SplashAdListener listener;
    private boolean valid;

    public SplashAd(String slotKey, SplashAdListener listener) {
        this.slotKey = slotKey;
        this.listener = listener;
    }

    public void loadAd() {
        if (slotKey == null || slotKey.isEmpty()) {
            listener.onAdError(40004, "unit id is empty");
        } else {
            valid = true;
            listener.onAdLoaded();
        }
    }

    public boolean isValid() {
        return valid;
    }

    public void showSplashAd(ViewGroup container) {
        container.addView(new View(container.getContext()));
        listener.onAdShow();
    }

    public SplashAdListener getListener() {
        return listener;
    }

    public interface SplashAdListener {
        void onAdLoaded();

        void onAdError(int code, String message);

        void onAdShow();

        void onAdClick();

        void onAdClose();
    }
}
