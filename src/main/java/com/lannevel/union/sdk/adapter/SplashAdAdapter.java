/*
 * Runs a serial waterfall for a splash slot. Each requestAd takes the head entry of the list,
 * copies its unit id, sort position, valid time and cpm onto the shared slot, removes it, then
 * posts a load to the main thread for the named network. The list is the caller's own reference,
 * so it shrinks in place, and isFinished reports true once it is empty or the slot or listener is
 * missing. dispatchAd skips the list and loads from one fixed network, using unit ids looked up by
 * slot id.
 */
package com.lannevel.union.sdk.adapter;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader.GdtAdHelper;
import com.lannevel.union.sdk.loader.KsAdHelper;
import com.lannevel.union.sdk.loader.NoahAdHelper;
import com.lannevel.union.sdk.loader.SmbAdHelper;
import com.lannevel.union.sdk.loader.SspAdHelper;
import com.lannevel.union.sdk.loader.TTAdHelper;

import java.util.List;

/**
 * 开屏广告补余
 */

public final class SplashAdAdapter implements AdEventCallback{
    UnionAdSlot slot;
    UnionSplashAd.UnionSplashAdListener listener;
    long timeoutMillis;
    /**
     * Set true in the constructor and never changed here. Every loader call receives it.
     */
    boolean ready;
    /**
     * Posts loads to the main looper, and requestAd recreates it if it is null.
     */
    private Handler handler;
    private List<AdSetting.Data.As.Wf.So> adSettings;

    public SplashAdAdapter(UnionAdSlot slot,List<AdSetting.Data.As.Wf.So> adSettings, UnionSplashAd.UnionSplashAdListener listener, long timeoutMillis) {
        this.slot = slot;
        this.listener = listener;
        this.adSettings = adSettings;
        this.ready = true;
        this.timeoutMillis = timeoutMillis;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onAdChanged(Object ad) {
    }

    @Override
    public final void requestAd(String adnName) {
        if (slot == null || listener == null){
            return;
        }
        // With nothing left the call returns without loading or notifying the listener, which
        // matches isFinished returning true in this case.
        if (adSettings == null || adSettings.size() ==0){
            return;
        }

        //瀑布流每次请求
        BLogger.d("UAD_SPLASH_LOG", "开屏瀑布流串行请求列表长度： " + adSettings.size());
        //获取瀑布流列表，串行请求
        final String currentAdName = adSettings.get(0).getId();
        // Values are read from the head entry before it is removed, because the runnable that uses
        // them runs later.
        final String unitId = adSettings.get(0).getSi();
        BLogger.d("UAD_SPLASH_LOG","瀑布流开屏广告位 " + slot.getSlotId() + " 用 " + currentAdName + " 补余 unitId=" + unitId);
        slot.setAdCount(1);
        // String concatenation turns the position into its text form.
        slot.setWf_sort( adSettings.get(0).getPos() + "");
        slot.setWf_switch("1");
        slot.setValid_time(adSettings.get(0).getVt());
        slot.setCpm(adSettings.get(0).getCpm());

        //对该请求完成串行 remove 一条
        adSettings.remove(0);

        if (handler == null){
            handler = new Handler(Looper.getMainLooper());
        }
        // The load is deferred to the main thread, so requestAd returns before any loader runs.
        // The branches below match plain keys like gdt rather than the __sdk__ keys that
        // dispatchAd uses.
        handler.post(new Runnable() {
            @Override
            public void run() {
                    // The unit id comes straight from the entry, not from the ad unit lookup that
                    // dispatchAd uses.
                    slot.setUnitId(unitId);
                    // A name not listed here loads nothing. Its entry is still used up, and no
                    // listener callback fires.
                    if ("gdt".equals(currentAdName)) {
                        slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                        GdtAdHelper.loadSplashAd(slot, listener, SplashAdAdapter.this, adnName, timeoutMillis, ready);
                    } else if ("tt".equals(currentAdName)) {
                        slot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
                        TTAdHelper.loadSplashAd(slot, listener, SplashAdAdapter.this, adnName, timeoutMillis, ready);
                    } else if ("ks".equals(currentAdName)) {
                        slot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                        // The ks loader takes no timeout.
                        KsAdHelper.loadSplashAd(slot, listener, SplashAdAdapter.this, adnName, ready);
                    }else if ("noah".equals(currentAdName)){
                        slot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
                        NoahAdHelper.loadSplashAd(slot, listener, SplashAdAdapter.this, adnName, timeoutMillis, ready);
                    }else if ("ssp".equals(currentAdName)){
                        slot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
                        SspAdHelper.loadSplashAd(slot, listener, SplashAdAdapter.this, adnName, timeoutMillis, ready);
                    }else if("smb".equals(currentAdName)){
                        slot.setAppId(AdUnionTool.getAdTool().getAppId("smb"));
                        SmbAdHelper.loadSplashAd(slot, listener, SplashAdAdapter.this, adnName, timeoutMillis, ready);
                    }

            }
        });
    }

    /**
     * 指定单个三方sdk直接分发请求，不走瀑布流
     */
    @Override
    public final void dispatchAd(String currentAdName, String wfAdName) {
        if (slot == null || listener == null) {
            return;
        }

        BLogger.d("UAD_LOG","开屏广告位 " + slot.getSlotId() + " 用 " + currentAdName + " 补余");

        slot.setAdCount(1);

        // Keys other than __sdk__gdt and __sdk__ks, including unknown ones, load from tt.
        if ("__sdk__gdt".equals(currentAdName)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "gdt"));
            // Unlike the waterfall path, this passes null where requestAd passes this adapter.
            GdtAdHelper.loadSplashAd(slot, listener, null, wfAdName , timeoutMillis, ready);
        } else if ("__sdk__ks".equals(currentAdName)){
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "ks"));
            KsAdHelper.loadSplashAd(slot,listener,null,wfAdName,ready);
        }else {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "tt"));
            TTAdHelper.loadSplashAd(slot, listener,null, wfAdName , timeoutMillis, ready);
        }
    }

    @Override
    public final void onRewardList(List<String> ids, UnionRewardVideoAd rvAd) {

    }

    @Override
    public final boolean isFinished() {
        //整个瀑布流结束
        if (slot == null || listener == null) {
            // A missing slot or listener counts as finished, since requestAd would load nothing in
            // that case.
            return true;
        }

        if (adSettings == null || adSettings.size() == 0){
            return true;
        }

        return false;
    }

    @Override
    public void onAdFailed(String wfAdName) {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public boolean shouldRetry(int count, String wfAdName) {
        // Always declines a retry, whatever the count or name.
        return false;
    }
}
