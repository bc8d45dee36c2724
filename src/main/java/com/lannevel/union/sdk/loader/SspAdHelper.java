/*
 * Loads Baidu feed and splash ads for a slot and converts them into union SDK objects. Feed
 * loading asks BaiduNativeManager for the slot's ad count and wraps each NativeResponse in a
 * UnionFeedAdImpl with its own AdInfo. Splash loading follows the Sigmob path and keeps the Baidu
 * SplashAd on a SplashAdImpl tagged "ssp". In both, a failure is first offered to the waterfall
 * callback through LoadSupport.handOn and reaches the caller's onError only if that returns false.
 */
package com.lannevel.union.sdk.loader;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.SplashAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.ad.AdInfo;
import com.lannevel.union.sdk.ad.SplashAdImpl;
import com.lannevel.union.sdk.ad.UnionFeedAdImpl;
import com.lannevel.union.sdk.adapter.AdEventCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度（ssp）广告加载
 */
public final class SspAdHelper {

    public static void loadFeedAd(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener, final AdEventCallback callback, String wfAdName, boolean b) {
        BLogger.d("UAD_LOG", "ssp 信息流加载 " + slot.getUnitId() + " wf=" + wfAdName);
        new BaiduNativeManager(slot.getUnitId()).loadFeedAd(slot.getAdCount(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> ads) {
                List<UnionFeedAd> list = new ArrayList<>();
                // Each response gets a fresh AdInfo, so title, app name, package and download flag
                // never carry over between ads. An empty response list still reaches onFeedAdLoad
                // as an empty list.
                for (NativeResponse ad : ads) {
                    AdInfo info = LoadSupport.newAdInfo(slot, "ssp");
                    info.title = ad.getTitle();
                    info.appName = ad.getAppName();
                    info.packageName = ad.getAppPackage();
                    info.isApp = ad.isDownloadApp();
                    list.add(new UnionFeedAdImpl(ad, info));
                }
                listener.onFeedAdLoad(list);
            }

            @Override
            public void onNativeFail(int code, String message) {
                if (!LoadSupport.handOn(callback, "ssp")) {
                    listener.onError(code, message);
                }
            }
        });
    }

    public static void loadSplashAd(UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdEventCallback callback, String adnName, long timeoutMillis, boolean b) {
        BLogger.d("UAD_LOG", "ssp 开屏加载 " + slot.getUnitId() + " adn=" + adnName);
        final SplashAdImpl impl = new SplashAdImpl("ssp");
        impl.setAdInfo(LoadSupport.newAdInfo(slot, "ssp"));
        SplashAd ad = new SplashAd(slot.getUnitId(), new SplashAd.SplashAdListener() {
            @Override
            public void onAdLoaded() {
                listener.onSplashAdLoad(impl);
            }

            @Override
            public void onAdFailed(int code, String message) {
                if (!LoadSupport.handOn(callback, "ssp")) {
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
        // The Baidu ad is stored on the impl before load(), so the impl already holds it when
        // onAdLoaded hands the impl to the caller, even if that callback arrives synchronously.
        impl.setBdSplashAd(ad);
        ad.load();
    }
}
