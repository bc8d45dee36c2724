/*
 * Relays the express ad's show, click and render callbacks to the caller's interaction listener
 * when one is set. Click and show are also reported, and every show asks AdManager to preload the
 * next draw ad for the same slot; render success and failure are only forwarded.
 */
package com.lannevel.union.sdk.ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.manager.AdManager;
import com.lannevel.union.sdk.report.AdEventReporter;

final class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final UnionDrawVideoAdImpl outer;

    ExpressInteractionListener(UnionDrawVideoAdImpl unionDrawVideoAd) {
        outer = unionDrawVideoAd;
    }

    /**
     * The caller is told of the click before the click report goes out.
     */
    @Override
    public void onAdClicked(View view, int type) {
        if (null != outer.interactionListener) {
            outer.interactionListener.onAdClick(view, type);
        }
        AdEventReporter.reportClick(outer.adInfo);
    }

    @Override
    public void onAdShow(View view, int type) {
        if (null != outer.interactionListener) {
            outer.interactionListener.onAdShow(view, type);
        }
        AdEventReporter.reportShow(outer.adInfo);
        AdEventReporter.reportExposure(outer.adInfo);
        // The preload uses the slot this ad was created with.
        AdManager.getInstance().preloadDrawAdWf(outer.adSlot);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        if (null != outer.interactionListener) {
            outer.interactionListener.onRenderFail(view, msg, code);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        if (null != outer.interactionListener) {
            outer.interactionListener.onRenderSuccess(view, width, height);
        }

    }
}
