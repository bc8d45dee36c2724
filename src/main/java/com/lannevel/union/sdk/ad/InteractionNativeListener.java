/*
 * Interaction callbacks of the TT draw feed ad in the detail-card layout. Creative clicks are
 * reported and then passed on with type 0. Shows are passed on with a null view, then reported as
 * show and exposure, and they trigger a preload of the slot's next draw ad.
 */
package com.lannevel.union.sdk.ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.lannevel.union.sdk.manager.AdManager;
import com.lannevel.union.sdk.report.AdEventReporter;

final class InteractionNativeListener implements TTNativeAd.AdInteractionListener {
    final UnionDrawVideoAdImpl outer;

    InteractionNativeListener(UnionDrawVideoAdImpl unionDrawVideoAd) {
        outer = unionDrawVideoAd;
    }

    /**
     * Plain clicks are ignored here; only onAdCreativeClick counts as a click.
     */
    @Override
    public void onAdClicked(View view, TTNativeAd ad) {

    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        AdEventReporter.reportClick(outer.adInfo);
        if (null != outer.interactionListener) {
            outer.interactionListener.onAdClick(view, 0);
        }
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        if (null != outer.interactionListener) {
            outer.interactionListener.onAdShow(null, 0);
        }
        AdEventReporter.reportShow(outer.adInfo);
        AdEventReporter.reportExposure(outer.adInfo);
        AdManager.getInstance().preloadDrawAdWf(outer.adSlot);
    }
}
