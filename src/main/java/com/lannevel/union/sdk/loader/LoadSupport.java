/*
 * Code shared by the platform loaders. newAdInfo copies the slot fields every ad carries. handOn
 * decides whether a load failure goes to the next waterfall platform or back to the caller. The
 * splash methods report show, click and close, then forward each event to the wrapper's current
 * listener.
 */
package com.lannevel.union.sdk.loader;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.ad.AdInfo;
import com.lannevel.union.sdk.ad.SplashAdImpl;
import com.lannevel.union.sdk.adapter.AdEventCallback;
import com.lannevel.union.sdk.report.AdEventReporter;

/**
 * 各平台加载器共用：按广告位建广告信息，加载失败时交回补余适配器。
 */
final class LoadSupport {

    /**
     * 广告信息中来自广告位的部分，source 为平台名
     */
    static AdInfo newAdInfo(UnionAdSlot slot, String source) {
        AdInfo info = new AdInfo();
        // The unit id, not the slot id, becomes the ad's id; the slot id goes into slotId.
        info.id = slot.getUnitId();
        info.slotId = slot.getSlotId();
        // For example, scene 3 gives "3", and an unset scene gives "0".
        info.sceneId = String.valueOf(slot.getScene());
        info.cpm = slot.getCpm();
        info.wfSort = slot.getWf_sort();
        info.validTime = slot.getValid_time();
        info.source = source;
        return info;
    }

    /**
     * 补余未结束时让适配器换下一个平台补余，返回 true；否则返回 false，由调用方回调错误。
     */
    static boolean handOn(AdEventCallback callback, String network) {
        // For example, a failure with a null callback, or after isFinished() turns true, returns
        // false, and the loader then calls onError.
        if (callback != null && !callback.isFinished()) {
            callback.requestAd(network);
            return true;
        }
        return false;
    }

    /**
     * 开屏广告展示：上报并交给调用方设置的监听（事件到达时再取，可能为空），平台不给 view 时传 null
     */
    static void splashShown(SplashAdImpl impl) {
        // The report is sent before the listener check, so a show is reported even when no
        // listener is set.
        AdEventReporter.reportShow(impl.getAdInfo());
        UnionSplashAd.InteractionListener listener = impl.getInteractionListener();
        if (listener != null) {
            // Platforms reached through here supply no view, so null is passed.
            listener.onAdShow(null);
        }
    }

    static void splashClicked(SplashAdImpl impl) {
        AdEventReporter.reportClick(impl.getAdInfo());
        UnionSplashAd.InteractionListener listener = impl.getInteractionListener();
        if (listener != null) {
            listener.onAdClick(null);
        }
    }

    /**
     * 开屏广告播完关闭
     */
    static void splashClosed(SplashAdImpl impl) {
        AdEventReporter.reportClose(impl.getAdInfo());
        UnionSplashAd.InteractionListener listener = impl.getInteractionListener();
        if (listener != null) {
            // A close is forwarded as onAdTimeOver, whatever the reason for closing.
            listener.onAdTimeOver();
        }
    }
}
