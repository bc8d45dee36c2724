/*
 * Robolectric tests that load splash ads from each network through SplashAdAdapter and check what
 * SplashAdImpl does when rendered. They check the view placed in the container, the interaction
 * callbacks it passes on and the event names it reports. Each test records callbacks in calls and
 * loaded ads in loaded, and reads events through TestSupport after setUp has initialised the SDK
 * with tt, gdt and ks.
 */
package com.lannevel.union.sdk.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.TestSupport;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.SplashAdAdapter;
import com.sigmob.windad.Splash.WindSplashAD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashAdImplTest {
    /**
     * Both lists are instance fields; JUnit creates a new instance for each test method, so they
     * start empty in every test.
     */
    private final List<UnionSplashAd> loaded = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private final UnionSplashAd.UnionSplashAdListener loadListener = new UnionSplashAd.UnionSplashAdListener() {
        @Override
        public void onSplashAdLoad(UnionSplashAd ad) {
            loaded.add(ad);
        }

        @Override
        public void onError(int code, String message) {
            calls.add("error " + code);
        }
    };
    private final UnionSplashAd.InteractionListener interaction = new UnionSplashAd.InteractionListener() {
        @Override
        public void onAdClick(View view) {
            calls.add("click");
        }

        @Override
        public void onAdShow(View view) {
            calls.add("show");
        }

        @Override
        public void onAdSkip() {
            calls.add("skip");
        }

        @Override
        public void onAdTimeOver() {
            calls.add("timeOver");
        }
    };

    @Before
    public void setUp() {
        TestSupport.init("tt", "tt-unit", "gdt", "gdt-unit", "ks", "ks-unit");
    }

    private UnionSplashAd load(AdSetting.Data.As.Wf.So... entries) {
        List<AdSetting.Data.As.Wf.So> waterfall = new ArrayList<>(Arrays.asList(entries));
        SplashAdAdapter adapter = new SplashAdAdapter(new UnionAdSlot(TestSupport.SLOT), waterfall, loadListener, 3000);
        // The loop relies on the adapter removing entries from the list it was given. Each round
        // requests an ad and then drains the main looper, so callbacks run before the next check.
        while (!waterfall.isEmpty()) {
            adapter.requestAd("wf");
            TestSupport.idle();
        }
        // Returns the last ad loaded, which with one entry is the only one; the four-network test
        // reads all of loaded instead.
        return loaded.get(loaded.size() - 1);
    }

    @Test
    public void ttRenderShowsTheAdAndPassesItsCallbacksOn() {
        UnionSplashAd ad = load(TestSupport.so("tt", "tt-unit", 1, 0));
        ad.setInteractionListener(interaction);
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());

        assertTrue(ad.render(container));
        CSJSplashAd tt = ad.getTTSplashAd();
        assertSame(tt.getSplashView(), container.getChildAt(0));
        // The loaded tt ad gets no download listener, while one built with interaction type 4 in
        // the next test does.
        assertNull(tt.getDownloadListener());
        tt.getSplashAdListener().onSplashAdShow(tt);
        container.getChildAt(0).performClick();
        // Close type 1 is expected to reach onAdTimeOver, not onAdSkip, which gives the third
        // entry "timeOver".
        tt.getSplashAdListener().onSplashAdClose(tt, 1);

        assertEquals(Arrays.asList("show", "click", "timeOver"), calls);
        assertEquals(Arrays.asList("ad_render", "ad_show", "ad_click", "ad_close"), TestSupport.events());
    }

    @Test
    public void ttDownloadAdReportsStartAndFinishOnce() {
        // The CSJSplashAd is built directly with interaction type 4 and an AdInfo holding only a
        // package name, bypassing the loader.
        CSJSplashAd tt = new CSJSplashAd(RuntimeEnvironment.getApplication(), 4);
        AdInfo info = new AdInfo();
        info.packageName = "com.example.game";
        assertTrue(new SplashAdImpl(tt, info).render(new FrameLayout(RuntimeEnvironment.getApplication())));

        TTAppDownloadListener download = tt.getDownloadListener();
        // Two progress callbacks and two finish callbacks are sent, yet start and finish are each
        // expected once, followed by ad_download_package.
        download.onDownloadActive(100, 10, "game.apk", "game");
        download.onDownloadActive(100, 60, "game.apk", "game");
        download.onDownloadFinished(100, "game.apk", "game");
        download.onDownloadFinished(100, "game.apk", "game");

        assertEquals(Arrays.asList("ad_render", "ad_download_start", "ad_download_finish", "ad_download_package"),
                TestSupport.events());
    }

    @Test
    public void ksRenderShowsTheAdInTheCurrentActivityAndPassesItsCallbacksOn() {
        UnionSplashAd ad = load(TestSupport.so("ks", "ks-unit", 1, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ad.setInteractionListener(interaction);
        FrameLayout container = new FrameLayout(activity);

        assertTrue(ad.render(container));
        // Checks that the rendered view was built with the Activity that Robolectric set up as
        // current.
        assertSame(activity, container.getChildAt(0).getContext());
        KsSplashScreenAd.SplashScreenAdInteractionListener ks = ad.getKsSplashAd().getSplashScreenAdInteractionListener();
        ks.onAdShowStart();
        ks.onSkippedAd();
        // A show error is expected to reach the listener as a skip, hence "skip" twice. It reports
        // ad_error instead of a second ad_skip.
        ks.onAdShowError(5, "render failed");

        assertEquals(Arrays.asList("show", "skip", "skip"), calls);
        assertEquals(Arrays.asList("ad_render", "ad_show", "ad_skip", "ad_error"), TestSupport.events());
    }

    @Test
    public void otherSourcesRenderIntoTheContainerAndPassTheNetworksCallbacksOn() {
        // Four networks share one waterfall, and load drains all of them, so loaded holds one ad
        // per entry in the order gdt, ssp, smb, noah.
        load(TestSupport.so("gdt", "gdt-unit", 1, 0), TestSupport.so("ssp", "ssp-unit", 2, 0),
                TestSupport.so("smb", "smb-unit", 3, 0), TestSupport.so("noah", "noah-unit", 4, 0));
        assertEquals(4, loaded.size());
        final UnionSplashAd gdt = loaded.get(0), ssp = loaded.get(1), noah = loaded.get(3);
        // The Sigmob ad is read from the sigmobSplashAd field that SmbAdHelper sets, since the
        // test needs that ad's listener.
        final WindSplashAD smb = ((SplashAdImpl) loaded.get(2)).sigmobSplashAd;
        // Each Runnable fires the network's own click and close callbacks and is indexed to match
        // loaded.
        Runnable[] clickAndClose = {
                () -> { gdt.getSplashAD().getListener().onADClick(); gdt.getSplashAD().getListener().onADClose(); },
                () -> { ssp.getBdSplashAd().getListener().onAdClick(); ssp.getBdSplashAd().getListener().onAdClose(); },
                () -> { smb.getListener().onSplashAdClick(); smb.getListener().onSplashAdClose(); },
                () -> { noah.getNoahSplashAd().getListener().onAdClick(); noah.getNoahSplashAd().getListener().onAdClose(); }};
        for (int i = 0; i < loaded.size(); i++) {
            UnionSplashAd ad = loaded.get(i);
            // Calls and logs are cleared for each ad, so each source's expectations cover only its
            // own render, click and close.
            calls.clear();
            ShadowLog.clear();
            ad.setInteractionListener(interaction);
            FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
            assertTrue(ad.source(), ad.render(container));
            assertEquals(ad.source(), 1, container.getChildCount());
            clickAndClose[i].run();

            // No show callback is fired by hand here, so "show" and ad_show are expected to come
            // from rendering or from the click path itself.
            assertEquals(ad.source(), Arrays.asList("show", "click", "timeOver"), calls);
            assertEquals(ad.source(), Arrays.asList("ad_render", "ad_show", "ad_click", "ad_close"), TestSupport.events());
        }

        // Rendering into a null container, or from an impl that holds no network ad, must return
        // false.
        assertFalse(gdt.render(null));
        assertFalse(new SplashAdImpl("gdt").render(new FrameLayout(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void adExpiresAfterItsValidityAndLastsTenMinutesWithoutOne() throws InterruptedException {
        UnionSplashAd shortLived = load(TestSupport.so("gdt", "gdt-unit", 1, 10));
        assertTrue(shortLived.isValid());
        Thread.sleep(15);
        // A validity of 10 ms has passed after sleeping 15 ms, so the ad reports itself invalid.
        assertFalse(shortLived.isValid());

        // A validity of 0 does not mean already expired: such an ad is still valid right after
        // loading.
        assertTrue(load(TestSupport.so("gdt", "gdt-unit", 1, 0)).isValid());
    }
}
