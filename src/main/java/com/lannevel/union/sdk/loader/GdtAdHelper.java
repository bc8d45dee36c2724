/*
 * Loads gdt draw, feed and splash ads. Each method starts a platform request with the slot's unit
 * id and wraps every result with an AdInfo built from the slot. On a failed load, it first offers
 * the failure to the waterfall through LoadSupport.handOn, and calls the listener's onError only
 * when no further platform is tried. Splash wrappers are created before loading, so the gdt event
 * callbacks can feed show, click and close into LoadSupport.
 */
package com.lannevel.union.sdk.loader;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.ad.AdInfo;
import com.lannevel.union.sdk.ad.SplashAdImpl;
import com.lannevel.union.sdk.ad.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.ad.UnionFeedAdImpl;
import com.lannevel.union.sdk.adapter.AdEventCallback;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通（gdt）广告加载
 */
public final class GdtAdHelper {

    public static void loadDrawVideoAd(final UnionAdSlot slot, final AdEventCallback callback, final UnionDrawVideoAd.UnionDrawVideoAdListener listener, String wfAdName, boolean b) {
        new NativeUnifiedAD(slot.getUnitId(), new NativeUnifiedAD.NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                List<UnionDrawVideoAd> list = new ArrayList<>();
                for (NativeUnifiedADData ad : ads) {
                    // Each ad gets its own AdInfo, enriched with that ad's title, app flag, app
                    // name and duration.
                    list.add(new UnionDrawVideoAdImpl(ad, newAdInfo(slot, ad), slot.getScene(), slot));
                }
                // Called with whatever the platform returned, so an empty result reaches the
                // listener as an empty list, not as an error.
                listener.onDrawVideoAdLoad(list);
            }

            @Override
            public void onNoAD(AdError error) {
                // When handOn returns true, the next platform is requested and this listener hears
                // nothing from this failure.
                if (!LoadSupport.handOn(callback, "gdt")) {
                    listener.onError(error.getErrorCode(), error.getErrorMsg());
                }
            }
        }).loadData(slot.getAdCount());
    }

    /**
     * 信息流模板广告（广告位类型 1）
     */
    public static void loadFeedAd(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener, final AdEventCallback callback, String wfAdName) {
        // Needs the context stored by AdUnionTool.init, unlike the unified native loads in this
        // class.
        new NativeExpressAD(AdUnionTool.getAdTool().getContext(), slot.getUnitId(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> views) {
                List<UnionFeedAd> list = new ArrayList<>();
                for (NativeExpressADView view : views) {
                    // Express views receive only the slot-derived AdInfo: title, app and duration
                    // fields stay unset.
                    list.add(new UnionFeedAdImpl(view, LoadSupport.newAdInfo(slot, "gdt")));
                }
                listener.onFeedAdLoad(list);
            }

            @Override
            public void onNoAD(AdError error) {
                if (!LoadSupport.handOn(callback, "gdt")) {
                    listener.onError(error.getErrorCode(), error.getErrorMsg());
                }
            }
        }).loadAD(slot.getAdCount());
    }

    /**
     * 信息流自渲染广告
     */
    public static void loadAd(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener, final AdEventCallback callback, String wfAdName, boolean b) {
        // The same flow as loadDrawVideoAd, but the results are wrapped as feed ads.
        new NativeUnifiedAD(slot.getUnitId(), new NativeUnifiedAD.NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                List<UnionFeedAd> list = new ArrayList<>();
                for (NativeUnifiedADData ad : ads) {
                    list.add(new UnionFeedAdImpl(ad, newAdInfo(slot, ad)));
                }
                listener.onFeedAdLoad(list);
            }

            @Override
            public void onNoAD(AdError error) {
                if (!LoadSupport.handOn(callback, "gdt")) {
                    listener.onError(error.getErrorCode(), error.getErrorMsg());
                }
            }
        }).loadData(slot.getAdCount());
    }

    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdEventCallback callback, String adnName, long timeoutMillis, boolean b) {
        // Created before the platform ad so that the callbacks below can close over it, and given
        // its AdInfo before any callback can read it.
        final SplashAdImpl impl = new SplashAdImpl("gdt");
        impl.setAdInfo(LoadSupport.newAdInfo(slot, "gdt"));
        SplashAD ad = new SplashAD(slot.getUnitId(), new SplashAD.SplashADListener() {
            @Override
            public void onADLoaded() {
                // Only the load is reported here; showing happens later, when the caller renders.
                listener.onSplashAdLoad(impl);
            }

            @Override
            public void onNoAD(AdError error) {
                if (!LoadSupport.handOn(callback, "gdt")) {
                    listener.onError(error.getErrorCode(), error.getErrorMsg());
                }
            }

            @Override
            public void onADShow() {
                LoadSupport.splashShown(impl);
            }

            @Override
            public void onADClick() {
                LoadSupport.splashClicked(impl);
            }

            @Override
            public void onADClose() {
                LoadSupport.splashClosed(impl);
            }
        });
        // Attached before fetching, so the wrapper already holds the platform ad when onADLoaded
        // delivers it.
        impl.setSplashAd(ad);
        // Fetches without showing; display is left to a later render into a container.
        ad.fetchAdOnly();
    }

    private static AdInfo newAdInfo(UnionAdSlot slot, NativeUnifiedADData ad) {
        AdInfo info = LoadSupport.newAdInfo(slot, "gdt");
        info.title = ad.getTitle();
        info.isApp = ad.isAppAd();
        // The app info can be missing; appName then stays null.
        if (ad.getAppMiitInfo() != null) {
            info.appName = ad.getAppMiitInfo().getAppName();
        }
        info.durationMs = ad.getVideoDuration();
        return info;
    }
}
