/*
 * Shows Baidu reward videos when the ad is ready, and otherwise reports a no-show with the ad's
 * info.
 */
package com.lannevel.union.sdk.helper;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.lannevel.union.sdk.ad.AdInfo;
import com.lannevel.union.sdk.report.AdEventReporter;

/**
 * 百度（ssp）广告展示
 */
public final class SspAdHelper {

    /**
     * 广告在且已就绪时展示，否则上报未展示
     */
    public static void showRewardVideoAd(RewardVideoAd ad, AdInfo info) {
        if (ad != null && ad.isReady()) {
            ad.show();
        } else {
            AdEventReporter.reportNoShow(info, "ssp");
        }
    }
}
