/*
 * Loads noah splash ads. A wrapper is created first and given its AdInfo, then the platform ad is
 * created with a listener and attached to the wrapper before loading. Success hands the wrapper to
 * the caller, failure goes through LoadSupport.handOn, and show, click and close go through the
 * LoadSupport splash methods.
 */
package com.lannevel.union.sdk.loader;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.ad.SplashAdImpl;
import com.lannevel.union.sdk.adapter.AdEventCallback;
import com.noah.api.SplashAd;

/**
 * noah 广告加载
 */
public final class NoahAdHelper {

    public static void loadSplashAd(UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdEventCallback callback, String adnName, long timeoutMillis, boolean b) {
        // Logs the unit id and the adn name passed in under the UAD_LOG tag before the load
        // starts.
        BLogger.d("UAD_LOG", "noah 开屏加载 " + slot.getUnitId() + " adn=" + adnName);
        // Exists before the platform ad, so every callback below refers to the same wrapper.
        final SplashAdImpl impl = new SplashAdImpl("noah");
        impl.setAdInfo(LoadSupport.newAdInfo(slot, "noah"));
        SplashAd ad = new SplashAd(slot.getUnitId(), new SplashAd.SplashAdListener() {
            @Override
            public void onAdLoaded() {
                listener.onSplashAdLoad(impl);
            }

            @Override
            public void onAdError(int code, String message) {
                // Passes the failure to the next waterfall platform; onError fires only if that is
                // declined.
                if (!LoadSupport.handOn(callback, "noah")) {
                    listener.onError(code, message);
                }
            }

            @Override
            public void onAdShow() {
                LoadSupport.splashShown(impl);
            }

            @Override
            public void onAdClick() {
                LoadSupport.splashClicked(impl);
            }

            @Override
            public void onAdClose() {
                LoadSupport.splashClosed(impl);
            }
        });
        // Attached before loadAd, so the wrapper already holds the ad when onAdLoaded fires.
        impl.setNoahSplashAd(ad);
        ad.loadAd();
    }
}
