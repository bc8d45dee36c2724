/*
 * Wraps one splash ad from one of several ad network SDKs behind the UnionSplashAd interface and
 * picks the network by the sourceName string. A constructor records the creation time and the
 * source. The ad object comes either from a typed constructor, from a setter, or through the
 * public sigmob field. isValid first checks the ad's age against a validity window and then asks
 * the network SDK whether the ad is still usable. render clears the caller's container, puts that
 * network's splash into it, and passes SDK callbacks on to the InteractionListener while reporting
 * render, show, click, close and download events through AdEventReporter.
 */
package com.lannevel.union.sdk.ad;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.helper.AdDownloadReporter;
import com.lannevel.union.sdk.helper.GdtAdHelper;
import com.lannevel.union.sdk.helper.SmbAdHelper;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.noah.api.SplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.sigmob.windad.Splash.WindSplashAD;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * render acts on the first branch whose source name matches and whose ad object is non-null, so
 * one instance shows at most one network's ad per call.
 */
public final class SplashAdImpl implements UnionSplashAd {

    private LiquidSplashAd liquidSplashAd;
    private SplashAD splashAD;
    private CSJSplashAd ttSplashAd;
    private KsSplashScreenAd ksSplashAd;
    private InteractionListener interactionListener;
    /**
     * Millisecond timestamp taken in every constructor; it is the starting point for both
     * getCacheTime and the expiry check in isValid.
     */
    private long createTime = 0L;
    private View vivoSplashView;
    private SplashAd noahSplashAd;
    /**
     * Chooses the branch in isValid and render; the typed constructors fix it to "tt" or "ks", and
     * other sources come in through the String constructor.
     */
    private String sourceName;
    /**
     * May be null, for example after the String constructor, so the getters below fall back to
     * defaults instead of dereferencing it.
     */
    AdInfo adInfo;

    private com.baidu.mobads.sdk.api.SplashAd bdSplashAd;
    private static AtomicInteger createdCount = new AtomicInteger(0);
    private static AtomicInteger shownCount = new AtomicInteger(0);

    /**
     * This class has no setter for this field; isValid and the "smb" branch of render read it
     * directly.
     */
    public WindSplashAD sigmobSplashAd;

    /**
     * Used for networks whose ad object is attached afterwards with setSplashAd, setBdSplashAd,
     * setNoahSplashAd or the public sigmob field; until setAdInfo is called, getCpm returns "0"
     * and getId returns "".
     */
    public SplashAdImpl(String sourceName) {
        this.createTime = System.currentTimeMillis();
        this.adInfo = null;
        this.sourceName = sourceName;
    }

    /**
     * Binds a CSJ splash ad together with its metadata and fixes the source to "tt", which selects
     * the CSJ branch in render.
     */
    public SplashAdImpl(CSJSplashAd ad, AdInfo adInfo) {
        this.createTime = System.currentTimeMillis();
        this.sourceName = "tt";
        this.ttSplashAd = ad;
        this.adInfo = adInfo;
    }

    /**
     * Binds a Kuaishou splash ad and fixes the source to "ks", which selects the readiness check
     * and render branch for that network.
     */
    public SplashAdImpl(KsSplashScreenAd ad, AdInfo adInfo) {
        this.createTime = System.currentTimeMillis();
        this.sourceName = "ks";
        this.ksSplashAd = ad;
        this.adInfo = adInfo;
    }

    @Override
    public final AdInfo getAdInfo() {
        return this.adInfo;
    }

    @Override
    public final com.baidu.mobads.sdk.api.SplashAd getBdSplashAd() {
        return this.bdSplashAd;
    }

    /**
     * Returns whole seconds since creation, truncated by long division; an ad created 12,900 ms
     * ago gives "12".
     */
    @Override
    public final String getCacheTime() {
        long nowTime = System.currentTimeMillis();
        return "" + ((nowTime - this.createTime) / 1000L);
    }

    @Override
    public final String getCpm() {
        return this.adInfo != null ? this.adInfo.cpm : "0";
    }

    @Override
    public final String getId() {
        return this.adInfo != null ? this.adInfo.id : "";
    }

    @Override
    public final UnionSplashAd.InteractionListener getInteractionListener() {
        return this.interactionListener;
    }

    @Override
    public final KsSplashScreenAd getKsSplashAd() {
        return this.ksSplashAd;
    }

    @Override
    public final SplashAd getNoahSplashAd() {
        return this.noahSplashAd;
    }

    @Override
    public final SplashAD getSplashAD() {
        return this.splashAD;
    }

    @Override
    public final CSJSplashAd getTTSplashAd() {
        return this.ttSplashAd;
    }

