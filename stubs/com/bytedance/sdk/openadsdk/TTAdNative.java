/*
 * Stand-in for the TT (ByteDance open ad) SDK: the ad loader. Each load answers at once: as many
 * ads as the request asks for when it has a code id, else error 40004.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private static final int ERROR_CODE_EMPTY_ID = 40004;
    private static final String ERROR_MSG_EMPTY_ID = "code id is empty";
    /**
     * Loaded ads are landing-page ads, not download ads (4).
     */
    private static final int INTERACTION_TYPE = 3;
    private static final double VIDEO_DURATION = 15;

    private final Context context;

    /**
     * The real SDK's TTAdNative is an interface got from TTAdManager.createAdNative, not built
     * with new.
     */
    public TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Every load here answers within the call; the real SDK requests ads over the network and
     * calls the listener back later.
     */
    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        if (isEmpty(slot)) {
            listener.onError(ERROR_CODE_EMPTY_ID, ERROR_MSG_EMPTY_ID);
            return;
        }
        List<TTDrawFeedAd> ads = new ArrayList<>();
        for (int i = 1; i <= slot.getAdCount(); i++) {
            ads.add(new TTDrawFeedAd(context, "tt ad " + i, "tt ad " + i + " description", "open", null, null,
                    INTERACTION_TYPE, null, VIDEO_DURATION));
        }
        listener.onDrawFeedAdLoad(ads);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        if (isEmpty(slot)) {
            listener.onError(ERROR_CODE_EMPTY_ID, ERROR_MSG_EMPTY_ID);
            return;
        }
        List<TTFeedAd> ads = new ArrayList<>();
        for (int i = 1; i <= slot.getAdCount(); i++) {
            ads.add(new TTFeedAd(context, "tt ad " + i, "tt ad " + i + " description", "open", null, null,
                    INTERACTION_TYPE, null, VIDEO_DURATION));
        }
        listener.onFeedAdLoad(ads);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        if (isEmpty(slot)) {
            listener.onError(ERROR_CODE_EMPTY_ID, ERROR_MSG_EMPTY_ID);
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 1; i <= slot.getAdCount(); i++) {
            ads.add(new TTNativeExpressAd(context, INTERACTION_TYPE));
        }
        listener.onNativeExpressAdLoad(ads);
    }

    /**
     * One splash ad per request.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        if (isEmpty(slot)) {
            listener.onError(ERROR_CODE_EMPTY_ID, ERROR_MSG_EMPTY_ID);
            return;
        }
        listener.onSplashAdLoad(new CSJSplashAd(context, INTERACTION_TYPE));
    }

    private static boolean isEmpty(AdSlot slot) {
        return slot.getCodeId() == null || slot.getCodeId().isEmpty();
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(CSJSplashAd ad);
    }
}
