/*
 * Stand-in for the GDT (Tencent) ad SDK (com.qq.e): a native (self-rendered) ad. It keeps the
 * listeners it is handed; its registered views report clicks, and an app ad's download status is
 * set through setAppStatus, so a caller can play the network's part.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;

import java.util.List;

public class NativeUnifiedADData {
    private final String title;
    private final String iconUrl;
    private final boolean appAd;
    private final AppMiitInfo appMiitInfo;
    private final int adPatternType;
    private final long videoDuration;
    private int appStatus;
    private int progress;
    private NativeADEventListener nativeAdEventListener;
    private NativeADMediaListener mediaListener;

    /**
     * @param appName       应用名，仅应用（下载）广告有
     * @param adPatternType 2 为视频广告
     * @param videoDuration 视频时长，毫秒
     */
    public NativeUnifiedADData(String title, String iconUrl, boolean appAd, String appName, int adPatternType, long videoDuration) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.appAd = appAd;
        this.appMiitInfo = appAd ? new AppMiitInfo(appName) : null;
        this.adPatternType = adPatternType;
        this.videoDuration = videoDuration;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public AppMiitInfo getAppMiitInfo() {
        return appMiitInfo;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * The app download moved on: keeps the status and progress and tells the event listener.
     */
    public void setAppStatus(int appStatus, int progress) {
        this.appStatus = appStatus;
        this.progress = progress;
        if (nativeAdEventListener != null) {
            nativeAdEventListener.onADStatusChanged();
        }
    }

    /**
     * Ignores the context, container and params and never reports onADExposed; both lists share
     * one click handler, whereas the SDK reports exposure when the ad is seen.
     */
    public void bindAdToView(Context context, ViewGroup container, FrameLayout.LayoutParams params, List<View> clickViews, List<View> creativeViews) {
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nativeAdEventListener != null) {
                    nativeAdEventListener.onADClicked();
                }
            }
        };
        for (View view : clickViews) {
            view.setOnClickListener(onClick);
        }
        for (View view : creativeViews) {
            view.setOnClickListener(onClick);
        }
    }

    /**
     * Adds an empty view, ignores the option and never calls the media listener, unlike the SDK,
     * which plays the video and reports its progress.
     */
    public void bindMediaView(ViewGroup container, VideoOption videoOption, NativeADMediaListener listener) {
        this.mediaListener = listener;
        container.addView(new View(container.getContext()));
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        nativeAdEventListener = listener;
    }

    public NativeADEventListener getNativeAdEventListener() {
        return nativeAdEventListener;
    }

    public NativeADMediaListener getMediaListener() {
        return mediaListener;
    }

    /**
     * The stand-in plays no video itself, so there is nothing to resume.
     */
    public void resume() {
    }

    public void destroy() {
        nativeAdEventListener = null;
        mediaListener = null;
    }

    public static final class AppMiitInfo {
        private final String appName;

        public AppMiitInfo(String appName) {
            this.appName = appName;
        }

        public String getAppName() {
            return appName;
        }
    }
}