    @Override
    public final View getVivoSplashView() {
        return this.vivoSplashView;
    }

    /**
     * Gives "" rather than null when no metadata is set, so callers can concatenate or compare the
     * result directly.
     */
    @Override
    public final String getWfSort() {
        return this.adInfo == null ? "" : this.adInfo.wfSort;
    }

    /**
     * The age check runs before any SDK call, so an ad older than the window is invalid even if
     * its SDK still reports ready. With validTime 0 the window is 600000 ms, and an ad that is
     * 600000 ms old or older gives false. Sources without an SDK check, such as "tt", or a matched
     * source whose ad object is null, give true while inside the window.
     */
    @Override
    public final boolean isValid() {
        // falls back to a 10 minute validity when the ad info gives none
        long validDuration = this.adInfo != null && this.adInfo.validTime > 0 ? this.adInfo.validTime : 600000L;
        BLogger.d("UAD_LOG", "isValid time= " + validDuration);
        // Both sides are wall-clock milliseconds, so the difference is the ad's age measured from
        // construction.
        if ((System.currentTimeMillis() - createTime) >= validDuration) {
            return false;
        } else if ("gdt".equals(sourceName) && splashAD != null) {
            return splashAD.isValid();
        } else if ("ssp".equals(sourceName) && bdSplashAd != null) {
            return bdSplashAd.isReady();
        } else if ("noah".equals(sourceName) && noahSplashAd != null) {
            return noahSplashAd.isValid();
        } else if ("smb".equals(sourceName) && sigmobSplashAd != null) {
            return sigmobSplashAd.isReady();
        } else if ("ks".equals(sourceName) && ksSplashAd != null) {
            return ksSplashAd.isAdEnable();
        } else {
            return true;
        }
    }

