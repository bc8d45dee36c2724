/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): one feed ad; a download ad has an app
 * name and package.
 */
package com.baidu.mobads.sdk.api;

public class NativeResponse {
    private final String title;
    private final String appName;
    private final String appPackage;
    private final boolean downloadApp;

    public NativeResponse(String title, String appName, String appPackage, boolean downloadApp) {
        this.title = title;
        this.appName = appName;
        this.appPackage = appPackage;
        this.downloadApp = downloadApp;
    }

    public String getTitle() {
        return title;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public boolean isDownloadApp() {
        return downloadApp;
    }
}
