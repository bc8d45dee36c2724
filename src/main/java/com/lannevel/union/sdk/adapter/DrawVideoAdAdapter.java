/*
 * Sends a draw video ad request to a backup network picked from the network name it is given, and
 * writes that network's ids onto the shared slot before calling its loader. requestAd maps the
 * name to an internal key and hands off to dispatchAd, which does the loading and passes this
 * adapter along as the event callback. An attempt counter makes isFinished turn true from the
 * second request on. The other callbacks do nothing.
 */
package com.lannevel.union.sdk.adapter;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.loader.GdtAdHelper;
import com.lannevel.union.sdk.loader.KsAdHelper;
import com.lannevel.union.sdk.loader.TTAdHelper;

import java.util.List;

/**
 * draw广告补余
 */

public final class DrawVideoAdAdapter implements AdEventCallback {

    /**
     * Counts requestAd calls. The first call leaves it at 1, and the second raises it to 2 and
     * sets finished, though that second call still dispatches a load.
     */
    private int attemptCount;
    private boolean finished;
    private UnionAdSlot slot;
    private UnionDrawVideoAd.UnionDrawVideoAdListener listener;

    public DrawVideoAdAdapter(UnionAdSlot slot, UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
        this.slot = slot;
        this.listener = listener;
    }

    @Override
    public final void onAdChanged(Object ad) {
    }

    @Override
    public final void requestAd(final String adnName) {
        // 补余两次后不再补余
        if (++attemptCount >= 2) {
            finished = true;
        }

        // Matching ignores case, and a null or unknown name makes both flags false, so that name
        // falls back to tt.
        final boolean adnTT = "tt".equalsIgnoreCase(adnName);
        final boolean adnGDT = "gdt".equalsIgnoreCase(adnName);

        // tt -> gdt, gdt -> ks, 其余 -> tt
        dispatchAd(adnTT ? "__sdk__gdt"
                : adnGDT ? "__sdk__ks"
                : "__sdk__tt", adnName);
    }

    @Override
    public final void dispatchAd(String currentAdName, String wfAdName) {
        // Without a slot or listener nothing is loaded and no callback fires.
        if (slot == null || listener == null) {
            return;
        }

        if ("__sdk__gdt".equals(currentAdName)) {
            // Only the gdt path also sets an app id. Each path looks up the unit id by the slot id
            // and its own network key.
            slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "gdt"));
            GdtAdHelper.loadDrawVideoAd(slot, this, listener, wfAdName ,false);
        } else if ("__sdk__ks".equals(currentAdName)) {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "ks"));
            KsAdHelper.loadDrawVideoAd(slot, this, listener, wfAdName , false);
        } else {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "tt"));
            TTAdHelper.loadDrawVideoAd(slot, this, listener, wfAdName ,false);
        }
    }

    @Override
    public final void onRewardList(List<String> ids, UnionRewardVideoAd rvAd) {

    }

    @Override
    public final boolean isFinished() {
        return finished;
    }

    @Override
    public void onAdFailed(String wfAdName) {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public boolean shouldRetry(int count, String wfAdName) {
        return false;
    }

}
