/*
 * Wraps one loaded reward-video ad from one of several ad sources behind the UnionRewardVideoAd
 * interface, keyed by the adSource string. Validity, cpm and display metadata come from the
 * optional AdInfo and the creation time. showRewardVideoAd posts work to the main thread, which
 * picks the branch matching adSource and binds callbacks. Those callbacks report events through
 * AdEventReporter and ReportHandler, then forward them to the UnionRewardAdInteractionListener.
 * adInfo and showStartTime are shared by every callback: show callbacks set showStartTime, and
 * close and reward callbacks measure durations from it.
 */
package com.lannevel.union.sdk.ad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.helper.GdtAdHelper;
import com.lannevel.union.sdk.helper.KsInstallHelper;
import com.lannevel.union.sdk.helper.OpAdHelper;
import com.lannevel.union.sdk.helper.SspAdHelper;
import com.lannevel.union.sdk.helper.TTInstallHelper;
import com.lannevel.union.sdk.hz.AdPosRecorder;
import com.lannevel.union.sdk.manager.AdManager;
import com.lannevel.union.sdk.manager.AdStateManager;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.JsonUtils;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.lannevel.union.sdk.utils.UnionRewardAdCountUtils;
import com.lannevel.union.sdk.utils.ViewUtils;
import com.noah.api.RewardedVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

import java.util.HashMap;
import java.util.Map;

public final class UnionRewardVideoAdImpl implements UnionRewardVideoAd {
    /**
     * Assigned only by the LiquidRewardVideoAd constructor; getId and showRewardVideoAd use it
     * when adSource is "adx", and the show branch also uses it for "ctest".
     */
    private LiquidRewardVideoAd adxAd;
    /**
     * Set by the TTRewardVideoAd constructor and cleared to null right after it is shown, so each
     * instance shows it at most once.
     */
    public TTRewardVideoAd ttAd;
    public KsRewardVideoAd ksAd;
    public com.baidu.mobads.sdk.api.RewardVideoAd baiduAd;

    /**
     * No constructor here sets these public fields, so they are assigned directly on the instance.
     * Each is consulted only when adSource matches its key: "op", "gdt", "noah" and "smb", with
     * baiduAd under "ssp".
     */
    public RewardVideoAd opAd;
    public RewardVideoAD gdtAd;
    public RewardedVideoAd noahAd;
    public WindRewardVideoAd sigmobAd;
    /**
     * Null after the String constructor until setAdInfo is called; most getters below return a
     * fixed default while it is null.
     */
    AdInfo adInfo;
    private String adSource;
    /**
     * Millisecond timestamp taken in every constructor; isValid measures the ad's age from it and
     * getCacheTime reports it in seconds.
     */
    private long createTime = 0;
    /**
     * Stays 0 until a show callback fires; close and reward callbacks subtract it from the current
     * time to get exposure durations.
     */
    long showStartTime = 0;
    private UnionRewardAdInteractionListener interactionListener;

    public UnionRewardVideoAdImpl(TTRewardVideoAd ttRewardVideoAd, AdInfo adInfo) {
        createTime = System.currentTimeMillis();
        this.adSource = "tt";
        ttAd = ttRewardVideoAd;
        this.adInfo = adInfo;
    }

    public UnionRewardVideoAdImpl(KsRewardVideoAd ksRewardVideoAd, AdInfo adInfo) {
        createTime = System.currentTimeMillis();
        this.adSource = "ks";
        ksAd = ksRewardVideoAd;
        this.adInfo = adInfo;
    }

    public UnionRewardVideoAdImpl(LiquidRewardVideoAd adxRewardVideoAd, AdInfo adInfo) {
        createTime = System.currentTimeMillis();
        this.adSource = "adx";
        this.adxAd = adxRewardVideoAd;
        this.adInfo = adInfo;
    }

    /**
     * Leaves every ad object and adInfo null, so the matching public ad field and setAdInfo must
     * be filled before showing. For most sources, a null ad object makes the show branch fall
     * through to the final no-show report.
     */
    public UnionRewardVideoAdImpl(String adSource) {
        createTime = System.currentTimeMillis();
        this.adSource = adSource;
        adInfo = null;
    }


