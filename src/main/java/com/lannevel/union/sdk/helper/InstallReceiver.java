/*
 * Waits for one advertised app to be installed, then reports it. watch registers a new receiver
 * for package-added broadcasts on the SDK's application context. Each receiver checks the package
 * in the broadcast and, on a match, sends "ad_install" with the ad's report parameters and
 * unregisters itself. Receivers for packages never installed stay registered.
 */
package com.lannevel.union.sdk.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.ad.AdInfo;
import com.lannevel.union.sdk.report.AdEventReporter;

import java.util.Map;

/**
 * 等待广告应用安装完成并上报 "ad_install"，上报后不再监听
 */
final class InstallReceiver extends BroadcastReceiver {
    private final String packageName;
    private final AdInfo adInfo;

    private InstallReceiver(String packageName, AdInfo adInfo) {
        this.packageName = packageName;
        this.adInfo = adInfo;
    }

    /**
     * Uses the context stored by AdUnionTool.init, so it requires init to have run.
     */
    static void watch(String packageName, AdInfo adInfo) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package-added broadcasts carry a package: URI, and a filter without a matching data
        // scheme would not receive them.
        filter.addDataScheme("package");
        AdUnionTool.getAdTool().getContext().registerReceiver(new InstallReceiver(packageName, adInfo), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // For a package: URI the scheme-specific part is the package name; other installs leave
        // this receiver in place.
        if (intent.getData() != null && TextUtils.equals(packageName, intent.getData().getSchemeSpecificPart())) {
            Map<String, String> params = AdEventReporter.getReportParams(adInfo);
            params.put("packageName", packageName);
            ReportHandler.onEvent("ad_install", params);
            // Unregisters through the application context, which is the same context that watch
            // registered on.
            context.getApplicationContext().unregisterReceiver(this);
        }
    }
}
