/*
 * Shows no dialog: it ignores adInfo and calls the listener's onAdClose at once, and does nothing
 * when the listener is null.
 */
package com.lannevel.union.sdk.ui;

import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.ad.AdInfo;

/**
 * 激励视频关闭后的处理：把关闭交给调用方
 */
public final class FeedDialogUtils {

    public static void showAgainDialog(UnionRewardVideoAd.UnionRewardAdInteractionListener listener, AdInfo adInfo) {
        if (listener != null) {
            listener.onAdClose();
        }
    }
}
