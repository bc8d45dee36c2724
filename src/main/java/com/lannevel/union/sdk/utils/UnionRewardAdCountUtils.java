/*
 * Counts reward video shows as an int in the "union_sdk" preferences.
 */
package com.lannevel.union.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannevel.union.sdk.AdUnionTool;

/**
 * 激励视频展示次数，记在 SDK 的 SharedPreferences 中
 */
public final class UnionRewardAdCountUtils {
    public static final String PREFS = "union_sdk";
    public static final String KEY_REWARD_AD_COUNT = "reward_ad_count";

    public static void addRewardAdCount() {
        SharedPreferences sp = AdUnionTool.getAdTool().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The count is read and then written back. A missing key counts as 0, so the first call
        // stores 1, and apply() writes asynchronously.
        sp.edit().putInt(KEY_REWARD_AD_COUNT, sp.getInt(KEY_REWARD_AD_COUNT, 0) + 1).apply();
    }
}
