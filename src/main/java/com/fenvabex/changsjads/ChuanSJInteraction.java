/*
 * Loads and shows openadsdk full-screen video ads for an Activity. onCreate(placeId) builds
 * adNative and an AdSlot whose orientation follows the app's screen orientation; until then load
 * does nothing. Each load registers a fresh listener that sets isLoaded and attaches interaction
 * callbacks forwarding show, click and close events to lisenter. show plays a loaded ad once and
 * returns true; otherwise it starts a load and returns false. Closing an ad loads the next one,
 * and load errors go to medAdsRetry, whose callback calls load.
 */
package com.fenvabex.changsjads;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.fenvabex.utils.BuildConfigUtils;
import com.fenvabex.utils.LogUtils;

/**
 * 穿山甲的全屏视频插屏
 */
public class ChuanSJInteraction {
    private TTFullScreenVideoAd mVideoAd;
    private AdSlot adSlot;
    private Activity mActivity;
    private TTAdNative adNative;
    /**
     * Cleared at the start of each load and by show, and set only when an ad arrives; setLoaded
     * can override it from outside.
     */
    private boolean isLoaded;
    private boolean isLoading;
    private OnEventLisenter lisenter;
    private final MEDAdsRetry medAdsRetry;

    private MEDAdsRetry.IRetryTimeCallback retryTimeCallback = new MEDAdsRetry.IRetryTimeCallback() {
        @Override
        public void call() {
            ChuanSJInteraction.this.load();
        }
    };

    public ChuanSJInteraction(Activity activity) {
        isLoading = isLoaded = false;
        mActivity = activity;
        medAdsRetry = new MEDAdsRetry();
    }

    public void setLisenter(OnEventLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public void onCreate(String placeId) {
        if (TextUtils.isEmpty(placeId) || placeId.equals("****")) {
            LogUtils.D("Check INTER_ID");
            return;
        }
        ChanSJAds.requestPermissionByTT(mActivity);
        adNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        // A landscape screen orientation requests HORIZONTAL ads; any other orientation requests
        // VERTICAL.
        adSlot = new AdSlot.Builder()
                .setCodeId(placeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(BuildConfigUtils.getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? TTAdConstant.HORIZONTAL : TTAdConstant.VERTICAL)
                .build();
    }

    public void load() {
        if (adNative == null) {
            return;
        }
        if (isLoading) {
            LogUtils.D("ads  isLoading...");
            return;
        }

        // Clearing isLoaded here means an earlier loaded ad is no longer offered by show once a
        // new request starts.
        isLoaded = false;
        isLoading = true;
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.E("load FullVideoAd ad error code = " + code + " msg = " + msg);
                // Schedules load again through retryTimeCallback and clears both flags.
                medAdsRetry.retry(retryTimeCallback);
                isLoading = false;
                isLoaded = false;
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                isLoaded = true;
                isLoading = false;
                mVideoAd = ad;
                mVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.I("onAdShow");
                        // onAdShow reports both onShow and onRewarded, so the listener receives a
                        // reward event on every display.
                        if (lisenter != null) {
                            lisenter.onShow();
                        }
                        if (lisenter != null) {
                            lisenter.onRewarded();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.I("onAdVideoBarClick");
                        if (lisenter != null) {
                            lisenter.onClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.I("onAdClose");
                        if (lisenter != null) {
                            lisenter.onClose();
                        }
                        // The next ad is requested as soon as one closes; isLoading still blocks a
                        // duplicate request if one is already running.
                        load();
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.I("onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.I("onSkippedVideo");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.D("FullVideoAd video cached");
            }
        });
    }

    public boolean show() {
        // Otherwise this cancels any pending retry, starts a load now and returns false.
        if (mVideoAd != null && isLoaded) {
            // A shown ad is used up: isLoaded is cleared, and the close callback loads the next.
            isLoaded = false;
            mVideoAd.showFullScreenVideoAd(mActivity);
            return true;
        } else {
            medAdsRetry.cancel();
            load();
        }
        return false;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }
}