    @Override
    public int getAdIndex() {
        // The same global flag decides the second argument passed to listener.onRewardVerify in
        // the TT, KS and adx callbacks.
        if (AdManager.isSecondaryAdEnabled) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
    * @Description 获取广告ID
    */
    @Override
    public String getId() {
        // An "adx" source takes its id from adxAd even when adInfo is set; otherwise adInfo.id is
        // used, and with neither the result is "".
        String id = "";
        if ("adx".equalsIgnoreCase(adSource) && adxAd != null) {
            id = adxAd.getId();
        } else if (adInfo != null) {
            id = adInfo.id;
        }
        return id;
    }

    @Override
    public String getCpm() {
        // The source test reads adInfo.source, not adSource. For example, source "adx" with cpm
        // "5" and ctestCpm "8" returns "8", while source "tt" returns "5".
        String cpm = "0";
        if (adInfo != null) {
            cpm = adInfo.cpm;
        }
        if (adInfo != null && ("adx".equals(adInfo.source) || "ctest".equals(adInfo.source))) {
            cpm = adInfo.ctestCpm;
        }
        return cpm;
    }

    @Override
    public boolean isValid() {
        // Age is checked first, and only an unexpired ad is asked about readiness. For example,
        // with validTime 300000 an ad created 301 s ago is invalid without any SDK call. Sources
        // with no branch here (such as "tt" and "adx"), or a null ad object, stay valid until they
        // expire.
        boolean valid = true;

        // The default lifetime is 10 * 60 * 1000 = 600000 ms. A positive validTime replaces
        // it; zero or a negative value keeps the default.
        long maxValid = 10 * 60 * 1000;
        if (adInfo != null && adInfo.validTime > 0) {
            maxValid = adInfo.validTime;
        }
        long diff = System.currentTimeMillis() - createTime;

        if (diff >= maxValid) {
            valid = false;
        } else if ("op".equals(adSource) && opAd != null) {
            valid = opAd.isReady();
        } else if ("gdt".equals(adSource) && gdtAd != null) {
            valid = gdtAd.isValid();
        } else if ("noah".equals(adSource) && noahAd != null) {
            valid = noahAd.isValid();
        } else if ("smb".equals(adSource) && sigmobAd != null) {
            valid = sigmobAd.isReady();
        } else if ("ks".equals(adSource) && ksAd != null) {
            valid = ksAd.isAdEnable();
        } else if ("ssp".equals(adSource) && baiduAd != null) {
            valid = baiduAd.isReady();
        }
        return valid;
    }

    @Override
    public String getWfSort() {
        if (adInfo == null) {
            return "";
        }
        return adInfo.wfSort;
    }

    @Override
    public String getCacheTime() {
        // Integer division truncates to whole seconds, so 59999 ms gives "59". showRewardVideoAd
        // stores this value into adInfo.cacheTime.
        long timeDiff = System.currentTimeMillis() - createTime;
        long cacheTime = timeDiff / 1000;
        return "" + cacheTime;
    }

    @Override
    public boolean isApp() {
        // Defaults to true when there is no adInfo.
        boolean isApp = true;
        if (adInfo != null)
            isApp = adInfo.isApp;
        return isApp;
    }

    @Override
    public boolean isClose() {
        if (adInfo != null) {
            // Only the exact string "1" counts as closed; a null adInfo gives false.
            return "1".equals(adInfo.closeFlag);
        }
        return false;
    }

    @Override
    public int getProType() {
        if (adInfo != null) {
            // -1 marks the absence of adInfo.
            return adInfo.proType;
        }
        return -1;
    }

    @Override
    public String source() {
        if (adInfo != null) {
            return adInfo.source;
        }
        return null;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public void setUnionRewardAdInteractionListener(UnionRewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * Bound to the main looper, so the work posted by showRewardVideoAd runs on the UI thread
     * whatever thread calls it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public UnionRewardAdInteractionListener getAdInteractionListener() {
        return interactionListener;
    }

    /**
     * Registers TT callbacks that report each event and forward it to listener, which may be null.
     * A download listener is added only for interaction type 4. A null ad registers nothing.
     */
    private void bindTTAdListener(TTRewardVideoAd ad, final UnionRewardAdInteractionListener listener) {
        if (ad != null) {
            ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    // Reporting happens before showStartTime is set and before the listener is
                    // told. The keyboard check started here is stopped in onAdClose.
                    AdEventReporter.reportShow(adInfo);
                    showStartTime = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onAdShow();
                    }
                    SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();
                    if (adInfo != null) {
                        AdPosRecorder.record(adInfo.packageName);
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    AdEventReporter.reportClick(adInfo);
                    if (listener != null) {
                        listener.onAdVideoBarClick();
                    }
                }

                @Override
                public void onAdClose() {
                    // Show duration is now minus showStartTime. Close is not forwarded to listener
                    // directly; FeedDialogUtils.showAgainDialog receives the listener instead, and
                    // AdStateManager is then told the ad closed.
                    AdEventReporter.reportClose(adInfo);
                    AdEventReporter.reportShowDuration(adInfo, System.currentTimeMillis() - showStartTime);
                    FeedDialogUtils.showAgainDialog(listener, adInfo);
                    AdStateManager.onAdClose(adInfo);
                    SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
                }

                @Override
                public void onVideoComplete() {
                    AdEventReporter.reportVideoComplete(adInfo);
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                }

                @Override
                public void onVideoError() {
                    if (listener != null) {
                        listener.onVideoError();
                    }
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                        int errorCode, String errorMsg) {
                    // Only reports an "ad_old_reward" event and never notifies listener. errorMsg
                    // is stored as given, while the other values go through String.valueOf, so a
                    // null rewardName becomes "null".
                    AdInfo info = adInfo;
                    long exposureTime = System.currentTimeMillis() - showStartTime;
                    Map<String, String> params = AdEventReporter.getReportParams(info);
                    params.put("exposureTime", String.valueOf(exposureTime));
                    params.put("rewardAmount", String.valueOf(rewardAmount));
                    params.put("rewardVerify", String.valueOf(rewardVerify));
                    params.put("rewardName", String.valueOf(rewardName));
                    params.put("errorCode", String.valueOf(errorCode));
                    params.put("errorMsg", errorMsg);
                    ReportHandler.onEvent("ad_old_reward", params);
                }

                @Override
                public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    AdInfo info = adInfo;
                    long exposureTime = System.currentTimeMillis() - showStartTime;
                    // Type 0 sets the global rewardArrived flag and reports "ad_reward". It
                    // removes click tips when tipsType is 3 and passes the reward to listener with
                    // amount 3000. Any other type is only reported, as "ad_reward_advanced".
                    if (rewardType == 0) {
                        AdManager.rewardArrived = true;
                        Map<String, String> params = AdEventReporter.getReportParams(info);
                        params.put("exposureTime", String.valueOf(exposureTime));
                        params.put("rewardType", String.valueOf(rewardType));
                        params.put("rewardVerify", String.valueOf(isRewardValid));
                        params.put("extraInfo", JsonUtils.getJson(extraInfo));
                        ReportHandler.onEvent("ad_reward", params);
                        if (info != null && info.tipsType == 3) {
                            ViewUtils.removeClickViewTips();
                        }
                        if (listener != null) {
                            listener.onRewardVerify(isRewardValid, AdManager.isSecondaryAdEnabled ? 2 : 1, 3000, "");
                        }
                    } else {
                        Map<String, String> params = AdEventReporter.getReportParams(info);
                        params.put("exposureTime", String.valueOf(exposureTime));
                        params.put("rewardType", String.valueOf(rewardType));
                        params.put("rewardVerify", String.valueOf(isRewardValid));
                        params.put("extraInfo", JsonUtils.getJson(extraInfo));
                        ReportHandler.onEvent("ad_reward_advanced", params);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    AdEventReporter.reportSkip(adInfo);
                    if (listener != null) {
                        listener.onSkippedVideo();
                    }
                }
            });
            // download-type ad
            if (ad.getInteractionType() == 4) {
                // downloadStarted and downloadFinished belong to this listener instance, so start
                // and finish are each reported at most once, however often the SDK repeats the
                // callbacks.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    private boolean downloadFinished;
                    private boolean downloadStarted;

                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Progress callbacks repeat during a download; only the first one reports
                        // the download start.
                        if (!downloadStarted) {
                            BLogger.d("UAD_LOG", "头条激励视频广告下载开始");
                            AdEventReporter.reportDownloadStart(adInfo);
                            downloadStarted = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        BLogger.d("UAD_LOG", "头条激励视频广告下载出错");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        // The finished flag is set even when adInfo is null, in which case no
                        // install is attempted.
                        if (!downloadFinished) {
                            BLogger.d("UAD_LOG", "头条激励视频广告下载完成");
                            AdEventReporter.reportDownloadFinish(adInfo);
                            if (adInfo != null) {
                                String packageName = adInfo.packageName;
                                BLogger.d("UAD_LOG", "准备安装头条激励视频广告 " + packageName);
                                TTInstallHelper.install(packageName, adInfo);
                            }
                            downloadFinished = true;
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }
        }
    }

    /**
     * Callbacks are registered only when the ad exists and reports isAdEnable; otherwise an error
     * is logged and nothing is bound, yet the show branch still calls showRewardVideoAd on the ad.
     */
    private void bindKsAdListener(KsRewardVideoAd ad, final UnionRewardAdInteractionListener listener) {
        if (ad != null && ad.isAdEnable()) {
            ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                private boolean downloadStarted;

                @Override
                public void onAdClicked() {
                    AdEventReporter.reportClick(adInfo);
                    if (listener != null) {
                        listener.onAdVideoBarClick();
                    }
                    // Only the first click on an app ad reports a download start and hands the
                    // package to KsInstallHelper; later clicks skip this because downloadStarted
                    // stays true.
                    if (adInfo.isApp && !downloadStarted) {
                        AdEventReporter.reportDownloadStart(adInfo);
                        KsInstallHelper.install(adInfo.packageName, adInfo);
                        downloadStarted = true;
                    }
                }

                @Override
                public void onPageDismiss() {
                    AdEventReporter.reportClose(adInfo);
                    AdEventReporter.reportShowDuration(adInfo, System.currentTimeMillis() - showStartTime);
                    FeedDialogUtils.showAgainDialog(listener, adInfo);
                    AdStateManager.onAdClose(adInfo);
                    SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // The detail string joins both codes with a colon, so code 1 and extra 2 give
                    // "1:2".
                    AdEventReporter.reportError(adInfo.sceneId, "ks", 60009, code + ":" + extra);
                    if (listener != null) {
                        listener.onVideoError();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    AdEventReporter.reportVideoComplete(adInfo);
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    BLogger.d("UAD", "onVideoSkipToEnd:" + playDuration);
                }

                @Override
                public void onVideoPlayStart() {
                    // Playback start stands in for the show event: it is reported, showStartTime
                    // is set and keyboard checking begins, matching the TT onAdShow path.
                    AdEventReporter.reportShow(adInfo);
                    showStartTime = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onAdShow();
                    }
                    SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();
                    if (adInfo != null) {
                        AdPosRecorder.record(adInfo.packageName);
                    }
                }

                @Override
                public void onRewardVerify() {
                    // The reward is reported and forwarded with amount 0; the other reward
                    // variants below do nothing.
                    AdEventReporter.reportRewardVerify(adInfo);
                    if (listener != null) {
                        listener.onRewardVerify(true, AdManager.isSecondaryAdEnabled ? 2 : 1, 0, "");
                    }
                }

                @Override
                public void onRewardVerify(Map<String, Object> extraInfo) {
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                }

                @Override
                public void onExtraRewardVerify(int extraRewardType) {
                }
            });
            return;
        }
        BLogger.e("UAD_LOG", "\u6682\u2f46\u53ef\u2f64\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\uff0c\u8bf7\u7b49\u5f85\u7f13\u5b58\u52a0\u8f7d\u6216\u8005\u91cd\u65b0\u5237\u65b0");
    }

