/*
 * Loads a single feed ad from a backup network chosen from the network name it is given: gdt when
 * the name is tt, and tt otherwise. requestAd marks the adapter as used and hands off to
 * dispatchAd. dispatchAd forces the slot to one ad, writes the chosen network's ids onto the
 * shared slot and calls that network's loader.
 */
package com.lannevel.union.sdk.adapter;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.loader.GdtAdHelper;
import com.lannevel.union.sdk.loader.SspAdHelper;
import com.lannevel.union.sdk.loader.TTAdHelper;

import java.util.List;

/**
 * 信息流广告补余
 */

public final class FeedAdAdapter implements AdEventCallback {

    /**
     * Set on the first requestAd and never cleared, so isFinished is true after one request.
     */
    private boolean requested;

    private UnionAdSlot slot;
    private UnionFeedAd.UnionFeedAdListener listener;

    public FeedAdAdapter(UnionAdSlot slot, UnionFeedAd.UnionFeedAdListener listener) {
        this.slot = slot;
        this.listener = listener;
    }

    @Override
    public final void onAdChanged(Object ad) {
    }

    @Override
    public final void requestAd(final String adnName) {
        requested = true;
        // tt 失败时用广点通补余，其余情况用 tt 补余
        dispatchAd("tt".equalsIgnoreCase(adnName) ? "__sdk__gdt" : "__sdk__tt", adnName);
    }

    @Override
    public final void dispatchAd(String currentAdName, String wfAdName) {
        if (slot == null || listener == null) {
            return;
        }

        // Overrides any count the caller set, so each backup load asks for exactly one ad.
        slot.setAdCount(1);

        if ("__sdk__gdt".equals(currentAdName)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "gdt"));

            //广点通的信息流模板广告和信息流广告通过不同的广告位类型区别
            if (slot.getSlotType() == 1) {
                // Slot type 1 goes through loadFeedAd, and any other type goes through loadAd.
                GdtAdHelper.loadFeedAd(slot, listener, null, "");
            } else {
                GdtAdHelper.loadAd(slot, listener, null, "", false);
            }
        } else if("__sdk__ssp".equals(currentAdName)){
            // requestAd never yields this key, so this branch is reached only when a caller passes
            // it to dispatchAd directly.
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "ssp"));
            SspAdHelper.loadFeedAd(slot, listener, null,wfAdName,false);
        } else {
            // Also catches any unknown key.
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "tt"));
            TTAdHelper.loadFeedAd(slot, listener,null, wfAdName ,false);
        }
    }

    @Override
    public final void onRewardList(List<String> ids, UnionRewardVideoAd rvAd) {
    }

    @Override
    public final boolean isFinished() {
        return  requested;
    }

    @Override
    public void onAdFailed(String wfAdName) {}

    @Override
    public void onAdClosed() {}

    @Override
    public boolean shouldRetry(int count, String wfAdName) {
        return false;
    }

}
