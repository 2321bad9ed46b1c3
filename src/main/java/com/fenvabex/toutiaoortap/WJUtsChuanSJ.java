/*
 * Bridges native game requests to the ad executor. start registers this object as the ad JNI
 * listener, installs ChuanSJHandle as the channel handler and creates the executor, and the
 * activity lifecycle hooks then forward to it one-for-one. onHandleMessage dispatches
 * fire-and-forget commands by message code after passing the "param" string to the executor.
 * onHandleRetStringMessage answers query codes with strings and defers to WJUtils for the rest.
 * The enableInterRewarded flag, set by one message, decides whether later rewarded-video show and
 * ready requests use the interstitial instead. Store, IAP, notification and platform methods are
 * stubs returning empty values.
 */
package com.fenvabex.toutiaoortap;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.fenvabex.changsjads.ChuanSJADSExecutor;
import com.fenvabex.jni.AdUtils;
import com.fenvabex.jni.ChartboostLevel;
import com.fenvabex.jni.JNIAdHandler;
import com.fenvabex.jni.JNICNChannelHandler;
import com.fenvabex.utils.DeviceUtils;
import com.fenvabex.utils.LogUtils;

import wj.utils.WJUtils;
import wj.utils.WJUtilsInterface;

public class WJUtsChuanSJ extends WJUtils implements JNIAdHandler {

    /**
     * Created in start; every other method uses it without a null check, so start must run before
     * any lifecycle hook or message reaches this class.
     */
    private ChuanSJADSExecutor mChuanSJAd;

    @Override
    public void start(WJUtilsInterface wjui) {
        super.start(wjui);

        AdUtils.addAdJniListener(this);
        JNICNChannelHandler.setHandler(new ChuanSJHandle());

        mChuanSJAd = new ChuanSJADSExecutor(getActivity());
        // onCreate is called here, right after construction, because onActivityCreate is empty and
        // never forwards to the executor.
        mChuanSJAd.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterIap();

        mChuanSJAd.onDestroy();
    }

    @Override
    protected void onActivityCreate() {

    }

    @Override
    protected void onActivityStart() {
        mChuanSJAd.onStart();
    }

    @Override
    protected void onActivityResume() {
        mChuanSJAd.onResume();
    }

    @Override
    protected void onActivityPause() {
        mChuanSJAd.onPause();
    }

    @Override
    protected void onActivityStop() {
        mChuanSJAd.onStop();
    }

    /**
     * 是否做为激励视频
     */
    private boolean enableInterRewarded;

    @Override
    protected boolean onHandleMessage(Message msg) {
        // Base-class handling comes first: if WJUtils consumes the message, the executor never
        // sees it or its param.
        if (super.onHandleMessage(msg)) {
            return true;
        }

        boolean result = true;
        int what = msg.what;
        // If the Bundle has no "param" key this is null, and that null is still passed to the
        // executor below.
        String message = msg.getData().getString("param");

        // The param is handed over for every code, including codes that fall to default and return
        // false.
        mChuanSJAd.param(message);

        switch (what) {
            case 135: // show interstitial
                LogUtils.D("cross_inter" + nativeIsV2());
                mChuanSJAd.showInter();
                break;
            case 143: // enable interstitial as rewarded
                LogUtils.D("Replacement  Interstitial .." + message);
                // Only the exact string "1" turns the mode on; "0", "true" or null all turn it
                // off.
                enableInterRewarded = "1".equals(message);
                break;
            case 51: // show video ad
                LogUtils.D("show video..");
                // The mode is read at show time, so a change sent with code 143 applies to the
                // next video request.
                if (enableInterRewarded) {
                    mChuanSJAd.showInterAsRewarded();
                } else {
                    mChuanSJAd.showRewarded();
                }
                break;
            case 12: // show banner
                LogUtils.D("banner show TOP(-1) or bottom" + message);
                // The placement param is set before showing so the banner uses the latest
                // position.
                mChuanSJAd.setParams(message);
                mChuanSJAd.showBanner();
                break;
            case 13: // hide banner
                mChuanSJAd.hideBanner();
                break;
            case 35: // remove all ads
                mChuanSJAd.removeAllAd();
                break;
            case 31: // chartboost
                LogUtils.D("ACTION_VOID_CHARTBOOST:param is --" + message);
                // Params "1" and "2" show no ad; null, empty or any other value falls through to
                // an interstitial.
                if (!TextUtils.isEmpty(message) && ("1".equals(message) || "2".equals(message))) {
                    LogUtils.D("skip chartboost home screen ad location");
                } else {
                    mChuanSJAd.showInter();
                }
                break;

            case 139: // show feed list ad
                LogUtils.D("_ACTION_VOID_SHOW_FEED_LIST_AD" + message);
                // A second show request while the feed is visible is ignored, and its params are
                // not applied.
                if (mChuanSJAd.isShowToFeedAds()) {
                    LogUtils.D("feed list is showing");
                } else {
                    mChuanSJAd.setFeedParams(message);
                    mChuanSJAd.showFeedAds();
                }
                break;
            case 140: // hide feed list ad
                LogUtils.D("_ACTION_VOID_HIDE_FEED_LIST_AD");
                mChuanSJAd.dismissFeedAds();
                break;
            default:
                // Returning false tells the caller this code was not handled here.
                result = false;
                break;
        }

        return result;
    }

    @Override
    protected String onHandleRetStringMessage(int what, String param) {
        // null doubles as the not-handled marker, so a case whose executor call returns null also
        // falls through to the base class.
        String result = null;

        switch (what) {
            case 102: // banner width/height
                result = mChuanSJAd.getBannerWH();
                break;
            case 118: // interstitial ready
                result = mChuanSJAd.interstitialIsLoaded();
                break;
            case 105: // device id
                result = DeviceUtils.getDeviceIdV2();
                break;
            case 36: // banner shown
            case 57:
                result = mChuanSJAd.bannerIsShown();
                break;
            case 136: // banner top ok
                result = "Y";
                break;
            case 52: // rewarded ready
                // This mirrors the branch for code 51, so readiness is reported for the same ad
                // that a show request would use.
                if (enableInterRewarded) {
                    result = mChuanSJAd.interAsRewardedIsLoaded();
                } else {
                    result = mChuanSJAd.rewardedIsLoaded();
                }
                break;
        }

        return result != null ? result : super.onHandleRetStringMessage(what, param);
    }

    @Override
    protected boolean canExitGame() {
        return true;
    }

    @Override
    public String getPlatformName() {
        return "";
    }

    @Override
    protected String getPlatformMoreGameUrl() {
        return null;
    }

    @Override
    public String getStoreName() {
        return "";
    }

    @Override
    public void registerNotification() {
    }

    @Override
    public void registerIap() {
    }

    @Override
    protected void requestIap(String productId) {
    }

    @Override
    public void unRegisterIap() {
    }

    @Override
    public void extractObbFile() {
    }

    @Override
    public void showChartboost(ChartboostLevel levelId) {
        // Only the picture and the two loading levels show an interstitial; null and every other
        // level show nothing.
        if (null != levelId) {
            switch (levelId) {
                case LEVEL_PICTURE:
                case LEVEL_LOADING_IN_GAME:
                case LEVEL_LOADING_OUT_GAME:
                    mChuanSJAd.showInter();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mChuanSJAd.onResume();
    }

}
