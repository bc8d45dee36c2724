/*
 * Lets a loader report back to the waterfall adapter that started it. On failure, LoadSupport asks
 * isFinished and then requestAd to move the fill on.
 */
package com.lannevel.union.sdk.adapter;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

/**
 * 加载器与补余适配器之间的回调：加载失败时由加载器调用 requestAd 继续补余。
 */
public interface AdEventCallback {

    void onAdChanged(Object ad);

    /**
     * Loaders pass the name of the platform that just failed.
     */
    void requestAd(String adnName);

    void dispatchAd(String currentAdName, String wfAdName);

    void onRewardList(List<String> ids, UnionRewardVideoAd rvAd);

    boolean isFinished();

    void onAdFailed(String wfAdName);

    void onAdClosed();

    boolean shouldRetry(int count, String wfAdName);
}
