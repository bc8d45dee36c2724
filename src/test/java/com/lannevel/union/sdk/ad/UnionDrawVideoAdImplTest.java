/*
 * Robolectric tests that drive UnionDrawVideoAdImpl over several ad SDK objects. They check what
 * each view holder shows after binding, which callbacks reach one recording listener, and which
 * report events TestSupport collects. Each ad is built in one of two ways: through
 * DrawVideoAdAdapter.requestAd, or by wrapping an SDK object directly with a slot that carries the
 * scene and slot type. The test then binds it by attaching Caller and requesting the draw view,
 * and fires the SDK callbacks by hand. Caller fills calls and rendered, so assertions compare the
 * exact order of forwarded callbacks. Time-driven behaviour is reached by stepping the main looper
 * in slices.
 */
package com.lannevel.union.sdk.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.TestSupport;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.adapter.DrawVideoAdAdapter;
import com.lannevel.union.sdk.manager.AdManager;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnionDrawVideoAdImplTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Ordered log of every callback Caller receives; assertions compare the whole list, so one
     * extra or missing callback fails the test.
     */
    private final List<String> calls = new ArrayList<>();
    private final Caller caller = new Caller();
    /**
     * Last view passed to onRenderSuccess, letting tests check which view the wrapper reported as
     * rendered.
     */
    private View rendered;

    @Before
    public void setUp() {
        // getPreloadDrawAd hands out the slot's preloaded ad only once (a second call returns
        // null, as a later test shows), so calling it here empties the slot before any preload
        // assertion.
        TestSupport.init("tt", "tt-unit", "gdt", "gdt-unit", "ks", "ks-unit");
        AdManager.getInstance().getPreloadDrawAd(TestSupport.SLOT);
    }

    @Test
    public void ttFeedAdLayoutFollowsTheScene() {
        // Scene 1 with slot type 0 binds into the TT holder, and binding forwards only the render
        // callback.
        TTDrawVideoAdViewHolder h = new TTDrawVideoAdViewHolder(bind(load("wf", 1, 0)));
        assertEquals(Arrays.asList("render"), calls);
        assertEquals("tt ad 1", h.ad_title.getText().toString());
        assertEquals(text(R.string.feed_ad_action_landing), h.ad_action.getText().toString());
        assertEquals(View.VISIBLE, h.ad_video_time.getVisibility());
        assertEquals(View.VISIBLE, h.adInfoContainer.getVisibility());

        // Interaction type 4 switches the action label to the download text, and scene 3 hides the
        // timer and info container that scene 1 showed.
        h = new TTDrawVideoAdViewHolder(bind(wrap(tt(4, "open"), 3)));
        assertEquals(text(R.string.feed_ad_action_download), h.ad_action.getText().toString());
        assertEquals(View.GONE, h.ad_video_time.getVisibility());
        assertEquals(View.GONE, h.adInfoContainer.getVisibility());

        // Scene 0 uses the DrawVideoAdViewHolder layout: the reported rendered view is its ad
        // container, and the names and descriptions come from the TTDrawFeedAd title and
        // description. The progress maximum equals the 15000 that wrap stores in
        // AdInfo.durationMs.
        DrawVideoAdViewHolder d = new DrawVideoAdViewHolder(bind(wrap(tt(3, text(R.string.view_detail)), 0)));
        assertEquals(rendered, d.layout_container_ad);
        assertEquals("tt ad", d.user_nick_name.getText().toString());
        assertEquals("tt ad", d.tv_app_name.getText().toString());
        assertTrue(d.tv_desc.getText().toString().startsWith("tt desc "));
        assertEquals("tt desc", d.tv_app_desc.getText().toString());
        assertEquals(15000, d.pb_ad.getMax());
        // Both action labels get " >" appended to the button text.
        assertEquals(text(R.string.view_detail) + " >", d.btn_video_ad_action.getText().toString());
        assertEquals(text(R.string.view_detail) + " >", d.tv_video_ad_action.getText().toString());
    }

    @Test
    public void renderRunsTheDetailAnimationAndCloseSlidesTheCardOut() {
        // Pausing the Choreographer keeps animations from finishing at once, so each idleFor step
        // sees the timeline. At 3 s the button is visible but unselected and the card hidden, by 5
        // s the button is selected, and by 7 s the card sits at translation 0 with the detail
        // block at -1000.
        ShadowChoreographer.setPaused(true);
        UnionDrawVideoAd ad = wrap(tt(3, "open"), 0);
        DrawVideoAdViewHolder h = new DrawVideoAdViewHolder(bind(ad));
        ad.render();
        idleFor(3000);
        assertEquals(View.VISIBLE, h.btn_video_ad_action.getVisibility());
        assertFalse(h.btn_video_ad_action.isSelected());
        assertEquals(View.GONE, h.rl_ad_detail_card.getVisibility());
        idleFor(2000);
        assertTrue(h.btn_video_ad_action.isSelected());
        idleFor(2000);
        assertEquals(View.VISIBLE, h.rl_ad_detail_card.getVisibility());
        assertEquals(0f, h.rl_ad_detail_card.getTranslationX(), 0);
        assertEquals(-1000f, h.ll_ad_detail.getTranslationX(), 0);

        // Closing swaps the two positions within a second: the card slides to -1000 and the detail
        // block returns to 0.
        h.iv_close.performClick();
        idleFor(1000);
        assertEquals(-1000f, h.rl_ad_detail_card.getTranslationX(), 0);
        assertEquals(0f, h.ll_ad_detail.getTranslationX(), 0);
    }

    @Test
    public void gdtAdShowsTheDetailCardInSceneZeroAndTheAppStatusElsewhere() {
        // The ad loaded by requestAd("tt") in scene 0 binds to the GDT holder: the detail card is
        // shown, the info container is hidden and the ad title appears in tv_app_desc.
        GDTDrawVideoAdViewHolder h = new GDTDrawVideoAdViewHolder(bind(load("tt", 0, 0)));
        assertEquals(View.VISIBLE, h.rl_ad_detail_card.getVisibility());
        assertEquals(View.GONE, h.adInfoContainer.getVisibility());
        assertEquals("gdt ad 1", h.tv_app_desc.getText().toString());
        assertEquals(text(R.string.feed_ad_action_landing), h.tv_video_ad_action.getText().toString());

        // A directly wrapped app ad in scene 2 shows its app status. setAppStatus rewrites the
        // label live: status 4 with progress 30 gives the percentage text, and status 1 gives the
        // open label.
        NativeUnifiedADData gdt = gdtApp();
        h = new GDTDrawVideoAdViewHolder(bind(new UnionDrawVideoAdImpl(gdt, new AdInfo(), 2, slot(2, 0))));
        assertEquals("gdt app", h.ad_title.getText().toString());
        assertEquals(text(R.string.feed_ad_action_download), h.ad_action.getText().toString());
        gdt.setAppStatus(4, 30);
        assertEquals("下载30%", h.ad_action.getText().toString());
        gdt.setAppStatus(1, 100);
        assertEquals(text(R.string.draw_ad_action_open), h.ad_action.getText().toString());
        assertEquals(Arrays.asList("render", "render"), calls);
    }

    @Test
    public void expressKsAndAdxAdsReportTheirRenderToTheCaller() {
        Robolectric.buildActivity(Activity.class).setup();
        // Slot type 1 loads an express ad whose render callback reports the bound view itself,
        // without a size.
        View express = bind(load("wf", 0, 1));
        assertEquals(express, rendered);
        // This ad is never bound through getDrawView; setting its listener is enough for it to
        // report render with size 320x470.
        UnionDrawVideoAd ks = load("gdt", 0, 0);
        ks.setInteractionListener(caller);
        // The adx wrapper returns the LiquidDrawVideoAd's own view as its draw view and takes its
        // id from that object.
        LiquidDrawVideoAd liquid = new LiquidDrawVideoAd(app, "adx-1", "adx ad", 12.5);
        UnionDrawVideoAd adx = new UnionDrawVideoAdImpl(liquid, new AdInfo(), slot(0, 0));
        assertEquals(liquid.getView(), bind(adx));
        assertEquals(rendered, liquid.getView());
        assertEquals(Arrays.asList("render", "render 320x470", "render"), calls);
        assertEquals("adx-1", adx.getId());
    }

    @Test
    public void titleClickOnADownloadAdAsksBeforeTheDownload() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnionDrawVideoAd tt = wrap(tt(4, "open"), 1);
        View title = new TTDrawVideoAdViewHolder(bind(tt)).layoutTitle;
        tt.setCustomItemClickListener(caller);
        // Each title click forwards onTitleClick with the interaction type and opens a
        // confirmation. The positive button forwards click and download and reports ad_click; the
        // negative one forwards cancel only.
        answer(title, DialogInterface.BUTTON_POSITIVE);
        answer(title, DialogInterface.BUTTON_NEGATIVE);
        // With the activity finished, a third click still forwards title 4 but opens no dialog and
        // forwards neither click nor download, so the shown-dialog count stays at two.
        activity.finish();
        title.performClick();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        Robolectric.buildActivity(Activity.class).setup();
        // A GDT app ad goes through the same confirm flow, with type 2 in its title callbacks.
        UnionDrawVideoAd gdt = new UnionDrawVideoAdImpl(gdtApp(), new AdInfo(), 2, slot(2, 0));
        title = new GDTDrawVideoAdViewHolder(bind(gdt)).layoutTitle;
        gdt.setCustomItemClickListener(caller);
        answer(title, DialogInterface.BUTTON_POSITIVE);
        answer(title, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("render", "title 4", "click", "download", "title 4", "cancel", "title 4",
                "render", "title 2", "click", "download", "title 2", "cancel"), calls);
        assertEquals(Arrays.asList("ad_click", "ad_click"), TestSupport.events());
    }

    @Test
    public void eventsAreReportedAndAShowPreloadsTheNextAd() {
        TTDrawFeedAd tt = tt(4, "open");
        UnionDrawVideoAd ad = wrap(tt, 1);
        TTDrawVideoAdViewHolder h = new TTDrawVideoAdViewHolder(bind(ad));
        ad.setVideoListener(caller);
        // The SDK show callback forwards show, reports ad_show then ad_exposure, and preloads the
        // next ad. That ad comes from tt-unit and is handed out once, leaving the slot empty
        // again.
        tt.getAdInteractionListener().onAdShow(tt);
        UnionDrawVideoAd next = AdManager.getInstance().getPreloadDrawAd(TestSupport.SLOT);
        assertEquals("tt-unit", next.getId());
        assertNull(AdManager.getInstance().getPreloadDrawAd(TestSupport.SLOT));
        h.layoutAction.performClick();
        TTFeedAd.VideoAdListener video = tt.getVideoAdListener();
        // Once playback starts, the timer counts down from the 15 s duration: 15s right away and
        // 12s after three seconds of looper time.
        video.onVideoAdStartPlay(tt);
        TestSupport.idle();
        assertEquals("15s", h.ad_video_time.getText().toString());
        idleFor(3000);
        assertEquals("12s", h.ad_video_time.getText().toString());
        // Pause reports ad_play_time, complete reports ad_video_complete and error reports
        // ad_error, and each also forwards one callback.
        video.onVideoAdPaused(tt);
        video.onVideoAdComplete(tt);
        video.onVideoError(1, 2);
        TTAppDownloadListener download = tt.getDownloadListener();
        // Each download callback fires twice, yet each download event is reported only once.
        // Finishing also reports ad_download_package, and none of the download callbacks reach
        // Caller.
        for (int i = 0; i < 2; i++) {
            download.onDownloadActive(100, 50, "f", "a");
            download.onDownloadFinished(100, "f", "a");
        }
        assertEquals(Arrays.asList("render", "show", "click", "start", "paused", "complete", "error"), calls);
        assertEquals(Arrays.asList("ad_show", "ad_exposure", "ad_click", "ad_play_time", "ad_video_complete",
                "ad_error", "ad_download_start", "ad_download_finish", "ad_download_package"), TestSupport.events());
    }

    @Test
    public void showsOfExpressKsAndGdtAdsAreReportedAndPreloadTheNextAd() {
        Robolectric.buildActivity(Activity.class).setup();
        TTNativeExpressAd express = new TTNativeExpressAd(app, 3);
        bind(new UnionDrawVideoAdImpl(express, new AdInfo(), slot(0, 1)));
        express.getExpressAdInteractionListener().onAdShow(rendered, 0);
        assertNotNull(AdManager.getInstance().getPreloadDrawAd(TestSupport.SLOT));
        KsDrawAd ks = new KsDrawAd(15000);
        // Setting the listener on the KS wrapper alone forwards its sized render; the later show
        // forwards show.
        new UnionDrawVideoAdImpl(ks, new AdInfo(), 0, slot(0, 0)).setInteractionListener(caller);
        ks.getAdInteractionListener().onAdShow();
        assertNotNull(AdManager.getInstance().getPreloadDrawAd(TestSupport.SLOT));
        NativeUnifiedADData gdt = gdtApp();
        bind(new UnionDrawVideoAdImpl(gdt, new AdInfo(), 2, slot(2, 0)));
        gdt.getNativeAdEventListener().onADExposed();
        assertNotNull(AdManager.getInstance().getPreloadDrawAd(TestSupport.SLOT));
        assertEquals(Arrays.asList("render", "show", "render 320x470", "show", "render", "show"), calls);
        assertEquals(Arrays.asList("ad_show", "ad_exposure", "ad_show", "ad_exposure", "ad_show", "ad_exposure"),
                TestSupport.events());
    }

    @Test
    public void aPauseAfterAResumeReportsOnlyThePlayTimeSinceTheResume() {
        Robolectric.buildActivity(Activity.class).setup();
        TTNativeExpressAd express = new TTNativeExpressAd(app, 3);
        bind(new UnionDrawVideoAdImpl(express, new AdInfo(), slot(0, 1)));
        TTNativeExpressAd.ExpressVideoAdListener expressVideo = express.getVideoAdListener();
        expressVideo.onVideoAdStartPlay();
        expressVideo.onVideoAdPaused();
        expressVideo.onVideoAdContinuePlay();
        expressVideo.onVideoAdPaused();
        KsDrawAd ks = new KsDrawAd(15000);
        new UnionDrawVideoAdImpl(ks, new AdInfo(), 0, slot(0, 0)).setInteractionListener(caller);
        KsDrawAd.AdInteractionListener ksEvents = ks.getAdInteractionListener();
        ksEvents.onVideoPlayStart();
        ksEvents.onVideoPlayPause();
        ksEvents.onVideoPlayResume();
        ksEvents.onVideoPlayPause();
        NativeUnifiedADData gdt = gdtApp();
        bind(new UnionDrawVideoAdImpl(gdt, new AdInfo(), 2, slot(2, 0)));
        NativeADMediaListener media = gdt.getMediaListener();
        media.onVideoStart();
        media.onVideoPause();
        media.onVideoResume();
        media.onVideoPause();
        for (int scene : new int[]{1, 0}) {
            TTDrawFeedAd tt = tt(3, "open");
            bind(wrap(tt, scene));
            TTFeedAd.VideoAdListener video = tt.getVideoAdListener();
            video.onVideoAdStartPlay(tt);
            video.onVideoAdPaused(tt);
            video.onVideoAdContinuePlay(tt);
            video.onVideoAdPaused(tt);
        }
        List<Long> playTimes = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReportHandler")) {
            // Group 1 captures the playTime value from ReportHandler log lines that begin with
            // ad_play_time.
            Matcher m = Pattern.compile("^ad_play_time .*playTime=(\\d+)").matcher(item.msg);
            if (m.find()) {
                playTimes.add(Long.parseLong(m.group(1)));
            }
        }
        assertEquals(10, playTimes.size());
        for (long playTime : playTimes) {
            // Playback here takes almost no looper time, so every value must stay far below 60000
            // ms; the second pause is timed from the resume, not from an earlier or unset start.
            assertTrue("play time " + playTime, playTime < 60000);
        }
    }

    @Test
    public void releaseKeepsLateCallbacksFromTheCaller() {
        // The SDK listeners are captured before release and invoked afterwards; nothing new
        // reaches Caller, so only the bind-time render stays in calls.
        TTDrawFeedAd tt = tt(3, "open");
        UnionDrawVideoAd ad = wrap(tt, 2);
        bind(ad);
        ad.setVideoListener(caller);
        TTNativeAd.AdInteractionListener events = tt.getAdInteractionListener();
        TTFeedAd.VideoAdListener video = tt.getVideoAdListener();
        ad.release();
        events.onAdShow(tt);
        video.onVideoAdComplete(tt);
        assertEquals(Arrays.asList("render"), calls);
    }

    @Test
    @Config(instrumentedPackages = "com.lannevel.union.sdk.ad")
    public void aLoadedAdIsValidForTwentyMinutes() {
        UnionDrawVideoAd ad = load("wf", 0, 0);
        idleFor(20 * 60000 - 1);
        assertTrue(ad.isValid());
        idleFor(1);
        assertFalse(ad.isValid());
    }

    /**
     * Slot type 1 selects the express path in these tests, and the scene picks the layout variant.
     */
    private UnionAdSlot slot(int scene, int type) {
        UnionAdSlot slot = new UnionAdSlot(TestSupport.SLOT);
        slot.setScene(scene);
        slot.setSlotType(type);
        return slot;
    }

    /**
     * The listener collects ads synchronously and onError is ignored, so ads.get(0) throws
     * IndexOutOfBoundsException if the request fails or delivers later.
     */
    private UnionDrawVideoAd load(String name, int scene, int type) {
        final List<UnionDrawVideoAd> ads = new ArrayList<>();
        new DrawVideoAdAdapter(slot(scene, type), new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            @Override
            public void onDrawVideoAdLoad(List<UnionDrawVideoAd> loaded) {
                ads.addAll(loaded);
            }

            @Override
            public void onError(int code, String message) {
            }
        }).requestAd(name);
        return ads.get(0);
    }

    private TTDrawFeedAd tt(int interactionType, String buttonText) {
        return new TTDrawFeedAd(app, "tt ad", "tt desc", buttonText, null, null, interactionType, null, 15);
    }

    private NativeUnifiedADData gdtApp() {
        return new NativeUnifiedADData("gdt app", null, true, "app", 2, 15000L);
    }

    /**
     * Bypasses the adapter, wrapping the TT draw ad with durationMs 15000 in slot type 0 and the
     * given scene.
     */
    private UnionDrawVideoAd wrap(TTDrawFeedAd ad, int scene) {
        AdInfo info = new AdInfo();
        info.durationMs = 15000;
        return new UnionDrawVideoAdImpl(ad, info, slot(scene, 0));
    }

    /**
     * The listener is attached before getDrawView, so a render callback fired while the view is
     * built reaches Caller.
     */
    private View bind(UnionDrawVideoAd ad) {
        ad.setInteractionListener(caller);
        return ad.getDrawView();
    }

    /**
     * Clicks the title, asserts a confirmation AlertDialog is showing, presses the given button,
     * then drains queued work so the resulting callbacks land before the next step.
     */
    private void answer(View title, int button) {
        title.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        TestSupport.idle();
    }

    private String text(int id) {
        return app.getString(id);
    }

    /**
     * Advances the main looper in slices of at most 100 ms rather than one jump, so repeating
     * timers and animation frames run at each step. For example, 250 ms runs as slices of 100, 100
     * and 50.
     */
    private static void idleFor(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - t)));
        }
    }

    /**
     * Records each callback as a short tag. onRenderSuccess also stores the view and adds the size
     * only when the width is positive, e.g. "render 320x470".
     */
    private final class Caller implements UnionDrawVideoAd.InteractionListener, UnionDrawVideoAd.VideoListener,
            UnionDrawVideoAd.CustomItemClickListener {
        public void onAdClick(View view, int type) { calls.add("click"); }
        public void onAdShow(View view, int type) { calls.add("show"); }
        public void onRenderFail(View view, String msg, int code) { calls.add("fail"); }
        public void onRenderSuccess(View view, float w, float h) {
            rendered = view;
            calls.add(w > 0 ? "render " + (int) w + "x" + (int) h : "render");
        }
        public void onVideoLoad() { calls.add("load"); }
        public void onVideoError(int code, int extra) { calls.add("error"); }
        public void onVideoAdStartPlay() { calls.add("start"); }
        public void onVideoAdPaused() { calls.add("paused"); }
        public void onVideoAdContinuePlay() { calls.add("resume"); }
        public void onProgressUpdate(long current, long duration) { calls.add("progress"); }
        public void onVideoAdComplete() { calls.add("complete"); }
        public void onCancel() { calls.add("cancel"); }
        public void onDownload() { calls.add("download"); }
        public void onTitleClick(int type) { calls.add("title " + type); }
    }
}
