/*
 * Download callbacks for the express ad, attached only when its interaction type is 4. Two flags
 * limit start and finish reporting to once each per listener instance, and the other download
 * events are left unhandled.
 */
package com.lannevel.union.sdk.ad;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lannevel.union.sdk.helper.AdDownloadReporter;
import com.lannevel.union.sdk.report.AdEventReporter;

final class ExpressAppDownloadListener implements TTAppDownloadListener {
    private boolean activeReported = false;
    private boolean finishedReported = false;
    final UnionDrawVideoAdImpl outer;

    ExpressAppDownloadListener(UnionDrawVideoAdImpl unionDrawVideoAd) {
        outer = unionDrawVideoAd;
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // onDownloadActive fires again and again during a download; only the first call reports a
        // start.
        if (!activeReported) {
            AdEventReporter.reportDownloadStart(outer.adInfo);
            activeReported = true;
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (!finishedReported) {
            AdEventReporter.reportDownloadFinish(outer.adInfo);
            // The finish report goes out even with a null adInfo; AdDownloadReporter runs only
            // when packageName can be read.
            if (outer.adInfo != null) {
                AdDownloadReporter.report(outer.adInfo.packageName, outer.adInfo);
            }
            finishedReported = true;
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {

    }
}
