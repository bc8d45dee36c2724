/*
 * Splash ad contract covering several platforms. It offers a getter for each platform's native
 * splash object and setters for those the loaders attach after creation. Loaders return it through
 * UnionSplashAdListener, and the caller then calls render with a container. Show, click and close
 * events reach the InteractionListener through LoadSupport.
 */
package com.lannevel.union.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.ad.AdInfo;
import com.noah.api.SplashAd;
import com.qq.e.ads.splash.SplashAD;

/**
 * 开屏广告
 */
public interface UnionSplashAd {

    AdInfo getAdInfo();

    com.baidu.mobads.sdk.api.SplashAd getBdSplashAd();

    String getCacheTime();

    String getCpm();

    String getId();

    /**
     * LoadSupport reads this when each event arrives, so a listener set after loading still
     * receives later events.
     */
    InteractionListener getInteractionListener();

    KsSplashScreenAd getKsSplashAd();

    SplashAd getNoahSplashAd();

    /**
     * For gdt ads, the loader attaches this through setSplashAd before fetching begins.
     */
    SplashAD getSplashAD();

    CSJSplashAd getTTSplashAd();

    View getVivoSplashView();

    String getWfSort();

    boolean isValid();

    /**
     * The boolean result lets the caller know whether the ad was placed; the example prints it
     * next to the container's child count.
     */
    boolean render(ViewGroup masterContainer);

    void setAdInfo(AdInfo adInfo);

    void setBdSplashAd(com.baidu.mobads.sdk.api.SplashAd bdSplashAd);

    void setInteractionListener(InteractionListener listener);

    void setNoahSplashAd(SplashAd noahSplashAd);

    void setSplashAd(SplashAD splashAD);

    void setVivoSplashAdView(View view);

    String source();

    /**
     * LoadSupport always passes a null view to these callbacks.
     */
    interface InteractionListener {
        void onAdClick(View view);

        void onAdShow(View view);

        void onAdSkip();

        /**
         * LoadSupport calls this when a gdt or noah splash closes; onAdSkip is never called there.
         */
        void onAdTimeOver();
    }

    /**
     * 开屏广告加载结果
     */
    interface UnionSplashAdListener {
        /**
         * The gdt and noah loaders hand over the same SplashAdImpl they created before starting
         * the load.
         */
        void onSplashAdLoad(UnionSplashAd ad);

        void onError(int code, String message);
    }
}
