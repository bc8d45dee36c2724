/*
 * Holds process-wide ad state in static flags, plus a singleton that keeps one preloaded draw ad
 * per slot id. preloadDrawAdWf fills the map through DrawVideoAdAdapter and getPreloadDrawAd
 * empties it, so each preloaded ad is handed out only once.
 */
package com.lannevel.union.sdk.manager;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.adapter.DrawVideoAdAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告状态与预加载
 */
public final class AdManager {
    /**
     * 是否开启二次广告，激励回调中的广告序号为 2，否则为 1
     */
    public static boolean isSecondaryAdEnabled;
    /**
     * 本次激励视频是否已发放奖励，关闭时清除
     */
    public static boolean rewardArrived;

    private static final AdManager INSTANCE = new AdManager();
    /**
     * 广告位 id 到预加载好的 draw 广告
     */
    private final Map<String, UnionDrawVideoAd> preloadDrawAds = new HashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * draw 广告展示后，走补余流程为该广告位加载下一条 draw 广告并保存
     */
    public void preloadDrawAdWf(final UnionAdSlot slot) {
        new DrawVideoAdAdapter(slot, new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            @Override
            public void onDrawVideoAdLoad(List<UnionDrawVideoAd> ads) {
                if (!ads.isEmpty()) {
                    // Only the first loaded ad is kept, and it replaces any earlier one for the
                    // same slot id. An empty list or an error leaves the map unchanged.
                    preloadDrawAds.put(slot.getSlotId(), ads.get(0));
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        }).requestAd("");
    }

    /**
     * 取出该广告位预加载的 draw 广告，没有时返回 null
     */
    public UnionDrawVideoAd getPreloadDrawAd(String slotId) {
        return preloadDrawAds.remove(slotId);
    }
}
