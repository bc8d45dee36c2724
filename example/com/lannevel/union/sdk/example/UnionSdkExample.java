/*
 * Runs the library the way an app would, inside Robolectric's Android. It starts the SDK with
 * platform app ids and an ad setting, then fills a splash, a draw and a feed slot through their
 * adapters, and shows a reward video built by hand. Each listener prints what the library hands
 * back. The main looper is idled after the splash request and after the reward show, so work
 * queued on the main thread runs before the test moves on or ends.
 */
package com.lannevel.union.sdk.example;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.ad.AdInfo;
import com.lannevel.union.sdk.ad.UnionRewardVideoAdImpl;
import com.lannevel.union.sdk.adapter.DrawVideoAdAdapter;
import com.lannevel.union.sdk.adapter.FeedAdAdapter;
import com.lannevel.union.sdk.adapter.SplashAdAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The library used as an app uses it, on Robolectric's Android: start the SDK, fill a splash, a
 * draw and a feed slot, and show a reward video. Each line printed comes from the library's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionSdkExample {

    @Test
    public void run() {
        // Robolectric supplies the Application, which serves as the context that init stores for
        // all later loads.
        Application app = RuntimeEnvironment.getApplication();
        // Keys are the platform names that AdUnionTool.getAppId is later queried with, so a
        // platform missing here reads back null.
        Map<String, String> appIds = new HashMap<>();
        appIds.put("tt", "5001001");
        appIds.put("gdt", "1100220033");
        // One As entry per ad kind; get(0) below relies on splash being first in this list.
        AdSetting setting = new AdSetting(new AdSetting.Data(Arrays.asList(
                // the splash waterfall: tt has no unit id, so the fill falls through to gdt
                new As("splash", new Wf(Arrays.asList(new So("tt", "", 1, 0, "30"), new So("gdt", "8020001", 2, 600000, "25")))),
                new As("draw", new Wf(Arrays.asList(new So("tt", "945001", 1, 0, "20")))),
                new As("feed", new Wf(Arrays.asList(new So("gdt", "6030001", 1, 0, "15")))))));
        // Must run before any adapter, because loaders such as the gdt feed loader read the
        // context that init stores.
        AdUnionTool.getAdTool().init(app, appIds, setting);
        // setup() drives the activity through create, start and resume, so it can host ad views
        // and the reward show.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The splash listener renders into this container, and its child count shows whether
        // render added a view.
        final FrameLayout container = new FrameLayout(activity);
        // Copying into a new ArrayList gives the adapter its own list, so nothing it does to the
        // list reaches the setting's fixed-size Arrays.asList.
        List<So> waterfall = new ArrayList<>(setting.getData().getAs().get(0).getWf().getSo());
        new SplashAdAdapter(new UnionAdSlot("splash"), waterfall, new UnionSplashAd.UnionSplashAdListener() {
            @Override
            public void onSplashAdLoad(UnionSplashAd ad) {
                // Java evaluates the concatenation left to right, so render(container) runs before
                // getChildCount and the printed count includes whatever render added.
                System.out.println("splash: " + ad.source() + " unit " + ad.getId() + " cpm " + ad.getCpm()
                        + " valid " + ad.isValid() + ", rendered " + ad.render(container)
                        + " into a container of " + container.getChildCount() + " view(s)");
            }

            @Override
            public void onError(int code, String message) {
                System.out.println("splash error " + code + " " + message);
            }
        }, 3000).requestAd("");
        // Robolectric's main looper does not run posted work until idled, so a splash result
        // posted to the main thread only arrives here.
        shadowOf(Looper.getMainLooper()).idle();

        new DrawVideoAdAdapter(new UnionAdSlot("draw"), new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            @Override
            public void onDrawVideoAdLoad(List<UnionDrawVideoAd> ads) {
                // Takes the first ad without checking, so an empty list would throw
                // IndexOutOfBoundsException.
                UnionDrawVideoAd ad = ads.get(0);
                // The listener is set before render() so that render's success or failure
                // callbacks have somewhere to go.
                ad.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
                    @Override
                    public void onAdClick(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        System.out.println("draw render failed " + code + " " + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        System.out.println("draw render success: " + view.getClass().getSimpleName());
                    }
                });
                // The outcome is reported through onRenderSuccess or onRenderFail above, not
                // through a return value.
                ad.render();
                System.out.println("draw: " + ad.source() + " unit " + ad.getId() + " \"" + ad.getTitle() + "\" "
                        + ad.getVideoDuration() + " s, view " + ad.getDrawView().getClass().getSimpleName());
            }

            @Override
            public void onError(int code, String message) {
                System.out.println("draw error " + code + " " + message);
            }
        }).requestAd("");

        new FeedAdAdapter(new UnionAdSlot("feed"), new UnionFeedAd.UnionFeedAdListener() {
            @Override
            public void onFeedAdLoad(List<UnionFeedAd> ads) {
                // Prints every ad the loader delivered, reading source, unit id and title from
                // each ad's AdInfo.
                for (UnionFeedAd ad : ads) {
                    System.out.println("feed: " + ad.getAdInfo().source + " unit " + ad.getAdInfo().id
                            + " \"" + ad.getAdInfo().title + "\"");
                }
            }

            @Override
            public void onError(int code, String message) {
                System.out.println("feed error " + code + " " + message);
            }
        }).requestAd("tt");

        // Only id and source are filled, so the other AdInfo fields keep their defaults: null
        // strings, false and 0.
        AdInfo rewardInfo = new AdInfo();
        rewardInfo.id = "945002";
        rewardInfo.source = "tt";
        // Builds the reward wrapper directly around a platform ad, with no adapter and no
        // waterfall involved.
        UnionRewardVideoAdImpl reward = new UnionRewardVideoAdImpl(new TTRewardVideoAd(3), rewardInfo);
        reward.setUnionRewardAdInteractionListener(new UnionRewardVideoAd.UnionRewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // The anonymous class can use reward because the local is never reassigned and so
                // is effectively final.
                System.out.println("reward: " + reward.source() + " unit " + reward.getId() + " onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int adIndex, int rewardAmount, String rewardName) {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        reward.showRewardVideoAd(activity);
        // Runs whatever the show posted to the main looper, so callbacks delivered that way print
        // before the test returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
