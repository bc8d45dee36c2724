/*
 * Wraps one draw-style video ad from one of several sources and exposes it through
 * UnionDrawVideoAd. Each constructor fills one backing ad field and sets source to "tt", "ks",
 * "adx" or "gdt", and the getters branch on source. setInteractionListener does the per-source
 * setup: it inflates and fills the layouts, registers click views and attaches the listener
 * classes of this package, which read and write this object's package-visible fields. render()
 * then starts adx playback or the TT detail animation, and release() drops references. One static
 * countdown timer and its owner are shared by all instances for the scene-1 remaining-time label.
 */
package com.lannevel.union.sdk.ad;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.manager.AdManager;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public final class UnionDrawVideoAdImpl implements UnionDrawVideoAd {
    /**
     * 播放开始时间
     */
    long playStartTime = 0;
    /**
     * Set by each constructor; getCacheTime and isValid measure the ad's age from this value.
     */
    private long createTime = 0;
    /**
     * Every constructor overwrites this. The getters compare it ignoring case, and an ad whose
     * matching backing field is null falls through to the default result, such as "" or null.
     */
    private String source = "tt";
    private LiquidDrawVideoAd adxDrawAd;
    private TTDrawFeedAd ttDrawFeedAd;
    private TTNativeExpressAd ttExpressAd;
    private KsDrawAd ksDrawAd;
    private NativeUnifiedADData gdtAd;
    /**
     * Built in setInteractionListener for the TT draw feed and GDT ads. getDrawView returns it for
     * those two, while for express, KS and adx ads it asks the ad object for its view.
     */
    private View drawView;
    /**
     * The listener classes of this package read this field directly for reports and timings. It
     * may be null, and several getters fall back to a default when it is.
     */
    AdInfo adInfo;
    /**
     * Only the TT draw feed ad outside scenes 1 to 3 uses it; render() cancels the old animator
     * before loading a new one.
     */
    private Animator detailAnimator;
    /**
     * Filled only on the TT draw feed path outside scenes 1 to 3; render() and the close and
     * detail listeners read it.
     */
    DrawVideoAdViewHolder drawViewHolder;
    /**
     * Filled for the TT draw feed ad in scenes 1 to 3; FeedCountDownTimer,
     * RenderNativeInteractionListener and DownloadDialogCallback read it.
     */
    TTDrawVideoAdViewHolder ttViewHolder;
    /**
     * Read by the KS countdown timers to show the seconds left.
     */
    KSDrawVideoAdViewHolder ksViewHolder;
    private GDTDrawVideoAdViewHolder gdtViewHolder;
    /**
     * Set once by setInteractionListener; later calls leave the first listener in place.
     */
    UnionDrawVideoAd.InteractionListener interactionListener;

    UnionDrawVideoAd.VideoListener videoListener;
    UnionDrawVideoAd.CustomItemClickListener customItemClickListener;
    UnionAdSlot adSlot;
    /**
     * Static, so one countdown exists for the whole process: starting a countdown on any ad
     * cancels the one that was running.
     */
    static CountDownTimer countDownTimer;
    /**
     * The ad whose playback started countDownTimer. Only its own pause cancels the timer.
     */
    static UnionDrawVideoAdImpl countDownOwner;
    /**
     * Milliseconds of video left for the scene-1 countdown. It is set to the full duration on
     * start, lowered by 1000 per tick, and used to size the timer built on resume.
     */
    long remainingVideoTime;
    /**
     * Chooses the layout and the countdown behaviour; the express and adx constructors leave it at
     * 0.
     */
    int scene;

    public UnionDrawVideoAdImpl(TTDrawFeedAd ad, AdInfo adInfo, UnionAdSlot adSlot) {
        this.source = "tt";
        this.ttDrawFeedAd = ad;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
        // Read from the slot here, while the KS and GDT constructors take it as an argument.
        this.scene = adSlot.getScene();
    }

    /**
     * 用于构建TT的渲染广告
     */
    public UnionDrawVideoAdImpl(TTNativeExpressAd ad, AdInfo adInfo, UnionAdSlot adSlot) {
        this.source = "tt";
        this.ttExpressAd = ad;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * 用于构建快手的Draw广告.
     */
    public UnionDrawVideoAdImpl(KsDrawAd ad, AdInfo adInfo, int scene, UnionAdSlot adSlot) {
        this.source = "ks";
        this.ksDrawAd = ad;
        this.adInfo = adInfo;
        this.scene = scene;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * 用于构建Liquid渲染广告.
     */
    public UnionDrawVideoAdImpl(LiquidDrawVideoAd ad, AdInfo adInfo, UnionAdSlot adSlot) {
        this.source = "adx";
        this.adxDrawAd = ad;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * 用于构建GDT渲染广告.
     */
    public UnionDrawVideoAdImpl(NativeUnifiedADData ad, AdInfo adInfo, int scene, UnionAdSlot adSlot) {
        this.source = "gdt";
        this.gdtAd = ad;
        this.adInfo = adInfo;
        this.scene = scene;
        this.adSlot = adSlot;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * 获取广告信息
     */
    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * 释放广告
     */
    @Override
    public void destroy() {
        // Only the GDT and TT draw feed objects are destroyed here; release() destroys the adx and
        // express ones.
        if (gdtAd != null) {
            gdtAd.destroy();
        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd.destroy();
        }
    }

    /**
     * 获取缓存时长（秒）
     */
    @Override
    public String getCacheTime() {
        // Whole seconds since construction, as a string; an age of 65432 ms gives "65".
        return (System.currentTimeMillis() - createTime) / 1000 + "";
    }

    @Override
    public String getCpm() {
        if (adInfo != null) {
            return adInfo.cpm;
        }
        // Without ad info the CPM is reported as "0".
        return "0";
    }

    /**
     * 获取渲染视频广告的View
     */
    @Override
    public View getDrawView() {
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            return adxDrawAd.getView();
        }
        if ("tt".equalsIgnoreCase(source) && ttDrawFeedAd != null) {
            return drawView;
        }
        if ("tt".equalsIgnoreCase(source) && ttExpressAd != null) {
            return ttExpressAd.getExpressAdView();
        }
        if ("ks".equalsIgnoreCase(source) && ksDrawAd != null) {
            // The KS view is requested for the current activity on each call.
            Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
            return ksDrawAd.getDrawView(activity);
        }
        if ("gdt".equalsIgnoreCase(source) && gdtAd != null) {
            return drawView;
        }
        // Reached when the backing field for the current source is null.
        return null;
    }

    @Override
    public String getId() {
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            return adxDrawAd.getId();
        }
        // Both TT kinds, draw feed and express, take the id from adInfo.
        if ("tt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.id;
        }
        if ("ks".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.id;
        }
        if ("gdt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.id;
        }
        // Returned when ad info is missing for a non-adx source.
        return "";
    }

    @Override
    public int getProType() {
        // -1 when there is no ad info.
        return adInfo == null ? -1 : adInfo.proType;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getTitle() {
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            return adxDrawAd.getTitle();
        }
        if ("tt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.title;
        }
        if ("ks".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.title;
        }
        if ("gdt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.title;
        }
        return "";
    }

    @Override
    public double getVideoDuration() {
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            return adxDrawAd.getDuration();
        }
        if ("tt".equalsIgnoreCase(source) && adInfo != null) {
            // durationMs is divided by 1000, so 15000 gives 15.0.
            return adInfo.durationMs / 1000d;
        }
        if ("ks".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.durationMs / 1000d;
        }
        if ("gdt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.durationMs / 1000d;
        }
        return 0;
    }

    @Override
    public String getWfSort() {
        return adInfo == null ? "" : adInfo.wfSort;
    }

    @Override
    public boolean isValid() {
        // The default lifetime is 1200000 ms, or 20 minutes, used when the ad info gives no
        // positive validTime.
        long validDuration = 1200000L;
        if (adInfo != null && adInfo.validTime > 0) {
            validDuration = adInfo.validTime;
        }
        // For example, 600000 ms after creation with no validTime the ad is still valid; at
        // 1200000 ms it is not.
        return (System.currentTimeMillis() - createTime) < validDuration;
    }

    @Override
    public void release() {
        if (adxDrawAd != null) {
            adxDrawAd.destroy();
            adxDrawAd = null;
        }
        // The TT draw feed and KS objects are only dropped here; destroy() is what destroys the
        // draw feed one.
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd = null;
        }
        if (ttExpressAd != null) {
            ttExpressAd.destroy();
        }
        if (ksDrawAd != null) {
            ksDrawAd = null;
        }
        drawViewHolder = null;
        gdtViewHolder = null;
        drawView = null;
        if (detailAnimator != null) {
            detailAnimator.cancel();
            detailAnimator = null;
        }
        // The shared timer is cancelled and cleared whichever ad started it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // After this, callbacks from the ad objects find null listeners and skip forwarding, since
        // every listener class checks for null first.
        interactionListener = null;
        videoListener = null;
        customItemClickListener = null;
    }

    @Override
    public void render() {
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            // startVideo runs on the main thread later, not inside this call.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    adxDrawAd.startVideo();
                }
            });

            return;
        }
        if ("tt".equalsIgnoreCase(source) && ttDrawFeedAd != null) {
            // 场景 1、2、3 使用 TTDrawVideoAdViewHolder 布局，无详情动画
            if (scene == 1 || scene == 2 || scene == 3) {
                return;
            }
            // The detail animation restarts from scratch on each render, so any animator from an
            // earlier render is cancelled first.
            if (detailAnimator != null) {
                detailAnimator.cancel();
                detailAnimator = null;
            }
            // drawViewHolder comes from setInteractionListener, so that call must have run for
            // this ad first. These lines reset the start state: button hidden and unselected, card
            // hidden and parked at -1000 (the value CloseAnimatorListener checks), detail layout
            // at 0.
            drawViewHolder.btn_video_ad_action.setVisibility(View.GONE);
            drawViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
            drawViewHolder.rl_ad_detail_card.setTranslationX(-1000);
            drawViewHolder.rl_ad_detail_card.clearAnimation();
            drawViewHolder.ll_ad_detail.setTranslationX(0);
            drawViewHolder.ll_ad_detail.clearAnimation();
            drawViewHolder.btn_video_ad_action.setSelected(false);
            // A new animator is loaded on each render and aimed at ll_ad_detail;
            // DetailAnimatorListener then schedules the button and slides the card in.
            detailAnimator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(), R.animator.draw_video_detail_anim);
            detailAnimator.setTarget(drawViewHolder.ll_ad_detail);
            detailAnimator.addListener(new DetailAnimatorListener(this));
            detailAnimator.start();
        }
    }

    @Override
    public void resume() {
        // Only GDT ads have anything to resume; the call does nothing for other sources.
        if ("gdt".equalsIgnoreCase(source) && gdtAd != null) {
            gdtAd.resume();
            return;
        }
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void setCustomItemClickListener(UnionDrawVideoAd.CustomItemClickListener listener) {
        this.customItemClickListener = listener;
    }

    @Override
    public void setInteractionListener(final InteractionListener listener) {
        // The first listener stays, and a second call returns before any view is built again, so
        // setup runs once per ad.
        if (interactionListener != null) {
            return;
        }
        interactionListener = listener;
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            // From the adx ad only render success is forwarded; its click, show and failure
            // callbacks are left empty here.
            adxDrawAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {

                }

                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onRenderFail(View view, String msg, int code) {

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    listener.onRenderSuccess(view, width, height);
                }
            });
            // render() is called only after the listener is attached, so its result has somewhere
            // to go.
            adxDrawAd.render();
            return;
        }
        if ("tt".equalsIgnoreCase(source) && ttDrawFeedAd != null) {
            // 场景 1、2、3 使用 TTDrawVideoAdViewHolder 布局
            if (scene == 1 || scene == 2 || scene == 3) {
                if (ttDrawFeedAd != null) {
                    Context context = AdUnionTool.getAdTool().getContext();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    drawView = LayoutInflater.from(context).inflate(R.layout.listitem_tt_ad_draw_video, null);
                    ttViewHolder = new TTDrawVideoAdViewHolder(drawView);
                    // Scene 3 hides the info container; RenderNativeInteractionListener reveals it
                    // about 3.5 s after the ad shows.
                    if (scene == 3) {
                        ttViewHolder.adInfoContainer.setVisibility(View.GONE);
                    } else {
                        ttViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                    }
                    ttViewHolder.video_layout.setVisibility(View.VISIBLE);
                    View adView = ttDrawFeedAd.getAdView();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                        Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(ttViewHolder.img_thumb);
                    }
                    ttViewHolder.ad_title.setText(ttDrawFeedAd.getTitle());
                    // Interaction type 4 gets the download label and the download listener below.
                    // Other types get the landing label and make the title a plain click view.
                    ttViewHolder.ad_action.setText(ttDrawFeedAd.getInteractionType() == 4 ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                    // In scene 1 the countdown label is shown only for a positive duration in the
                    // ad info, the same condition under which RenderFeedVideoListener starts the
                    // timer.
                    if (scene == 1) {
                        if (adInfo != null && adInfo.durationMs > 0) {
                            ttViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                        } else {
                            ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        }
                        ttViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
                    } else {
                        ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        ttViewHolder.tv_ad_desc.setText(ttDrawFeedAd.getTitle());
                    }

                    // layout_container_ad is both the registered container and the first click
                    // view.
                    List<View> clickViewList = new ArrayList<>();
                    clickViewList.add(ttViewHolder.layout_container_ad);

                    // The creative list stays empty, so every registered view goes in the click
                    // list.
                    List<View> creativeViewList = new ArrayList<>();
                    if (ttDrawFeedAd.getInteractionType() != 4) {
                        clickViewList.add(ttViewHolder.layoutTitle);
                    } else {
                        // For type 4 the title opens the download confirmation dialog instead of
                        // being registered with the ad.
                        ttViewHolder.layoutTitle.setOnClickListener(new RenderTitleClickListener(this, context, ttDrawFeedAd));
                    }

                    // DownloadDialogCallback clicks this view to start the download through the
                    // ad's own click handling.
                    clickViewList.add(ttViewHolder.layoutAction);

                    ttDrawFeedAd.registerViewForInteraction(ttViewHolder.layout_container_ad, clickViewList, creativeViewList, new RenderNativeInteractionListener(this));
                    ttDrawFeedAd.setVideoAdListener(new RenderFeedVideoListener(this));
                    if (ttDrawFeedAd.getInteractionType() == 4) {
                        ttDrawFeedAd.setDownloadListener(new RenderAppDownloadListener(this));
                    }
                    // The ad's video view replaces whatever the container held, so the container
                    // ends up with exactly one child.
                    ttViewHolder.video_layout.removeAllViews();
                    ttViewHolder.video_layout.addView(adView);
                }
            } else {
                // Any other scene uses the detail-card layout, with the close button, progress bar
                // and detail animation that render() starts.
                if (ttDrawFeedAd != null) {
                    Context context = AdUnionTool.getAdTool().getContext();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    drawView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_draw_video, null);
                    drawViewHolder = new DrawVideoAdViewHolder(drawView);
                    drawViewHolder.video_layout.setVisibility(View.VISIBLE);
                    View adView = ttDrawFeedAd.getAdView();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    // When there is no icon URL, the icon falls back to the ad logo bitmap; the
                    // same image goes to both the head icon and the app icon.
                    if (ttDrawFeedAd.getIcon() != null && ttDrawFeedAd.getIcon().getImageUrl() != null) {
                        Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(drawViewHolder.iv_head_icon);
                        Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(drawViewHolder.iv_app_icon);
                    } else {
                        drawViewHolder.iv_head_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                        drawViewHolder.iv_app_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                    }
                    if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                        Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(drawViewHolder.img_thumb);
                    }
                    drawViewHolder.user_nick_name.setText(ttDrawFeedAd.getTitle());
                    drawViewHolder.tv_app_name.setText(ttDrawFeedAd.getTitle());
                    drawViewHolder.tv_desc.setText(ttDrawFeedAd.getDescription());
                    drawViewHolder.tv_app_desc.setText(ttDrawFeedAd.getDescription());
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
                    // The logo is sized 28 by 16 dp; at density 3.0 dpToPx gives 84 by 48 pixels.
                    drawable.setBounds(0, 0, dpToPx(context, 28), dpToPx(context, 16));
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    // The span covers indices 1 to 3, the letters "ad", so the logo image replaces
                    // them and the leading space separates it from the description.
                    SpannableString spannableString = new SpannableString(" ad");
                    spannableString.setSpan(imageSpan, 1, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    drawViewHolder.tv_desc.append(spannableString);
                    drawViewHolder.video_layout.removeAllViews();
                    drawViewHolder.video_layout.addView(adView);
                    // Scaled by 1000 and truncated, so 15.25 becomes 15250; the progress bar's
                    // maximum uses that scale.
                    int videoDuration = (int) (ttDrawFeedAd.getVideoDuration() * 1000);
                    drawViewHolder.pb_ad.setMax(videoDuration);
                    drawViewHolder.iv_close.setOnClickListener(new CloseClickListener(this));
                    drawViewHolder.tv_video_ad_action.setSelected(true);
                    // When the button text equals the view_detail string, " >" is appended to both
                    // action labels.
                    if (context.getResources().getString(R.string.view_detail).equals(ttDrawFeedAd.getButtonText())) {
                        drawViewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                        drawViewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                    } else {
                        drawViewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                        drawViewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                    }
                    List<View> clickViewList = new ArrayList<>();
                    clickViewList.add(drawViewHolder.layout_container_ad);
                    List<View> creativeViewList = new ArrayList<>();
                    clickViewList.add(drawViewHolder.btn_video_ad_action);
                    clickViewList.add(drawViewHolder.tv_video_ad_action);
                    // This layout uses the Interaction* listener classes, while scenes 1 to 3 use
                    // the Render* ones.
                    ttDrawFeedAd.registerViewForInteraction(drawViewHolder.layout_container_ad, clickViewList, creativeViewList, new InteractionNativeListener(this));
                    ttDrawFeedAd.setVideoAdListener(new InteractionFeedVideoListener(this));
                    if (ttDrawFeedAd.getInteractionType() == 4) {
                        ttDrawFeedAd.setDownloadListener(new InteractionAppDownloadListener(this));
                    }
                }
            }
            // Reported with width and height 0 right after setup, for both TT draw feed layouts.
            listener.onRenderSuccess(drawView, 0, 0);
        } else if ("gdt".equalsIgnoreCase(source) && gdtAd != null) {
            // A null view means adData was null or the failure was already reported inside
            // createGdtDrawView; success is then not reported.
            drawView = createGdtDrawView(gdtAd);
            if (drawView != null) {
                listener.onRenderSuccess(drawView, 0, 0);
            }
        } else if ("tt".equalsIgnoreCase(source) && ttExpressAd != null) {
            // Success is not reported here for express ads; ExpressInteractionListener forwards
            // onRenderSuccess when the ad reports it after its own render().
            ttExpressAd.setCanInterruptVideoPlay(true);
            ttExpressAd.setExpressInteractionListener(new ExpressInteractionListener(this));
            ttExpressAd.setVideoAdListener(new ExpressVideoListener(this));
            if (ttExpressAd.getInteractionType() == 4) {
                ttExpressAd.setDownloadListener(new ExpressAppDownloadListener(this));
            }
            ttExpressAd.render();
        } else if ("ks".equalsIgnoreCase(source) && ksDrawAd != null) {
            if (listener != null) {
                // KS success is reported at once, with width from UIUtils.getScreenWidthDp and
                // height from UIUtils.getHeight for the current activity, before the KS
                // interaction listener is attached.
                float width = UIUtils.getScreenWidthDp(UnionActivityUtils.getInstance().getCurrentActivity());
                float height = UIUtils.getHeight(UnionActivityUtils.getInstance().getCurrentActivity());
                listener.onRenderSuccess(ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity()), width, height);
            }
            ksDrawAd.setAdInteractionListener(new KsInteractionListener(this));
        }

    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel; 15 dp at density 1.5 is 22.5,
     * which gives 23.
     */
    private static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns null for null adData, and after reporting a render failure when filling or binding
     * the view throws.
     */
    private View createGdtDrawView(NativeUnifiedADData adData) {
        if (adData == null) {
            return null;
        }
        // Views are inflated with the context held by AdUnionTool.
        final Context context = AdUnionTool.getAdTool().getContext();

        // The holder is stored in gdtViewHolder so the timer, status and close callbacks below can
        // reach it later.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_gdt_ad_draw_video, null);
        gdtViewHolder = new GDTDrawVideoAdViewHolder(view);
        // Any exception while filling and binding the view, including a null adInfo on the
        // non-detail path, ends in onRenderFail with code -1. interactionListener is assigned
        // before setInteractionListener calls this method.
        try {
            // Scene 3 hides the info container for RevealRunnable to show later. Scene 1 shows it
            // with the reward text and, for a positive duration, the countdown label. Other scenes
            // show the ad title as the description.
            if (scene == 3) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
            }
            if (scene == 1) {
                gdtViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                if (adInfo != null && adInfo.durationMs > 0) {
                    gdtViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                } else {
                    gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                }
                gdtViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
            } else {
                gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                gdtViewHolder.tv_ad_desc.setText(adData.getTitle());
            }
            // 可点击的 View 列表
            List<View> clickableViews = new ArrayList<>();
            List<View> creativeViews = new ArrayList<>();
            // Scene 0 uses the detail card instead of the info container. The app name comes from
            // the app info and falls back to adInfo.appName when empty.
            if (scene == 0) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
                gdtViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                String appName = "";
                if (adData.getAppMiitInfo() != null) {
                    appName = adData.getAppMiitInfo().getAppName();
                }
                if (TextUtils.isEmpty(appName)) {
                    if (adInfo != null) {
                        appName = adInfo.appName;
                    }
                }
                gdtViewHolder.tv_app_name.setText(appName);

                gdtViewHolder.tv_app_desc.setText(adData.getTitle());
                gdtViewHolder.tv_video_ad_action.setText(adData.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                // 添加组件到组件列表中
                creativeViews.add(gdtViewHolder.iv_app_icon);
                // 添加组件到可点击组件列表中
                clickableViews.add(gdtViewHolder.tv_video_ad_action);
                Glide.with(context).load(adData.getIconUrl()).into(gdtViewHolder.iv_app_icon);
                // The close button only hides the card, without the slide animation used by the TT
                // detail layout.
                gdtViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gdtViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    }
                });
            } else {
                gdtViewHolder.ad_title.setText(adData.getTitle());
                gdtViewHolder.ad_action.setText(adData.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                adInfo.iconUrl = adData.getIconUrl();
                // 添加组件到组件列表中
                if (!adData.isAppAd()) {
                    creativeViews.add(gdtViewHolder.layoutTitle);
                } else {
                    // For app ads the title opens the download confirmation. Choosing download
                    // clicks layoutAction, which is bound to the ad as a clickable view.
                    gdtViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                @Override
                                public void onCancel() {
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onCancel();
                                    }
                                }

                                @Override
                                public void onDownload() {
                                    gdtViewHolder.layoutAction.performClick();
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onDownload();
                                    }
                                }
                            }, adInfo);
                            if (customItemClickListener != null) {
                                // Here the ad pattern type is passed as the title-click type,
                                // while the TT path passes the interaction type.
                                customItemClickListener.onTitleClick(adData.getAdPatternType());
                            }
                            // The dialog is shown only while the current activity exists and is
                            // neither destroyed nor finishing; the custom listener has been told
                            // of the click either way.
                            if (UnionActivityUtils.getInstance().getCurrentActivity() != null
                                    && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed()
                                    && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                dialog.show();
                            }
                        }
                    });
                }
                // 添加组件到可点击组件列表中
                clickableViews.add(gdtViewHolder.layoutAction);
            }
            // 绑定到视图
            adData.bindAdToView(context, gdtViewHolder.layout_container_ad, null, clickableViews, creativeViews);
        } catch (Exception e) {
            interactionListener.onRenderFail(view, "gdtAdViewHolder.exception=" + e.getMessage(), -1);
            return null;
        }
        if (adData.getAdPatternType() == 2) { // 视频视图
            // Media binding and the event listener below run outside the try, so their exceptions
            // do not become onRenderFail.
            VideoOption.Builder videoOption = new VideoOption.Builder();
            videoOption.setAutoPlayPolicy(1)
                    .setAutoPlayMuted(false) // 设置自动播放时视频的初始静音状态
                    .setDetailPageMuted(true) // 设置视频详情页的初始静音状态
                    .setNeedProgressBar(false) // 设置是否需要进度条
            ;
            /**
             * 绑定视频视图
             *  @param container 承载video的视图容器
             * @param videoOption 视频相关配置项
             * @param mediaListener 视频广告信息反馈类
             */
            adData.bindMediaView(gdtViewHolder.video_layout, videoOption.build(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() { // callback when video init
                }

                @Override
                public void onVideoLoading() { // callback when video start loading
                }

                @Override
                public void onVideoReady() { // callback when video ready
                }

                @Override
                public void onVideoLoaded(int videoDuration) { // callback when video loaded
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoStart() { // callback when video start
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                    // Same countdown rules as the TT and KS listeners: only scene 1 with a
                    // positive duration starts a countdown, after cancelling any timer already
                    // running.
                    if (scene == 1 && adInfo != null && adInfo.durationMs > 0) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        remainingVideoTime = (long) adInfo.durationMs;
                        BLogger.d("UAD_LOG", "onVideoStart");
                        // Each tick lowers remainingVideoTime by 1000 and writes the truncated
                        // seconds left, so 7800 ms gives "7s". Exceptions from the text update are
                        // swallowed.
                        countDownTimer = new CountDownTimer(remainingVideoTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {
                                    remainingVideoTime -= 1000L;
                                    if (millisUntilFinished < 0) {
                                        gdtViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        gdtViewHolder.ad_video_time.setText((millisUntilFinished / 1000) + "s");
                                    }
                                } catch (Exception e) {
                                }
                                BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        countDownTimer.start();
                        // Recording the owner lets onVideoPause tell this ad's timer from one
                        // another ad started.
                        countDownOwner = UnionDrawVideoAdImpl.this;
                    }
                }

                @Override
                public void onVideoPause() { // callback when video pause
                    // Play time since the last start or resume is reported before the timer is
                    // cancelled.
                    AdEventReporter.reportPlayTime(adInfo, System.currentTimeMillis() - playStartTime);
                    playStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                    BLogger.d("UAD_LOG", "onVideoPause");
                    // Pause cancels this ad's timer but keeps it and remainingVideoTime. Resume
                    // then replaces it with a fresh timer. Another ad's timer is left running.
                    if (countDownTimer != null && countDownOwner == UnionDrawVideoAdImpl.this) {
                        countDownTimer.cancel();
                    }
                }

                @Override
                public void onVideoResume() { // callback when video resume
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                    BLogger.d("UAD_LOG", "onVideoResume");
                    playStartTime = System.currentTimeMillis();
                    // Resume cancels and clears any running timer, even another ad's, before
                    // looking at the time left. It checks no scene, but for a GDT ad
                    // remainingVideoTime becomes positive only through the scene-1 start above.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    if (remainingVideoTime > 0) {
                        countDownTimer = new CountDownTimer(remainingVideoTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {
                                    remainingVideoTime -= 1000L;
                                    if (millisUntilFinished < 0) {
                                        gdtViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        gdtViewHolder.ad_video_time.setText((millisUntilFinished / 1000) + "s");
                                    }
                                } catch (Exception e) {
                                }
                                BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        countDownTimer.start();
                        countDownOwner = UnionDrawVideoAdImpl.this;
                    }
                }

                @Override
                public void onVideoCompleted() { // callback when video playback complete

                    AdEventReporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                    // On completion the label reads "0s" whatever the timer last showed.
                    if (gdtViewHolder.ad_video_time != null) {
                        gdtViewHolder.ad_video_time.setText("0s");
                    }
                }

                @Override
                public void onVideoError(AdError adError) { // callback when error happened in video playing
                    if (videoListener != null) {
                        videoListener.onVideoError(adError.getErrorCode(), adError.getErrorCode());
                    }
                    // Here the report's detail is the error code and message joined by a colon,
                    // while the video listener gets the code in both arguments.
                    AdEventReporter.reportError(adInfo.id, "gdt", 60009, adError.getErrorCode() + ":" + adError.getErrorMsg());
                }

                @Override
                public void onVideoStop() { // callback when video stop

                }

                @Override
                public void onVideoClicked() {
                }
            });
        }

        // 设置广告事件监听器
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // Exposure mirrors RenderNativeInteractionListener.onAdShow: it forwards the show,
                // reports show and exposure, preloads the slot's next ad and, in scene 3, reveals
                // the info container 3 s later plus RevealRunnable's 500 ms.
                if (null != interactionListener) {
                    interactionListener.onAdShow(null, 0);
                }
                AdEventReporter.reportShow(adInfo);
                AdEventReporter.reportExposure(adInfo);
                AdManager.getInstance().preloadDrawAdWf(adSlot);
                RelativeLayout adInfoContainer = null;
                if (gdtViewHolder != null) {
                    adInfoContainer = gdtViewHolder.adInfoContainer;
                }
                if (adInfoContainer != null) {
                    try {
                        if (scene == 3) {
                            adInfoContainer.postDelayed(new RevealRunnable(UnionDrawVideoAdImpl.this, adInfoContainer), 3000L);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onADStatusChanged() { // 处理 app 广告状态发生变化的情况
                // Keeps both action labels in step with the app status. For non-app ads only
                // ad_action is set, always to the landing label. Exceptions are swallowed.
                try {
                    if (!adData.isAppAd()) {
                        gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                    } else {
                        // Statuses 0 and 32 give the download label, 1 the open label, 4 the
                        // progress label (progress 42 shows 下载42%), 8 the install label, 16 the
                        // download-failed label, and any other status the landing label.
                        switch (adData.getAppStatus()) {
                            case 0:
                            case 32:
                                gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                                gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                                break;
                            case 1:
                                gdtViewHolder.ad_action.setText(R.string.draw_ad_action_open);
                                gdtViewHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);
                                break;
                            case 4: // 下载中
                                gdtViewHolder.ad_action.setText("下载" + adData.getProgress() + "%");
                                gdtViewHolder.tv_video_ad_action.setText("下载" + adData.getProgress() + "%");
                                break;
                            case 8: // 下载完成
                                gdtViewHolder.ad_action.setText("安装");
                                gdtViewHolder.tv_video_ad_action.setText("安装");
                                break;
                            case 16: // 下载失败
                                gdtViewHolder.ad_action.setText("下载失败，重新下载");
                                gdtViewHolder.tv_video_ad_action.setText("下载失败，重新下载");
                                break;
                            default:
                                gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                                gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);
                                break;
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onADError(AdError error) { // 处理广告出错的情况
                // Ad errors reach the caller as render failures with a null view.
                if (null != interactionListener) {
                    interactionListener.onRenderFail(null, error.getErrorMsg(), error.getErrorCode());
                }
            }

            @Override
            public void onADClicked() {
                if (null != interactionListener) {
                    interactionListener.onAdClick(null, 0);
                }
                AdEventReporter.reportClick(adInfo);
            }
        });

        return view;
    }

    @Override
    public void setVideoListener(UnionDrawVideoAd.VideoListener listener) {
        // Can be replaced at any time, because the listener classes read this field on each
        // callback.
        this.videoListener = listener;
    }

    @Override
    public String source() {
        // This is adInfo.source, which is separate from the key getSource() returns. It is null
        // without ad info.
        if (adInfo != null) {
            return adInfo.source;
        }
        return null;
    }
}
