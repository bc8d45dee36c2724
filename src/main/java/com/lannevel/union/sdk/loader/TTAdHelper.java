/*
 * Loads TT draw, feed and splash ads through TTAdNative and wraps the results in union SDK
 * objects. Every request builds a new TTAdNative from the AdUnionTool context, so AdUnionTool must
 * be initialised first. Loaded ads get AdInfo from LoadSupport tagged with NETWORK, and feed and
 * draw-feed ads are filled in further by the private newAdInfo. Failures follow one rule
 * throughout: LoadSupport.handOn gets the first chance, and the caller's onError runs only if it
 * returns false.
 */
package com.lannevel.union.sdk.loader;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 头条（tt）加载器：draw、信息流、开屏广告。
 */
public final class TTAdHelper {
    /**
     * Network tag used for every AdInfo and every handOn call in this class, so ads and failures
     * from here are all attributed to the same source.
     */
    private static final String NETWORK = "tt";

    /**
     * 广告位类型 1 加载模板（渲染）draw 广告，否则加载 draw 信息流广告
     */
    public static void loadDrawVideoAd(final UnionAdSlot slot, final AdEventCallback callback,
                                       final UnionDrawVideoAd.UnionDrawVideoAdListener listener, String wfAdName, boolean b) {
        BLogger.d("UAD_LOG", "tt draw 广告请求 " + wfAdName);
        // One AdSlot serves both branches and carries the slot's unit id and requested ad count.
        AdSlot request = new AdSlot(slot.getUnitId(), slot.getAdCount());
        TTAdNative adNative = new TTAdNative(AdUnionTool.getAdTool().getContext());
        // For example, a slot of type 1 goes to loadExpressDrawFeedAd and yields TTNativeExpressAd
        // items, while any other type, such as 0 or 2, goes to loadDrawFeedAd.
        if (slot.getSlotType() == 1) {
            adNative.loadExpressDrawFeedAd(request, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (!LoadSupport.handOn(callback, NETWORK)) {
                        listener.onError(code, message);
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    List<UnionDrawVideoAd> list = new ArrayList<>();
                    for (TTNativeExpressAd ad : ads) {
                        AdInfo info = LoadSupport.newAdInfo(slot, NETWORK);
                        // Express ads get no title or duration here; only the download flag is
                        // set, true when the interaction type equals 4.
                        info.isApp = ad.getInteractionType() == 4;
                        list.add(new UnionDrawVideoAdImpl(ad, info, slot));
                    }
                    listener.onDrawVideoAdLoad(list);
                }
            });
        } else {
            adNative.loadDrawFeedAd(request, new TTAdNative.DrawFeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (!LoadSupport.handOn(callback, NETWORK)) {
                        listener.onError(code, message);
                    }
                }

                @Override
                public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                    List<UnionDrawVideoAd> list = new ArrayList<>();
                    for (TTDrawFeedAd ad : ads) {
                        // TTDrawFeedAd is accepted by newAdInfo(UnionAdSlot, TTFeedAd), so
                        // draw-feed ads get the same title, duration and download flag as plain
                        // feed ads.
                        list.add(new UnionDrawVideoAdImpl(ad, newAdInfo(slot, ad), slot));
                    }
                    listener.onDrawVideoAdLoad(list);
                }
            });
        }
    }

    public static void loadFeedAd(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener,
                                  final AdEventCallback callback, String wfAdName, boolean b) {
        BLogger.d("UAD_LOG", "tt 信息流广告请求 " + wfAdName);
        // The feed request uses the slot's unit id and ad count. Every returned TTFeedAd becomes a
        // UnionFeedAdImpl, and an empty list is still delivered.
        new TTAdNative(AdUnionTool.getAdTool().getContext()).loadFeedAd(new AdSlot(slot.getUnitId(), slot.getAdCount()),
                new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        if (!LoadSupport.handOn(callback, NETWORK)) {
                            listener.onError(code, message);
                        }
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> ads) {
                        List<UnionFeedAd> list = new ArrayList<>();
                        for (TTFeedAd ad : ads) {
                            list.add(new UnionFeedAdImpl(ad, newAdInfo(slot, ad)));
                        }
                        listener.onFeedAdLoad(list);
                    }
                });
    }

    /**
     * 加载一条开屏广告；timeoutMillis 未用
     */
    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                                    final AdEventCallback callback, String adnName, long timeoutMillis, boolean b) {
        BLogger.d("UAD_LOG", "tt 开屏广告请求 " + adnName);
        // The splash request always asks for one ad, whatever count the slot holds, because
        // onSplashAdLoad delivers a single CSJSplashAd.
        new TTAdNative(AdUnionTool.getAdTool().getContext()).loadSplashAd(new AdSlot(slot.getUnitId(), 1),
                new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        if (!LoadSupport.handOn(callback, NETWORK)) {
                            listener.onError(code, message);
                        }
                    }

                    @Override
                    public void onSplashAdLoad(CSJSplashAd ad) {
                        AdInfo info = LoadSupport.newAdInfo(slot, NETWORK);
                        info.isApp = ad.getInteractionType() == 4;
                        // Unlike the Sigmob and Baidu paths, the SplashAdImpl is built only after
                        // loading, around the delivered CSJSplashAd. No show, click or close
                        // callbacks are wired at this point.
                        listener.onSplashAdLoad(new SplashAdImpl(ad, info));
                    }
                });
    }

    /**
     * 信息流（含 draw）广告的广告信息：标题、视频时长（秒转毫秒）、是否下载类
     */
    private static AdInfo newAdInfo(UnionAdSlot slot, TTFeedAd ad) {
        AdInfo info = LoadSupport.newAdInfo(slot, NETWORK);
        info.title = ad.getTitle();
        // For example, a reported duration of 15 gives durationMs 15000.
        info.durationMs = ad.getVideoDuration() * 1000;
        info.isApp = ad.getInteractionType() == 4;
        return info;
    }
}
