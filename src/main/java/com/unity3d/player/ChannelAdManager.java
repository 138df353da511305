/*
 * Keeps one shared instance that loads and shows splash, banner, floating-icon, native express,
 * interstitial and reward video ads through the vivo ad SDK. Each load method stores the caller's
 * listener and context in fields, builds AdParams, creates the SDK ad object with one of the
 * listener fields below and starts loading. The SDK then calls those listeners, which log, record
 * analytics events and forward to the caller. Interstitial and reward ads show themselves from
 * onAdReady. Every ad kind lives in this one object's fields, so a new load of a kind replaces
 * that kind's earlier listener and ad object.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.legal.AppLegalInfo;
import app.ui.util.AnalyticsHelper;
import app.ui.util.Logger;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class ChannelAdManager {
    public UnifiedVivoInterstitialAd vivoInterstitialAd;
    /**
     * Reward video params builder. initRewardVideoAdParams creates it once and keeps it, and
     * build() is called again on every reward load.
     */
    public AdParams.Builder builder;
    public AdParams adParams;
    /**
     * Cached interstitial params that belong to interstitialAdID. loadInterstitialAd clears them
     * when the position ID changes.
     */
    public AdParams interstitialAdParams;
    public String interstitialAdID;
    public UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    public onBannerAdListener onBannerAdListener;
    public UnifiedVivoBannerAd bannerAd;
    public UnifiedVivoFloatIconAd floatIconAd;
    public OnLoadAdFailureListener onLoadAdFailureListener;
    public VivoNativeExpressView nativeExpressView;
    public UnifiedVivoNativeExpressAd nativeExpressAd;
    public UnifiedVivoSplashAd splashAd;
    /**
     * Built on the first splash load only, so the orientation chosen then is kept for every later
     * load.
     */
    public AdParams splashAdParams;
    public OnSplanshAdListener onSplanshAdListener;
    /**
     * Activity that floatIconAdListener.onAdReady shows the icon on. It is replaced on each
     * loadFloatIconAd.
     */
    public Activity floatIconAdActivity;
    public Activity nativeExpressActivity;
    public OnLoadAdFailureListener nativeExpressAdFailureListener;
    /**
     * Holds the native express view. loadUnifiedNativeExpressAd must set it before
     * expressListener's callbacks run, because onAdClose and onAdReady use it without a null
     * check.
     */
    public LinearLayout llNativeExpressContainer;
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object and all
     * callers share the fields above.
     */
    public static final ChannelAdManager mInstance = new ChannelAdManager();

    public static ChannelAdManager getInstance() {
        synchronized (ChannelAdManager.class) {
            return mInstance;
        }
    }

    /**
     * Reward callbacks for the caller. onFailure is sent both on load failure and on close,
     * including a close that comes after onRewardVerify.
     */
    public interface OnAdListener {
        void onFailure();

        void onRewardVerify();
    }

    public interface OnSplanshAdListener {
        void onAdShow();

        void onAdFailed(@NonNull VivoAdError error);

        void onAdReady(@NonNull View view);

        void onAdClick();

        void onAdSkip();

        void onAdTimeOver();
    }


    /**
     * Shared by the float icon and native express ads. onLoadFailuer reports a failed load and
     * onClose reports the ad being closed.
     */
    public interface OnLoadAdFailureListener {
        void onLoadFailuer();
        void onClose();

    }

    /**
     * Banner callbacks. onAdReady hands over the banner view, and the caller must place it, since
     * this class never adds it to a layout.
     */
    public interface onBannerAdListener {
        void onAdReady(View view);

        void onAdClose();
    }

    public OnAdListener onAdListener;


    /**
     * Every listener passes its status text here. With the empty body these calls have no visible
     * effect.
     */
    public void showTip(String tip) {
    }

    /**
     * onAdListener is read when each callback fires, not when the ad is created. A later
     * loadRewardVideoAd therefore redirects the callbacks of an earlier ad to the new listener.
     */
    public final UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdClose() {
            Logger.debug("RewardVideoAd onAdClose");
            AnalyticsHelper.trackEvent(UnityPlayer.currentActivity, "reward_videoad_close", null);
            showTip("onAdClose");
            if (onAdListener != null) {
                onAdListener.onFailure();
            }
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Logger.debug("RewardVideoAd onAdFailed: " + error.toString());
            AnalyticsHelper.trackEvent(UnityPlayer.currentActivity, "reward_videoad_load_failure", error.toString());
            showTip("onAdFailed: " + error.toString());

            if (onAdListener != null) {
                onAdListener.onFailure();
            }
        }

        @Override
        public void onAdShow() {
            Logger.debug("RewardVideoAd onAdShow");
            showTip("onAdShow");
        }

        @Override
        public void onAdClick() {
            Logger.debug("RewardVideoAd onAdClick");
            AnalyticsHelper.trackEvent(UnityPlayer.currentActivity, "reward_videoad_click", null);
            showTip("onAdClick");
        }

        @Override
        public void onRewardVerify() {
            Logger.debug("RewardVideoAd onRewardVerify");
            showTip("onRewardVerify");
            AnalyticsHelper.trackEvent(UnityPlayer.currentActivity, "reward_videoad_verify", null);
            if (onAdListener != null) {
                onAdListener.onRewardVerify();
            }
        }

        @Override
        public void onAdReady() {
            Logger.debug("RewardVideoAd onAdReady");
            showTip("onAdReady");
            // Showing starts as soon as the ad is loaded, so a call to loadRewardVideoAd alone
            // leads to display.
            showRewardVideoAd();
        }
    };
    /**
     * 素材下载和播放的回调监听
     */
    public final MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Logger.debug("MediaListener onVideoStart");
            showTip("onVideoStart");
        }

        @Override
        public void onVideoPlay() {
            Logger.debug("MediaListener onVideoPlay");
            showTip("onVideoPlay");
        }

        @Override
        public void onVideoPause() {
            Logger.debug("MediaListener onVideoPause");
            showTip("onVideoPause");
        }


        // Video errors are the only media callbacks recorded as analytics events; the other
        // callbacks just log.
        @Override
        public void onVideoError(VivoAdError error) {
            Logger.debug("MediaListener onVideoError: " + error.toString());
            AnalyticsHelper.trackEvent(UnityPlayer.currentActivity, "video_error", error.toString());
            showTip("onVideoError: " + error.toString());
        }

        @Override
        public void onVideoCompletion() {
            Logger.debug("MediaListener onVideoCompletion");
            showTip("onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Logger.debug("MediaListener onVideoCached");
            showTip("onVideoCached");
        }
    };

    /**
     * Only onAdFailed and onAdReady drive control flow here; the other callbacks log and record
     * events.
     */
    public final UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdClose() {
            Logger.debug("InterstitialAd onAdClose");
            AnalyticsHelper.trackEvent(UnityPlayer.currentActivity, "interstitialad_close", null);
            showTip("onAdClose");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Logger.debug("InterstitialAd onAdFailed: " + error.toString());
            AnalyticsHelper.trackEvent(UnityPlayer.currentActivity, "interstitialad_load_failure", error.toString());
            showTip("onAdFailed" + error.toString());
            // Retry once with the fallback position ID
            if ("YOUR_INTERSTITIAL_FALLBACK_POSITION_ID".equals(interstitialAdID)) {
                return;
            }
            // Example: a load with ID A fails, and this call switches interstitialAdID to the
            // fallback and rebuilds the params. If that load fails too, the check above returns,
            // so each failing non-fallback load gets at most one retry.
            loadInterstitialAd("YOUR_INTERSTITIAL_FALLBACK_POSITION_ID");
        }

        @Override
        public void onAdShow() {
            Logger.debug("InterstitialAd onAdShow");
            showTip("onAdShow");
        }

        @Override
        public void onAdClick() {
            Logger.debug("InterstitialAd onAdClick");
            AnalyticsHelper.trackEvent(UnityPlayer.currentActivity, "interstitialad_click", null);
            showTip("onAdClick");
        }

        @Override
        public void onAdReady() {
            Logger.debug("InterstitialAd onAdReady");
            showTip("onAdReady");
            // Shows as soon as the ad is loaded, so loadInterstitialAd leads straight to display.
            showInterstitialAd();
        }
    };
    /**
     * Forwards each splash event to onSplanshAdListener after logging and recording an analytics
     * event. The view from onAdReady goes to the caller, who must add it to a layout.
     */
    public UnifiedVivoSplashAdListener unifiedVivoSplashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdShow() {
            Logger.debug("SplashAd onAdShow");
            AnalyticsHelper.trackEvent(UnityPlayer.currentActivity, "spalsh_ad_show", null);
            showTip("onAdShow");
            if (onSplanshAdListener != null) {
                onSplanshAdListener.onAdShow();
            }
        }

        @Override
        public void onAdFailed(@NonNull VivoAdError error) {
            Logger.debug("SplashAd onAdFailed" + error.getMsg());
            AnalyticsHelper.trackEvent(UnityPlayer.currentActivity, "spalsh_ad_load_failure", error.getMsg());
            if (onSplanshAdListener != null) {
                onSplanshAdListener.onAdFailed(error);
            }
        }

        @Override
        public void onAdReady(@NonNull View view) {
            Logger.debug("SplashAd onAdReady");
            AnalyticsHelper.trackEvent(UnityPlayer.currentActivity, "spalsh_ad_ready", null);
            showTip("onAdReady");
            if (onSplanshAdListener != null) {
                onSplanshAdListener.onAdReady(view);
            }
        }

        @Override
        public void onAdClick() {
            Logger.debug("SplashAd onAdClick");
            AnalyticsHelper.trackEvent(UnityPlayer.currentActivity, "spalsh_ad_click", null);
            showTip("onAdClick");
            if (onSplanshAdListener != null) {
                onSplanshAdListener.onAdClick();
            }
        }

        @Override
        public void onAdSkip() {
            Logger.debug("SplashAd onAdSkip");
            AnalyticsHelper.trackEvent(UnityPlayer.currentActivity, "spalsh_ad_skip", null);
            showTip("onAdSkip");
            if (onSplanshAdListener != null) {
                onSplanshAdListener.onAdSkip();
            }
        }

        @Override
        public void onAdTimeOver() {
            Logger.debug("SplashAd onAdTimeOver");
            AnalyticsHelper.trackEvent(UnityPlayer.currentActivity, "spalsh_ad_timeover", null);
            showTip("onAdTimeOver");
            if (onSplanshAdListener != null) {
                onSplanshAdListener.onAdTimeOver();
            }
        }
    };
    /**
     * Only close and ready reach the caller. Failures, shows and clicks are just logged, so the
     * caller gets no callback when a banner fails to load.
     */
    public UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdClose() {
            Logger.debug("bannerAd onAdClose");
            if (onBannerAdListener != null) {
                onBannerAdListener.onAdClose();
            }
        }

        @Override
        public void onAdFailed(@NonNull VivoAdError error) {
            Logger.debug("bannerAd onAdFailed");
        }

        @Override
        public void onAdShow() {
            Logger.debug("bannerAd onAdShow");
        }

        @Override
        public void onAdClick() {
            Logger.debug("bannerAd onAdClick");
        }

        @Override
        public void onAdReady(@NonNull View view) {
            Logger.debug("bannerAd onAdReady");
            if (onBannerAdListener != null) {
                onBannerAdListener.onAdReady(view);
            }
        }
    };
    public UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdClick(VivoNativeExpressView view) {
            Logger.debug("UnifiedVivoNativeExpressAd " + "onAdClick");
        }

        @Override
        public void onAdClose(VivoNativeExpressView view) {
            Logger.debug("UnifiedVivoNativeExpressAd " + "onAdClose");
            // The container is emptied before onClose and hidden after it, so the caller's onClose
            // sees an empty container that is still visible.
            llNativeExpressContainer.removeAllViews();
            if (nativeExpressAdFailureListener != null) {
                nativeExpressAdFailureListener.onClose();
            }
            llNativeExpressContainer.setVisibility(View.GONE);
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Logger.debug("UnifiedVivoNativeExpressAd " + "onAdFailed " + error.toString());
            if (nativeExpressAdFailureListener != null) {
                nativeExpressAdFailureListener.onLoadFailuer();
            }

        }

        @Override
        public void onAdReady(VivoNativeExpressView view) {
            Logger.debug("UnifiedVivoNativeExpressAd " + "onAdReady");
            showTip("广告加载成功");
            // The view is kept so destroyNativeExpressAd can destroy it. Any earlier view in the
            // container is removed first, so only one native ad is shown at a time.
            nativeExpressView = view;
            nativeExpressView.setMediaListener(mediaListener);
            llNativeExpressContainer.setVisibility(View.VISIBLE);
            llNativeExpressContainer.removeAllViews();
            llNativeExpressContainer.addView(nativeExpressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void onAdShow(VivoNativeExpressView view) {
            Logger.debug("UnifiedVivoNativeExpressAd " + "onAdShow");
        }


    };
    /**
     * Shows the icon on the stored activity as soon as it loads. On close it destroys the icon
     * before notifying the caller.
     */
    public UnifiedVivoFloatIconAdListener floatIconAdListener = new UnifiedVivoFloatIconAdListener() {
        @Override
        public void onAdClose() {
            Logger.debug("FloatIconAd onAdClose");
            if (floatIconAd != null) {
                floatIconAd.destroy();
            }
            if (onLoadAdFailureListener != null) {
                onLoadAdFailureListener.onClose();
            }
        }

        @Override
        public void onAdFailed(@NonNull VivoAdError error) {
            Logger.debug("FloatIconAd onAdFailed " + error.toString());
            if (onLoadAdFailureListener != null) {
                onLoadAdFailureListener.onLoadFailuer();
            }
        }

        @Override
        public void onAdShow() {
            Logger.debug("FloatIconAd onAdShow");
        }

        @Override
        public void onAdClick() {
            Logger.debug("FloatIconAd onAdClick");
        }

        @Override
        public void onAdReady() {
            Logger.debug("FloatIconAd onAdReady");
            if (floatIconAd != null) {
                floatIconAd.showAd(floatIconAdActivity);
            }
        }
    };

    /**
     * Uses a 3000 ms fetch timeout and orientation 2 for landscape or 1 otherwise. When the params
     * already exist, isLandscape is ignored.
     */
    private void initSplashAdParams(boolean isLandscape) {
        if (splashAdParams == null) {
            AdParams.Builder adParamBuilder = new AdParams.Builder("YOUR_SPLASH_POSITION_ID");
            adParamBuilder.setFetchTimeout(3000);
            adParamBuilder.setSplashOrientation(isLandscape ? 2 : 1);
            splashAdParams = adParamBuilder.build();
        }
    }

    /**
     * Destroys any earlier splash ad so only one stays alive, then creates and loads a new one.
     * Results arrive through unifiedVivoSplashAdListener.
     */
    public void loadSplashAd(Activity activity, boolean isLandscape, OnSplanshAdListener listener) {
        AnalyticsHelper.trackEvent(UnityPlayer.currentActivity, "spalsh_ad_load", null);
        this.onSplanshAdListener = listener;
        if (splashAd != null) {
            splashAd.destroy();
        }
        initSplashAdParams(isLandscape);
        splashAd = new UnifiedVivoSplashAd(activity, unifiedVivoSplashAdListener, splashAdParams);
        splashAd.loadAd();
    }

    public void destroySplashAd() {
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    /**
     * Rebuilt on every banner load with a 30-second refresh interval. It uses a local builder, so
     * the reward builder field is left untouched.
     */
    public void initAdParams() {
        AdParams.Builder builder = new AdParams.Builder("YOUR_BANNER_POSITION_ID");
        builder.setRefreshIntervalSeconds(30);
        adParams = builder.build();
    }

    /**
     * The previous banner is destroyed before a new one is made, so at most one banner from this
     * object is alive. The new view arrives in onBannerAdListener.onAdReady.
     */
    public void loadBannerAd(Activity activity, onBannerAdListener listener) {
        this.onBannerAdListener = listener;
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        initAdParams();

        bannerAd = new UnifiedVivoBannerAd(activity, adParams, bannerAdListener);
        bannerAd.loadAd();
    }

    /**
     * Any earlier float icon is not destroyed here; floatIconAdListener.onAdClose is the only
     * place it is destroyed.
     */
    public void loadFloatIconAd(Activity activity, OnLoadAdFailureListener onLoadAdFailureListener) {
        this.floatIconAdActivity = activity;
        this.onLoadAdFailureListener = onLoadAdFailureListener;
        AdParams floatIconAdParam = new AdParams.Builder("YOUR_FLOAT_ICON_POSITION_ID").build();
        floatIconAd = new UnifiedVivoFloatIconAd(activity, floatIconAdParam, floatIconAdListener);
        floatIconAd.loadAd();
    }


    /**
     * The position ID comes from AppLegalInfo.testNativeExpressPositionIds when isDebug is 1 and
     * from nativeExpressPositionIds otherwise, indexed by position. position must fall within the
     * chosen array, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public void loadUnifiedNativeExpressAd(Activity activity, int isDebug, int position, LinearLayout layout, OnLoadAdFailureListener adFailureListener) {
        this.nativeExpressActivity = activity;
        this.llNativeExpressContainer = layout;
        this.nativeExpressAdFailureListener = adFailureListener;

        Logger.debug("loadUnifiedNativeExpressAd type = " + isDebug);
        String id = isDebug == 1 ? AppLegalInfo.testNativeExpressPositionIds[position] :
                AppLegalInfo.nativeExpressPositionIds[position];

        AdParams.Builder builder = new AdParams.Builder(id);
        builder.setVideoPolicy(1);
        // Size by case: with isDebug 1, positions 0 and 1 get 400x500 and other positions get
        // 500x240. Any other isDebug gives 200x250 or 400x200. Example: isDebug 0, position 2, in
        // landscape builds 400x200.
        if (isDebug == 1) {
            if (position == 0 || position == 1) {
                builder.setNativeExpressWidth(400);
                builder.setNativeExpressHegiht(500);
            } else {
                builder.setNativeExpressWidth(500);
                builder.setNativeExpressHegiht(240);
            }
        } else {
            if (position == 0 || position == 1) {
                builder.setNativeExpressWidth(200);
                builder.setNativeExpressHegiht(250);
            } else {
                builder.setNativeExpressWidth(400);
                builder.setNativeExpressHegiht(200);
            }
        }
        Configuration mConfiguration = activity.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation;
        // Portrait overrides every case above with 300x270, so the size table applies only outside
        // portrait.
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            builder.setNativeExpressWidth(300);
            builder.setNativeExpressHegiht(270);
        }
        nativeExpressAd = new UnifiedVivoNativeExpressAd(nativeExpressActivity, builder.build(), expressListener);
        nativeExpressAd.loadAd();

    }

    /**
     * Only the last ready view is destroyed; the container and nativeExpressAd are left as they
     * are.
     */
    public void destroyNativeExpressAd() {
        if (nativeExpressView != null) {
            nativeExpressView.destroy();
        }
    }


    private void initInterstitialAdParams(String posID) {
        if (interstitialAdParams == null) {
            interstitialAdParams = new AdParams.Builder(posID).build();
        }
    }

    /**
     * Example: with params built for ID A, a call with ID B clears them, sets interstitialAdID to
     * B and builds new params. A later call with B again reuses the cached params. With no current
     * activity nothing loads and no callback follows.
     */
    public void loadInterstitialAd(String posID) {
        // Cached params belong to another position ID; rebuild them
        if (interstitialAdParams != null && !TextUtils.equals(posID, this.interstitialAdID)) {
            interstitialAdParams = null;
        }
        this.interstitialAdID = posID;
        initInterstitialAdParams(posID);
        if (UnityPlayer.currentActivity != null) {
            vivoInterstitialAd = new UnifiedVivoInterstitialAd(UnityPlayer.currentActivity, interstitialAdParams, interstitialAdListener);
            // Loads with loadVideoAd. The show comes from interstitialAdListener.onAdReady.
            vivoInterstitialAd.setMediaListener(mediaListener);
            vivoInterstitialAd.loadVideoAd();
        }
    }


    private void initRewardVideoAdParams() {
        if (builder == null) {
            builder = new AdParams.Builder("YOUR_REWARD_VIDEO_POSITION_ID");
        }
    }

    /**
     * The listener is stored before loading so this load's callbacks reach it. With no current
     * activity nothing loads and the listener gets no callback.
     */
    public void loadRewardVideoAd(OnAdListener onAdListener) {
        this.onAdListener = onAdListener;
        initRewardVideoAdParams();
        if (UnityPlayer.currentActivity != null) {
            vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(UnityPlayer.currentActivity, builder.build(), rewardVideoAdListener);
            vivoRewardVideoAd.setMediaListener(mediaListener);
            vivoRewardVideoAd.loadAd();
        }
    }

    public void showRewardVideoAd() {
        // The show event is recorded before the null checks, so it is counted even when nothing is
        // shown.
        AnalyticsHelper.trackEvent(UnityPlayer.currentActivity, "reward_videoad_show", null);
        if (vivoRewardVideoAd != null && UnityPlayer.currentActivity != null) {
            vivoRewardVideoAd.showAd(UnityPlayer.currentActivity);
        }
    }

    private void showInterstitialAd() {
        // As with the reward ad, the event is recorded even when vivoInterstitialAd is null.
        AnalyticsHelper.trackEvent(UnityPlayer.currentActivity, "interstitialad_show", null);
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.showVideoAd(UnityPlayer.currentActivity);
        }
    }



}
