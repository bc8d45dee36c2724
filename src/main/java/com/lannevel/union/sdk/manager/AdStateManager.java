/*
 * Clears AdManager.rewardArrived when a reward ad closes; the AdInfo passed in is not read.
 */
package com.lannevel.union.sdk.manager;

import com.lannevel.union.sdk.ad.AdInfo;

/**
 * 激励视频展示结束时的状态清理
 */
public final class AdStateManager {

    public static void onAdClose(AdInfo adInfo) {
        AdManager.rewardArrived = false;
    }
}
