/*
 * Starts watching for a ks advertised app's install so it gets reported.
 */
package com.lannevel.union.sdk.helper;

import com.lannevel.union.sdk.ad.AdInfo;

/**
 * 快手应用广告首次点击后，等待其安装并上报
 */
public final class KsInstallHelper {

    public static void install(String packageName, AdInfo adInfo) {
        InstallReceiver.watch(packageName, adInfo);
    }
}
