/*
 * Loads one Sigmob splash ad for a slot and connects its callbacks to the union SDK. A
 * SplashAdImpl tagged "smb" is created first and given ad info from LoadSupport. Then a
 * WindSplashAD is built whose listener does three things: it hands that impl to the caller on
 * success, offers a failure to the waterfall callback, and routes show, click and close through
 * LoadSupport keyed by the impl. The impl keeps the Sigmob ad, and loading starts only after all
 * of this is wired.
 */
package com.lannevel.union.sdk.loader;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.ad.SplashAdImpl;
import com.lannevel.union.sdk.adapter.AdEventCallback;
import com.sigmob.windad.Splash.WindSplashAD;

/**
 * Sigmob（smb）广告加载
 */
public final class SmbAdHelper {

    public static void loadSplashAd(UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdEventCallback callback, String adnName, long timeoutMillis, boolean b) {
        BLogger.d("UAD_LOG", "smb 开屏加载 " + slot.getUnitId() + " adn=" + adnName);
        final SplashAdImpl impl = new SplashAdImpl("smb");
        impl.setAdInfo(LoadSupport.newAdInfo(slot, "smb"));
        WindSplashAD ad = new WindSplashAD(slot.getUnitId(), new WindSplashAD.WindSplashADListener() {
            @Override
            public void onSplashAdLoadSuccess() {
                listener.onSplashAdLoad(impl);
            }

            @Override
            public void onSplashAdLoadFail(int code, String message) {
                // A failure reaches the caller's onError only when LoadSupport.handOn returns
                // false.
                if (!LoadSupport.handOn(callback, "smb")) {
                    listener.onError(code, message);
                }
            }

            @Override
            public void onSplashAdShow() {
                LoadSupport.splashShown(impl);
            }

            @Override
            public void onSplashAdClick() {
                LoadSupport.splashClicked(impl);
            }

            @Override
            public void onSplashAdClose() {
                LoadSupport.splashClosed(impl);
            }
        });
        impl.sigmobSplashAd = ad;
        ad.loadAd();
    }
}
