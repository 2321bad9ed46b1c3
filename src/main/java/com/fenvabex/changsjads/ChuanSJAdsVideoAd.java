/*
 * Loads and plays one openadsdk rewarded video at a time for an Activity. onCreate must run first,
 * because it builds ttAdNative and the AdSlot, and until then load and show do nothing. load
 * passes this object to the SDK as the listener, so onError, onRewardVideoAdLoad and
 * onRewardVideoCached drive the isLoading and isLoaded flags. A loaded ad gets interaction and
 * download listeners, and it plays at once if show asked for it earlier. Closing an ad clears
 * isLoaded and starts the next load, and load or playback errors go to medAdsRetry, whose callback
 * calls load again.
 */
package com.fenvabex.changsjads;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.fenvabex.utils.DeviceUtils;
import com.fenvabex.utils.LogUtils;
import com.fenvabex.utils.ToastUtils;

/**
 * 穿山甲的激励视频
 */

public class ChuanSJAdsVideoAd implements TTAdNative.RewardVideoAdListener {
    /**
     * Receives show, click, close and reward events; it may be null, and every call site checks it
     * first.
     */
    private OnEventLisenter adListener;
    private AdSlot adSlot;
    private TTAdNative ttAdNative;
    private TTRewardVideoAd rewardVideoAd;
    /**
     * True from a non-null onRewardVideoAdLoad until a load error or the ad closes; showing the ad
     * does not clear it.
     */
    private boolean isLoaded;
    private Activity activity;
    /**
     * Set by loadAndShow so the next successful load plays right away; cleared after that play.
     */
    private boolean immShow;
    /**
     * Blocks a second request while one is in flight; onError, onRewardVideoAdLoad or
     * onRewardVideoCached clear it.
     */
    private boolean isLoading;
    private final MEDAdsRetry medAdsRetry;
    /**
     * Retry target that reruns load, which still honours the isLoading guard.
     */
    private MEDAdsRetry.IRetryTimeCallback retryTimeCallback = new MEDAdsRetry.IRetryTimeCallback() {
        @Override
        public void call() {
            ChuanSJAdsVideoAd.this.load();
        }
    };

    public ChuanSJAdsVideoAd(Activity activity) {
        this.activity = activity;
        medAdsRetry = new MEDAdsRetry();
    }

    public void setOnAdListener(OnEventLisenter adListener) {
        this.adListener = adListener;
    }

    public void onCreate() {
        // Without a usable VIDEO_ID, ttAdNative stays null, so load and show return without doing
        // anything.
        if (TextUtils.isEmpty(ChanSJID.VIDEO_ID) || ChanSJID.VIDEO_ID.equals("****")) {
            return;
        }
        ChanSJAds.requestPermissionByTT(activity);

        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        adSlot = new AdSlot.Builder()
                .setCodeId(ChanSJID.VIDEO_ID)
                .setSupportDeepLink(true)
                .setRewardName("激励视频奖励") // 奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("")//用户id
                .setExpressViewAcceptedSize(500, 500)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(1920, 1080)
                .build();
    }

    public void load() {
        if (ttAdNative == null) {
            return;
        }

        if (isLoading) {
            LogUtils.D("is loading.");
            return;
        }
        isLoading = true;

        ttAdNative.loadRewardVideoAd(adSlot, this);
    }

    //加载并显示
    private void loadAndShow() {
        // immShow is set before load, so even a request already in flight plays when its result
        // arrives; cancelling pending retries avoids a second scheduled load.
        immShow = true;
        medAdsRetry.cancel();
        load();
    }

    public void show() {
        if (ttAdNative == null) {
            return;
        }

        // A loaded ad plays now; otherwise a load-and-play starts, and a toast reports either
        // waiting or no network.
        if (isLoaded) {
            rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_video");
        } else {
            loadAndShow();

            // 根据网络状态给出提示
            if (DeviceUtils.isNetworkConnected()) {
                ToastUtils.show("正在获取...");
            } else {
                ToastUtils.show("网络错误，请连接网络后重试。");
            }
        }
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void onDestroy() {
    }

    @Override
    public void onError(int code, String msg) {
        LogUtils.E("load rewarded video error " + code + " > " + msg);
        isLoaded = false;
        isLoading = false;
        // The failed request is retried later through retryTimeCallback, which calls load again.
        medAdsRetry.retry(retryTimeCallback);
    }

    @Override
    public void onRewardVideoCached() {
        isLoading = false;
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
        LogUtils.D("video loaded.");
        isLoading = false;
        // A null ad leaves isLoaded unchanged and binds no listeners.
        if (rewardVideoAd == null) {
            LogUtils.E("ttInteraction ad is null. ");
            return;
        }
        isLoaded = true;
        this.rewardVideoAd = rewardVideoAd;
        //设置广告的交互回调
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            //广告显示回调
            @Override
            public void onAdShow() {
                LogUtils.D("video onShow.");
                if (adListener != null) {
                    adListener.onShow();
                }
            }

            //广告下载栏点击回调
            @Override
            public void onAdVideoBarClick() {
                if (adListener != null) {
                    adListener.onClick();
                }
            }

            //广告关闭回调
            @Override
            public void onAdClose() {
                // The closed ad counts as used: isLoaded drops and a fresh load starts at once,
                // replacing any pending retry.
                isLoaded = false;
                medAdsRetry.cancel();
                load();
                if (adListener != null) {
                    adListener.onClose();
                }
            }

            //视频广告播放完成回调
            @Override
            public void onVideoComplete() {
                LogUtils.D("onVideoComplete");
            }

            //视频广告播放失败回调
            @Override
            public void onVideoError() {
                LogUtils.E("video error. ");
                // A playback failure schedules a new load but leaves isLoaded and rewardVideoAd as
                // they are.
                medAdsRetry.retry(retryTimeCallback);
            }

            //视频广告的奖励验证回调，rewardVerify:是否有效，rewardAmount:奖励数量，rewardName:奖励名称
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                LogUtils.D("onRewardVerify");
                // A reward that failed verification is not granted.
                if (rewardVerify && adListener != null) {
                    adListener.onRewarded();
                }
            }

            //视频从skip按钮跳过回调
            @Override
            public void onSkippedVideo() {
            }
        });

        rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });

        // Plays now if show was called before this ad arrived.
        if (immShow) {
            rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_video");
            immShow = false;
        }
    }

}