    @Override
    public final boolean render(ViewGroup masterContainer) {
        if (masterContainer == null) {
            return false;
        } else if ("adx".equalsIgnoreCase(sourceName) && liquidSplashAd != null) {
            // The listener is captured now, so a listener set after render does not reach the adx
            // callbacks; the same holds for the tt branch below.
            final UnionSplashAd.InteractionListener listener = interactionListener;
            if (liquidSplashAd != null) {
                liquidSplashAd.setInteractionListener(new LiquidSplashAd.InteractionListener() {
                    @Override
                    public final void onAdClick(View view) {
                        if (listener != null) {
                            listener.onAdClick(view);
                        }
                    }

                    @Override
                    public final void onAdShow(View view) {
                        if (listener != null) {
                            listener.onAdShow(view);
                        }
                    }

                    @Override
                    public final void onAdSkip() {
                        if (listener != null) {
                            listener.onAdSkip();
                        }
                    }

                    @Override
                    public final void onAdTimeOver() {
                        if (listener != null) {
                            listener.onAdTimeOver();
                        }
                    }
                });
            }
            // Existing children are removed first so that the splash view is the container's only
            // child.
            masterContainer.removeAllViews();
            masterContainer.addView(liquidSplashAd.getView());
            return true;
        } else if ("tt".equalsIgnoreCase(sourceName) && ttSplashAd != null) {
            // Render is reported before the view is attached; show, click and close are reported
            // later from the SDK callbacks.
            AdEventReporter.reportRender(adInfo);
            final UnionSplashAd.InteractionListener listener = interactionListener;
            if (ttSplashAd != null) {
                ttSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

                    @Override
                    public final void onSplashAdClick(CSJSplashAd ad) {
                        AdEventReporter.reportClick(adInfo);
                        if (listener != null) {
                            listener.onAdClick(ad.getSplashView());
                        }
                    }

                    @Override
                    public final void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        AdEventReporter.reportClose(adInfo);
                        if (listener != null) {
                            // Every close, whatever its closeType, reaches the caller as
                            // onAdTimeOver.
                            listener.onAdTimeOver();
                        }
                    }

                    @Override
                    public final void onSplashAdShow(CSJSplashAd ad) {
                        AdEventReporter.reportShow(adInfo);
                        if (listener != null) {
                            listener.onAdShow(ad.getSplashView());
                        }
                    }
                });
                // download tracking is attached only for interaction type 4
                if (ttSplashAd.getInteractionType() == 4) {

                    ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        // onDownloadActive fires repeatedly while a download progresses, so these
                        // flags limit the start and finish reports to one each for this listener.
                        private boolean reportedActive;
                        private boolean reportedFinished;

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!reportedActive) {
                                AdEventReporter.reportDownloadStart(adInfo);
                                reportedActive = true;
                            }
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            if (!reportedFinished) {
                                AdEventReporter.reportDownloadFinish(adInfo);
                                // reportDownloadFinish is still called when adInfo is null; only
                                // the package-level report needs the metadata.
                                if (adInfo != null) {
                                    AdDownloadReporter.report(adInfo.packageName, adInfo);
                                }
                                reportedFinished = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
            masterContainer.removeAllViews();
            masterContainer.addView(ttSplashAd.getSplashView());
            return true;
        } else if ("gdt".equalsIgnoreCase(sourceName) && splashAD != null) {
            // For gdt, ssp, smb and noah, the listener that the loader gave the SDK hands its
            // events on to getInteractionListener(). Only render is reported here.
            AdEventReporter.reportRender(adInfo);
            masterContainer.removeAllViews();
            // The container has been emptied first; GdtAdHelper receives both the container and
            // the metadata to show the ad.
            GdtAdHelper.show(masterContainer, splashAD, adInfo);
            return true;
        } else if ("ssp".equalsIgnoreCase(sourceName) && bdSplashAd != null) {
            AdEventReporter.reportRender(adInfo);
            masterContainer.removeAllViews();
            bdSplashAd.show(masterContainer);
            return true;
        } else if ("smb".equalsIgnoreCase(sourceName) && sigmobSplashAd != null) {
            AdEventReporter.reportRender(adInfo);
            masterContainer.removeAllViews();
            SmbAdHelper.show(sigmobSplashAd, masterContainer);
            return true;
        } else if ("ks".equalsIgnoreCase(sourceName) && ksSplashAd != null) {
            AdEventReporter.reportRender(adInfo);
            masterContainer.removeAllViews();
            // The view is built for the current activity from UnionActivityUtils. Unlike the tt
            // branch, these callbacks read the interactionListener field when they fire, so a
            // listener set after render still takes effect. Click and show pass a null view
            // because these callbacks supply none.
            View adView = ksSplashAd.getView(UnionActivityUtils.getInstance().getCurrentActivity(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public final void onAdClicked() {
                    AdEventReporter.reportClick(adInfo);
                    if (interactionListener != null) {
                        interactionListener.onAdClick(null);
                    }
                }

                @Override
                public final void onAdShowEnd() {
                    AdEventReporter.reportClose(adInfo);
                    if (interactionListener != null) {
                        interactionListener.onAdTimeOver();
                    }
                }

                @Override
                public final void onAdShowError(int code, String extra) {
                    // A show error reaches the listener as onAdSkip, the same callback a user skip
                    // triggers.
                    AdEventReporter.reportError(adInfo.slotId, "ks", code, extra);
                    if (interactionListener != null) {
                        interactionListener.onAdSkip();
                    }
                }

                @Override
                public final void onAdShowStart() {
                    AdEventReporter.reportShow(adInfo);
                    if (interactionListener != null) {
                        interactionListener.onAdShow(null);
                    }
                }

                @Override
                public final void onDownloadTipsDialogCancel() {
                }

                @Override
                public final void onDownloadTipsDialogDismiss() {
                }

                @Override
                public final void onDownloadTipsDialogShow() {
                }

                @Override
                public final void onSkippedAd() {
                    AdEventReporter.reportSkip(adInfo);
                    if (interactionListener != null) {
                        interactionListener.onAdSkip();
                    }
                }
            });
            // Match-parent layout params make the Kuaishou view fill the emptied container.
            adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            masterContainer.addView(adView);
            return true;
        } else if ("noah".equalsIgnoreCase(sourceName) && noahSplashAd != null) {
            AdEventReporter.reportRender(adInfo);
            masterContainer.removeAllViews();
            if (noahSplashAd != null) {
                BLogger.d("UAD_LOG", "noah show...");
                // Unlike the other SDK branches, this one logs before showing; the SDK draws
                // directly into the container.
                noahSplashAd.showSplashAd(masterContainer);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public final void setBdSplashAd(com.baidu.mobads.sdk.api.SplashAd bdSplashAd) {
        this.bdSplashAd = bdSplashAd;
    }

    /**
     * For the adx and tt sources, this must be called before render, because those branches copy
     * the listener when they run.
     */
    @Override
    public final void setInteractionListener(UnionSplashAd.InteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public final void setNoahSplashAd(SplashAd noahSplashAd) {
        this.noahSplashAd = noahSplashAd;
    }

    @Override
    public final void setSplashAd(SplashAD splashAD) {
        this.splashAD = splashAD;
    }

    @Override
    public final void setVivoSplashAdView(View view) {
        this.vivoSplashView = view;
    }

    @Override
    public final String source() {
        return this.adInfo != null ? this.adInfo.source : null;
    }

}
