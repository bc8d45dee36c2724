/*
 * Shows gdt ads. Reward videos are shown only while still valid, and a no-show report is sent
 * otherwise.
 */
package com.lannevel.union.sdk.helper;

import android.view.ViewGroup;

import com.lannevel.union.sdk.ad.AdInfo;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

/**
 * 广点通（gdt）广告展示
 */
public final class GdtAdHelper {

    public static void show(ViewGroup container, SplashAD ad, AdInfo info) {
        ad.showAd(container);
    }

    /**
     * 广告缺失或已失效时上报未展示
     */
    public static void showRewardVideoAd(RewardVideoAD ad, AdInfo info) {
        // The null check runs first, so isValid is never called on a missing ad.
        if (ad != null && ad.isValid()) {
            ad.showAD();
        } else {
            AdEventReporter.reportNoShow(info, "gdt");
        }
    }
}
