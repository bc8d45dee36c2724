/*
 * Turns ad lifecycle events into ReportHandler.onEvent calls, each a fixed event name plus a
 * string map. getReportParams builds the shared map from an AdInfo, and the simple report methods
 * send it unchanged. Play time, show duration and no-show each add or overwrite one key before
 * sending. reportError builds its own map without an AdInfo.
 */
package com.lannevel.union.sdk.report;

import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.union.sdk.ad.AdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告事件上报，每个事件以一个名字经 ReportHandler 发出
 */
public final class AdEventReporter {

    /**
     * A null info yields an empty but mutable map, so callers can still add keys. AdInfo fields
     * that are null are stored as null values, which HashMap allows.
     */
    public static Map<String, String> getReportParams(AdInfo info) {
        Map<String, String> params = new HashMap<>();
        if (info != null) {
            params.put("id", info.id);
            params.put("slotId", info.slotId);
            params.put("sceneId", info.sceneId);
            params.put("source", info.source);
            params.put("cpm", info.cpm);
            params.put("wfSort", info.wfSort);
            params.put("cacheTime", info.cacheTime);
        }
        return params;
    }

    private static void report(String event, AdInfo info) {
        ReportHandler.onEvent(event, getReportParams(info));
    }

    public static void reportShow(AdInfo info) {
        report("ad_show", info);
    }

    public static void reportClick(AdInfo info) {
        report("ad_click", info);
    }

    public static void reportExposure(AdInfo info) {
        report("ad_exposure", info);
    }

    public static void reportRender(AdInfo info) {
        report("ad_render", info);
    }

    public static void reportClose(AdInfo info) {
        report("ad_close", info);
    }

    public static void reportSkip(AdInfo info) {
        report("ad_skip", info);
    }

    public static void reportDownloadStart(AdInfo info) {
        report("ad_download_start", info);
    }

    public static void reportDownloadFinish(AdInfo info) {
        report("ad_download_finish", info);
    }

    public static void reportVideoComplete(AdInfo info) {
        report("ad_video_complete", info);
    }

    public static void reportRewardVerify(AdInfo info) {
        report("ad_reward_verify", info);
    }

    public static void reportPlayTime(AdInfo info, long playTime) {
        Map<String, String> params = getReportParams(info);
        // For example, reportPlayTime(info, 3200) sends ad_play_time with all the ad keys plus
        // playTime "3200".
        params.put("playTime", String.valueOf(playTime));
        ReportHandler.onEvent("ad_play_time", params);
    }

    public static void reportShowDuration(AdInfo info, long duration) {
        Map<String, String> params = getReportParams(info);
        params.put("showDuration", String.valueOf(duration));
        ReportHandler.onEvent("ad_show_duration", params);
    }

    public static void reportNoShow(AdInfo info, String source) {
        Map<String, String> params = getReportParams(info);
        // The given source replaces the AdInfo's source value, since both use the key "source".
        params.put("source", source);
        ReportHandler.onEvent("ad_no_show", params);
    }

    public static void reportError(String id, String source, int code, String msg) {
        // Errors are reported without an AdInfo, so only id, source, the code as text and the
        // message are sent; code 5 becomes "5".
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("source", source);
        params.put("code", String.valueOf(code));
        params.put("msg", msg);
        ReportHandler.onEvent("ad_error", params);
    }
}
