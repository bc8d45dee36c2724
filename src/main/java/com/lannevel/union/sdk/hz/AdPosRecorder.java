/*
 * Stores the package name of the shown reward video ad in the reward count preferences file.
 */
package com.lannevel.union.sdk.hz;

import android.content.Context;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.utils.UnionRewardAdCountUtils;

/**
 * 记录展示的激励视频广告的应用包名
 */
public final class AdPosRecorder {
    public static final String KEY_REWARD_AD_PACKAGE = "reward_ad_package";

    public static void record(String packageName) {
        // A single key is used, so each call overwrites the last and only the latest package is
        // kept. apply() writes to disk asynchronously.
        AdUnionTool.getAdTool().getContext()
                .getSharedPreferences(UnionRewardAdCountUtils.PREFS, Context.MODE_PRIVATE)
                .edit().putString(KEY_REWARD_AD_PACKAGE, packageName).apply();
    }
}