    @Override
    public void showRewardVideoAd(final Activity activity) {
        BLogger.d("UAD_LOG", "showRewardVideoAd this.adSource " + this.adSource);

        // The activity is registered before the show work is posted, so it is recorded even if no
        // ad ends up showing.
        UnionActivityUtils.getInstance().setCurrentNotAdActivity(activity);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // skipAllowed stays false without adInfo. cacheTime is stamped when the runnable
                // runs, so it includes any delay in the main-thread queue.
                boolean skipAllowed = false;
                if (adInfo != null) {
                    adInfo.cacheTime = getCacheTime();
                    skipAllowed = adInfo.skipAllowed;
                }
                // The count rises on every attempt, including ones that end in a no-show report.
                UnionRewardAdCountUtils.addRewardAdCount();
                // "ctest" shares the adx path and adxAd. The listener is read when the runnable
                // runs, so it must be set before then. These callbacks forward to the listener
                // without reporting or keyboard checks.
                if (("adx".equalsIgnoreCase(adSource) || "ctest".equalsIgnoreCase(adSource))
                        && adxAd != null) {
                    final UnionRewardAdInteractionListener listener = interactionListener;
                    adxAd.setInteractionListener(new LiquidRewardVideoAd.InteractionListener() {
                        @Override
                        public void onAdShow() {
                            if (listener != null)
                                listener.onAdShow();
                        }

                        @Override
                        public void onAdClose() {
                            FeedDialogUtils.showAgainDialog(listener, adInfo);
                            AdStateManager.onAdClose(adInfo);
                        }

                        @Override
                        public void onVideoComplete() {
                            if (listener != null)
                                listener.onVideoComplete();
                        }

                        @Override
                        public void onRewardVerify() {
                            if (listener != null)
                                listener.onRewardVerify(true, AdManager.isSecondaryAdEnabled ? 2 : 1, 0, "");
                        }

                        @Override
                        public void onAdClick(int clickType) {
                            if (listener != null) {
                                listener.onAdVideoBarClick();
                            }
                        }

                    });
                    adxAd.showRewardVideoAd(activity, skipAllowed);
                    return;
                }

                // Clearing ttAd after showing means a second call finds it null and reaches the
                // final no-show report.
                if ("tt".equalsIgnoreCase(adSource)) {
                    if (ttAd != null) {
                        bindTTAdListener(ttAd, interactionListener);
                        ttAd.showRewardVideoAd(activity);
                        ttAd = null;
                        return;
                    }
                }

                if ("gdt".equalsIgnoreCase(adSource)) {
                    if (gdtAd != null) {
                        BLogger.d("UAD_LOG", "GDTHelper.showRewardVideoAd");
                        GdtAdHelper.showRewardVideoAd(gdtAd, adInfo);
                        return;
                    }
                }

                // The helper gets baiduAd as it stands, even null, and this branch always returns
                // before the final no-show report.
                if ("ssp".equalsIgnoreCase(adSource)) {
                    SspAdHelper.showRewardVideoAd(baiduAd, adInfo);
                    return;
                }

                if ("ks".equalsIgnoreCase(adSource)) {
                    if (ksAd != null) {
                        bindKsAdListener(ksAd, interactionListener);
                        ksAd.showRewardVideoAd(activity, null);
                        return;
                    }
                }

                if ("op".equalsIgnoreCase(adSource)) {
                    if (opAd != null) {
                        OpAdHelper.showRewardVideoAd(opAd);
                        return;
                    }
                }

                // An invalid ad is reported as not shown with a null AdInfo and the fixed source
                // "noah".
                if ("noah".equalsIgnoreCase(adSource)) {
                    if (noahAd != null) {
                        if (noahAd != null && noahAd.isValid()) {
                            BLogger.d("UAD_LOG", "noah 展示广告");
                            noahAd.show();
                        } else {
                            BLogger.d("UAD_LOG", "noah noShowRewardVideoAd");
                            AdEventReporter.reportNoShow(null, "noah");
                        }
                        return;
                    }
                }

                if ("smb".equalsIgnoreCase(adSource)) {
                    // adInfo is required because its sceneId goes into the show options. An
                    // exception while showing is caught and reported as not shown rather than
                    // propagated.
                    if (adInfo != null && sigmobAd != null) {
                        try {
                            if (sigmobAd != null && sigmobAd.isReady()) {
                                BLogger.d("UAD_LOG", "Sigmob reward show...");
                                HashMap<String, String> options = new HashMap<String, String>();
                                options.put("scene_id", String.valueOf(adInfo.sceneId));
                                options.put("scene_desc", "看视频奖励");//场景描述
                                sigmobAd.show(options);
                            } else {
                                BLogger.d("UAD_LOG", "Sigmob noShowRewardVideoAd:" + adInfo.id);
                                AdEventReporter.reportNoShow(adInfo, "smb");
                            }
                        } catch (Exception e) {
                            AdEventReporter.reportNoShow(adInfo, "smb");
                            BLogger.d("UAD_LOG", "Sigmob reward error:" + e.getMessage());
                            e.printStackTrace();
                        }
                        return;
                    } else {
                        BLogger.e("UAD_LOG", "noShowRewardVideoAd");
                        AdEventReporter.reportNoShow(adInfo, adSource);
                    }
                    return;
                }
                // Reached for unknown sources and for known sources whose ad object is null.
                BLogger.e("UAD_LOG", "noShowRewardVideoAd");
                AdEventReporter.reportNoShow(adInfo, adSource);
            }
        };
        // Returns immediately; the ad shows, or a no-show is reported, only once the main thread
        // runs the runnable.
        mainHandler.post(runnable);
    }
}
