/*
 * Loads ks draw and splash ads by unit id. Results are wrapped with AdInfo built from the slot.
 * Failures go back to the waterfall through LoadSupport.handOn, and reach the listener only when
 * handOn declines.
 */
package com.lannevel.union.sdk.loader;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.ad.AdInfo;
import com.lannevel.union.sdk.ad.SplashAdImpl;
import com.lannevel.union.sdk.ad.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.adapter.AdEventCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手（ks）广告加载
 */
public final class KsAdHelper {

    public static void loadDrawVideoAd(final UnionAdSlot slot, final AdEventCallback callback, final UnionDrawVideoAd.UnionDrawVideoAdListener listener, String wfAdName, boolean b) {
        // Requests slot.getAdCount() ads; the result list is wrapped one to one.
        KsLoadManager.loadDrawAd(slot.getUnitId(), slot.getAdCount(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onDrawAdLoad(List<KsDrawAd> ads) {
                List<UnionDrawVideoAd> list = new ArrayList<>();
                for (KsDrawAd ad : ads) {
                    // newAdInfo returns a new object on each call, so each ad's duration stays
                    // separate from the others.
                    AdInfo info = LoadSupport.newAdInfo(slot, "ks");
                    info.durationMs = ad.getVideoDuration();
                    list.add(new UnionDrawVideoAdImpl(ad, info, slot.getScene(), slot));
                }
                listener.onDrawVideoAdLoad(list);
            }

            @Override
            public void onError(int code, String msg) {
                if (!LoadSupport.handOn(callback, "ks")) {
                    // Reached only when there is no callback or the waterfall has already
                    // finished.
                    listener.onError(code, msg);
                }
            }
        });
    }

    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdEventCallback callback, String adnName, boolean b) {
        KsLoadManager.loadSplashScreenAd(slot.getUnitId(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                // The wrapper is created only on success. Unlike the gdt and noah loaders, no
                // show, click or close events are routed through LoadSupport here.
                listener.onSplashAdLoad(new SplashAdImpl(ad, LoadSupport.newAdInfo(slot, "ks")));
            }

            @Override
            public void onError(int code, String msg) {
                if (!LoadSupport.handOn(callback, "ks")) {
                    listener.onError(code, msg);
                }
            }
        });
    }
}
