/*
 * Shows heytap reward videos only when the ad exists and is ready.
 */
package com.lannevel.union.sdk.helper;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.lannevel.union.sdk.report.AdEventReporter;

/**
 * heytap（op）广告展示
 */
public final class OpAdHelper {

    /**
     * 广告在且已就绪时展示，否则上报未展示（无广告信息）
     */
    public static void showRewardVideoAd(RewardVideoAd ad) {
        if (ad != null && ad.isReady()) {
            ad.showAd();
        } else {
            // Passes null AdInfo because this method receives none.
            AdEventReporter.reportNoShow(null, "op");
        }
    }
}
