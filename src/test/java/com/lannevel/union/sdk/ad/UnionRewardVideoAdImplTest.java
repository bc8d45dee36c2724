/*
 * Robolectric tests for UnionRewardVideoAdImpl across its ad sources. Each test wraps an SDK
 * reward-ad object with an AdInfo, shows it on the activity set up before each test, then invokes
 * the SDK listener callbacks by hand. Forwarded callbacks go through one shared listener into
 * calls, and report events are read from TestSupport. The static AdManager flags for reward
 * arrival and secondary ads are reset before every test so values set in one test do not carry
 * into the next.
 */
package com.lannevel.union.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.union.sdk.TestSupport;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.manager.AdManager;
import com.noah.api.RewardedVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnionRewardVideoAdImplTest {
    private final List<String> calls = new ArrayList<>();
    private final UnionRewardVideoAd.UnionRewardAdInteractionListener listener =
            new UnionRewardVideoAd.UnionRewardAdInteractionListener() {
                public void onAdShow() { calls.add("show"); }
                public void onAdVideoBarClick() { calls.add("click"); }
                public void onAdClose() { calls.add("close"); }
                public void onVideoComplete() { calls.add("complete"); }
                public void onVideoError() { calls.add("error"); }
                // The tag includes the reward index, so index 1 and index 2 are told apart in
                // calls.
                public void onRewardVerify(boolean verify, int index, int amount, String name) { calls.add("verify" + index); }
                public void onSkippedVideo() { calls.add("skip"); }
            };
    private Activity activity;

    @Before
    public void setUp() {
        TestSupport.init();
        AdManager.rewardArrived = false;
        AdManager.isSecondaryAdEnabled = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The package name is what install broadcasts are matched against, so only "com.example." plus
     * the source counts as this ad's install.
     */
    private AdInfo info(String source) {
        AdInfo info = new AdInfo();
        info.source = source;
        info.packageName = "com.example." + source;
        info.isApp = true;
        return info;
    }

    /**
     * Uses the source-only constructor; tests then assign the SDK object through a field, and a
     * wrapper left without one reports ad_no_show when shown.
     */
    private UnionRewardVideoAdImpl wrapper(String source) {
        UnionRewardVideoAdImpl ad = new UnionRewardVideoAdImpl(source);
        ad.setAdInfo(info(source));
        ad.setUnionRewardAdInteractionListener(listener);
        return ad;
    }

    private void show(UnionRewardVideoAdImpl ad) {
        ad.showRewardVideoAd(activity);
        TestSupport.idle();
    }

    private void installed(String pkg) {
        // A PACKAGE_ADDED broadcast with a package: URI; idling afterwards lets the wrapper's
        // receiver run before assertions.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        TestSupport.idle();
    }

    @Test
    public void ttShowPassesEventsRewardsClosesAndShowsOnce() {
        TTRewardVideoAd tt = new TTRewardVideoAd(3);
        UnionRewardVideoAdImpl ad = new UnionRewardVideoAdImpl(tt, info("tt"));
        ad.setUnionRewardAdInteractionListener(listener);
        show(ad);
        TTRewardVideoAd.RewardAdInteractionListener l = tt.getRewardAdInteractionListener();
        l.onAdVideoBarClick();
        l.onVideoComplete();
        l.onSkippedVideo();
        l.onVideoError();
        // The index-1 reward forwards verify1 and reports ad_reward_advanced without setting
        // rewardArrived. The first index-0 reward sets the flag and reports ad_reward but forwards
        // no verify; once isSecondaryAdEnabled is set, the repeat forwards index 2.
        l.onRewardArrived(true, 1, null);
        assertFalse(AdManager.rewardArrived);
        l.onRewardArrived(true, 0, null);
        assertTrue(AdManager.rewardArrived);
        AdManager.isSecondaryAdEnabled = true;
        l.onRewardArrived(true, 0, null);
        // Close forwards close, clears rewardArrived and reports ad_close then ad_show_duration.
        // Interaction type 3 leaves no download listener on the SDK ad.
        l.onAdClose();
        assertFalse(AdManager.rewardArrived);
        assertNull(tt.getDownloadListener());
        // A second show of the same wrapper only reports ad_no_show and forwards no show callback.
        show(ad);

        assertEquals(Arrays.asList("show", "click", "complete", "skip", "error", "verify1", "verify2", "close"), calls);
        assertEquals(Arrays.asList("ad_show", "ad_click", "ad_video_complete", "ad_skip", "ad_reward_advanced",
                "ad_reward", "ad_reward", "ad_close", "ad_show_duration", "ad_no_show"), TestSupport.events());
        SharedPreferences sp = activity.getSharedPreferences("union_sdk", Context.MODE_PRIVATE);
        // Both show attempts are counted, the refused one included, and the ad's package name is
        // stored.
        assertEquals(2, sp.getInt("reward_ad_count", 0));
        assertEquals("com.example.tt", sp.getString("reward_ad_package", null));
    }

    @Test
    public void ttDownloadAdReportsOnceAndWatchesItsInstall() {
        TTRewardVideoAd tt = new TTRewardVideoAd(4);
        new UnionRewardVideoAdImpl(tt, info("tt")).showRewardVideoAd(activity);
        TestSupport.idle();
        TTAppDownloadListener d = tt.getDownloadListener();
        // Repeated active and finished callbacks report start and finish once each. Another
        // package's install is ignored, and a second install of the same package reports nothing
        // more.
        d.onDownloadActive(100, 10, "a.apk", "A");
        d.onDownloadActive(100, 50, "a.apk", "A");
        d.onDownloadFinished(100, "a.apk", "A");
        d.onDownloadFinished(100, "a.apk", "A");
        installed("com.example.other");
        installed("com.example.tt");
        installed("com.example.tt");

        assertEquals(Arrays.asList("ad_show", "ad_download_start", "ad_download_finish", "ad_install"), TestSupport.events());
    }

    @Test
    public void ksBindsOnlyEnabledAdsAndWatchesInstallFromFirstClick() {
        KsRewardVideoAd disabled = new KsRewardVideoAd(false);
        UnionRewardVideoAdImpl off = wrapper("ks");
        off.ksAd = disabled;
        // A KS ad that is not enabled gets no listener and produces no callback or event at all.
        show(off);
        assertNull(disabled.getRewardAdInteractionListener());

        KsRewardVideoAd ks = new KsRewardVideoAd(true);
        UnionRewardVideoAdImpl ad = wrapper("ks");
        ad.ksAd = ks;
        show(ad);
        AdManager.rewardArrived = true;
        KsRewardVideoAd.RewardAdInteractionListener l = ks.getRewardAdInteractionListener();
        // The first click also reports ad_download_start and starts watching for the install; the
        // second click reports only ad_click. Dismissing forwards close and clears rewardArrived.
        l.onAdClicked();
        l.onAdClicked();
        installed("com.example.ks");
        l.onPageDismiss();

        assertFalse(AdManager.rewardArrived);
        assertEquals(Arrays.asList("show", "click", "click", "close"), calls);
        assertEquals(Arrays.asList("ad_show", "ad_click", "ad_download_start", "ad_click", "ad_install",
                "ad_close", "ad_show_duration"), TestSupport.events());
    }

    @Test
    public void adxShowPassesSkipFlagAndReachesTheListener() {
        LiquidRewardVideoAd adx = new LiquidRewardVideoAd("adx-1");
        AdInfo info = info("adx");
        // skipAllowed from AdInfo is passed to the adx ad on show, and its reward verification is
        // forwarded as index 1.
        info.skipAllowed = true;
        UnionRewardVideoAdImpl ad = new UnionRewardVideoAdImpl(adx, info);
        ad.setUnionRewardAdInteractionListener(listener);
        show(ad);
        adx.getInteractionListener().onRewardVerify();
        adx.getInteractionListener().onAdClose();

        assertTrue(adx.isSkipAllowed());
        assertEquals(Arrays.asList("show", "verify1", "close"), calls);
    }

    @Test
    public void otherSourcesShowThroughTheirSdkOrReportNoShow() {
        List<String> shown = new ArrayList<>();
        UnionRewardVideoAdImpl gdt = wrapper("gdt");
        // Each SDK object is built as ready with a runnable that runs when it is shown. Successful
        // shows report no events, and the Sigmob show options carry AdInfo.sceneId as scene_id.
        gdt.gdtAd = new RewardVideoAD(true, () -> shown.add("gdt"));
        UnionRewardVideoAdImpl ssp = wrapper("ssp");
        ssp.baiduAd = new com.baidu.mobads.sdk.api.RewardVideoAd(true, () -> shown.add("ssp"));
        UnionRewardVideoAdImpl op = wrapper("op");
        op.opAd = new com.heytap.msp.mobad.api.ad.RewardVideoAd(true, () -> shown.add("op"));
        UnionRewardVideoAdImpl noah = wrapper("noah");
        noah.noahAd = new RewardedVideoAd(true, () -> shown.add("noah"));
        UnionRewardVideoAdImpl smb = wrapper("smb");
        WindRewardVideoAd wind = new WindRewardVideoAd(true, () -> shown.add("smb"));
        smb.sigmobAd = wind;
        smb.getAdInfo().sceneId = "3";
        for (UnionRewardVideoAdImpl ad : Arrays.asList(gdt, ssp, op, noah, smb)) {
            show(ad);
        }
        assertEquals(Arrays.asList("gdt", "ssp", "op", "noah", "smb"), shown);
        assertEquals("3", wind.getShowOptions().get("scene_id"));
        assertTrue(TestSupport.events().isEmpty());

        // SDK objects that are not ready, and wrappers with no SDK object, each report one
        // ad_no_show per attempt. The counter still counts every attempt: 5 earlier shows plus
        // these 12 gives 17.
        gdt.gdtAd = new RewardVideoAD(false, null);
        ssp.baiduAd = new com.baidu.mobads.sdk.api.RewardVideoAd(false, null);
        op.opAd = new com.heytap.msp.mobad.api.ad.RewardVideoAd(false, null);
        noah.noahAd = new RewardedVideoAd(false, null);
        smb.sigmobAd = new WindRewardVideoAd(false, null);
        List<UnionRewardVideoAdImpl> missing = Arrays.asList(gdt, ssp, op, noah, smb,
                wrapper("gdt"), wrapper("ssp"), wrapper("op"), wrapper("noah"), wrapper("smb"), wrapper("ks"), wrapper("tt"));
        for (UnionRewardVideoAdImpl ad : missing) {
            show(ad);
        }
        assertEquals(Collections.nCopies(missing.size(), "ad_no_show"), TestSupport.events());
        assertEquals(5 + missing.size(), activity.getSharedPreferences("union_sdk", Context.MODE_PRIVATE)
                .getInt("reward_ad_count", 0));
    }

    @Test
    public void cpmAndValidity() throws InterruptedException {
        UnionRewardVideoAdImpl tt = wrapper("tt");
        tt.getAdInfo().cpm = "12";
        tt.getAdInfo().ctestCpm = "30";
        tt.getAdInfo().validTime = 300;
        UnionRewardVideoAdImpl ctest = wrapper("ctest");
        ctest.getAdInfo().ctestCpm = "30";
        ctest.getAdInfo().validTime = -1;
        UnionRewardVideoAdImpl adx = new UnionRewardVideoAdImpl(new LiquidRewardVideoAd("adx-1"), info("adx"));
        adx.getAdInfo().ctestCpm = "31";
        // tt reports its own cpm even with ctestCpm set, ctest and adx use ctestCpm, and a wrapper
        // with no AdInfo reports "0".
        assertEquals(Arrays.asList("12", "30", "31", "0"),
                Arrays.asList(tt.getCpm(), ctest.getCpm(), adx.getCpm(), new UnionRewardVideoAdImpl("tt").getCpm()));

        assertTrue(tt.isValid());
        // validTime 300 has lapsed after a real 350 ms sleep, so it is in milliseconds, while -1
        // still counts as valid after the same wait.
        Thread.sleep(350);
        assertFalse(tt.isValid());
        assertTrue(ctest.isValid());
    }
}
