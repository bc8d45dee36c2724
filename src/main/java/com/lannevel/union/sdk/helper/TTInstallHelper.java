/*
 * Starts watching for a tt advertised app's install so it gets reported.
 */
package com.lannevel.union.sdk.helper;

import com.lannevel.union.sdk.ad.AdInfo;

/**
 * 头条广告应用下载完成后，等待其安装并上报
 */
public final class TTInstallHelper {

    public static void install(String packageName, AdInfo adInfo) {
        InstallReceiver.watch(packageName, adInfo);
    }
}
