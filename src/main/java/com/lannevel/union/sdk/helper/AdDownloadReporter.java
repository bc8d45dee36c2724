/*
 * Reports that an ad's app package finished downloading: it reuses the ad's standard report
 * parameters and adds the package name under the "ad_download_package" event.
 */
package com.lannevel.union.sdk.helper;

import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.union.sdk.ad.AdInfo;
import com.lannevel.union.sdk.report.AdEventReporter;

import java.util.Map;

/**
 * 上报广告应用（按包名）下载完成
 */
public final class AdDownloadReporter {

    public static void report(String packageName, AdInfo adInfo) {
        Map<String, String> params = AdEventReporter.getReportParams(adInfo);
        params.put("packageName", packageName);
        ReportHandler.onEvent("ad_download_package", params);
    }
}
