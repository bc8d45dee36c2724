/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): its splash ad. A load answers at once
 * from the place id; a show puts the ad's view into the container and starts the show callback; a
 * click and the close are played through the kept listener.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private final String adPlaceId;
    private final SplashAdListener listener;
    private boolean ready;

    public SplashAd(String adPlaceId, SplashAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /**
     * Answers at once, unlike the real network load.
     */
    public void load() {
        if (adPlaceId == null || adPlaceId.isEmpty()) {
            listener.onAdFailed(40004, "unit id is empty");
        } else {
            ready = true;
            listener.onAdLoaded();
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Adds a blank View; the real SDK shows its ad creative here.
     */
    public void show(ViewGroup container) {
        container.addView(new View(container.getContext()));
        listener.onAdShow();
    }

    public SplashAdListener getListener() {
        return listener;
    }

    public interface SplashAdListener {
        void onAdLoaded();

        void onAdFailed(int code, String message);

        void onAdShow();

        void onAdClick();

        void onAdClose();
    }
}
