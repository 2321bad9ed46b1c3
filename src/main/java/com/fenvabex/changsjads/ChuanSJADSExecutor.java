/*
 * Creates and drives a set of ads (a banner, two interstitials, a rewarded video with an
 * interstitial fallback, optional feed ads and a promotional interstitial) and reports their
 * events back through WJUtils.call_cpp_back. onCreate first copies AdManager's rule beans into
 * fields, then connects the game test server and creates the promo ad. The create* overrides build
 * and load each ad object, and the show and is-loaded queries decide what to show from those
 * fields. Interstitial choice is shared state: showInterType, isUseInterReadyFunction and
 * ExposureCounter's count and last show time tie showInter, interstitialIsLoaded and isCdFinish
 * together.
 */
package com.fenvabex.changsjads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.fenvabex.ads.manager.AdManager;
import com.fenvabex.ads.manager.BannerRulesBean;
import com.fenvabex.ads.manager.InterstitialRulesBean;
import com.fenvabex.ads.manager.RewardedAdRulesBean;
import com.fenvabex.ads.manager.RulesWrapper;
import com.fenvabex.fm.ads.common.BaseExecutor;
import com.fenvabex.fm.ads.mg.AdParamInfo;
import com.fenvabex.fm.utils.AdUtils;
import com.fenvabex.libgametest.FenvabexGameTestServer;
import com.fenvabex.libgametest.ServiceConnectionListener;
import com.fenvabex.libpromo.IPromoteAdListener;
import com.fenvabex.libpromo.PromoteInterstitialAd;
import com.fenvabex.utils.ConvertUtils;
import com.fenvabex.utils.LogUtils;

import java.util.List;

import wj.utils.ExposureCounter;
import wj.utils.WJUtils;

public class ChuanSJADSExecutor extends BaseExecutor implements ServiceConnectionListener {
    private ChuanSJInteraction mFullScreenVideoAd;
    private ChuanSJAdsVideoAd mRewardedVideo; //激励视频
    private ChuanSjNativeInterstitial mNativeInter;
    /**
     * Loaded in createRewarded and used only as the fallback when the rewarded video is not ready;
     * it shares the rewarded listener, so its events are reported as rewarded events.
     */
    private ChuanSJInteraction mInterAsVideoAd;//传山加视频插竖
    private ChuanSJBanner mBanner;
    private PromoteInterstitialAd promoInter;
    private BannerRulesBean bannerRulesBean;
    private InterstitialRulesBean interstitialRulesBean;
    private RewardedAdRulesBean rewardedAdRulesBean;
    private RulesWrapper rulesWrapper;
    /**
     * Type string that the rules' results are compared with to select mFullScreenVideoAd, while
     * "NATIVE" selects mNativeInter.
     */
    private static final String SDK_VIDEO = "SDK_VIDEO";//传闪广告类型
    private static final long ONE_HOUR = 3600000;
    private String packageName;
    /**
     * Interstitial type picked by setShowInterAction and read by both showInter and
     * interstitialIsLoaded; null means the probability path shows nothing.
     */
    private String showInterType = null;
    private ChuanSJNativeExpressAd mFeedAds;

    public ChuanSJADSExecutor(Activity activity) {
        super(activity);
        packageName = activity.getPackageName();
    }

    public void setParams(String params) {
        this.params = params;
    }

    /**
     * Comma-separated values of which showBanner reads only the third entry, so a non-empty value
     * must hold at least three entries.
     */
    private String params = "";

    @Override
    public void onCreate() {
        // Rules are read before super.onCreate so the rule-derived fields are already set when the
        // base setup runs.
        getAdsStates();
        super.onCreate();
        // If the test server is already connected, onConnected is called directly instead of
        // waiting for a connect callback.
        if (!FenvabexGameTestServer.isConnected())
            FenvabexGameTestServer.connect(mHostActivity, this);
        else
            this.onConnected();
        createPromo();
    }

    /**
     * Registers default rule beans with AdManager, then reads back the effective rules and copies
     * them into fields; a field keeps its initializer when the matching bean is null.
     */
    private void getAdsStates() {
        //以下是默认配置
        BannerRulesBean defaultBannerRules = new BannerRulesBean();
        defaultBannerRules.setBannerShowInterval(15);
        defaultBannerRules.setBannerRefreshInterval(10);
        defaultBannerRules.setEnableBannerClickRefresh(true);
        AdManager.get().setDefaultBannerRules(defaultBannerRules);//改变默认值，和打包时的配置的默认值





        InterstitialRulesBean defaultInterRules = new InterstitialRulesBean();
        defaultInterRules.setInterShowInterval(45);
        defaultInterRules.setPromoteAdShowTime(6);

        defaultInterRules.setInterRulesType("pro");
        defaultInterRules.setInterVacancyValue(5);
        /* 设置间隔值，多少次一个间隔*/
        defaultInterRules.setApiInterProbabilityValue(0);
        /* Api 穿闪SDK原先插屏广告占比*/
        defaultInterRules.setNativeInterProbabilityValue(15);
        /* 原生插屏广告占比*/
        defaultInterRules.setSdkInterProbabilityValue(0);
        defaultInterRules.setVideoInterProbabilityValue(15);
        /* 视频插屏广告占比*/

        AdManager.get().setDefaultInterstitialRules(defaultInterRules);

        RewardedAdRulesBean defaultRewardedAdRules = new RewardedAdRulesBean();
        defaultRewardedAdRules.setEnableRewardImmediately(false);
        AdManager.get().setDefaultRewardedAdRules(defaultRewardedAdRules);

        bannerRulesBean = AdManager.get().getBannerRules();
        interstitialRulesBean = AdManager.get().getInterstitialRules();
        rewardedAdRulesBean = AdManager.get().getRewardedAdRules();

        if (bannerRulesBean != null) {
            // The getters turn the rules' seconds into milliseconds, the unit of the defaults on
            // the fields and of the System.currentTimeMillis() differences they are checked against.
            banButtInterval = bannerRulesBean.getBannerShowInterval();
            banRefreshInterval = bannerRulesBean.getBannerRefreshInterval();

            isEnableBannerClickRefresh = bannerRulesBean.isEnableBannerClickRefresh();
        }

        if (interstitialRulesBean != null) {
            //获取后台的综合配置
            rulesWrapper = new RulesWrapper(interstitialRulesBean);
            exposureInterval = interstitialRulesBean.getInterShowInterval();

            promoShowTime = interstitialRulesBean.getPromoteAdShowTime();
        }

        if (rewardedAdRulesBean != null) {
            isEnableRewardImmediately = AdManager.get().getRewardedAdRules().isEnableRewardImmediately();
        }

    }

    @Override
    protected AdParamInfo buildDefaultParam() {
        LogUtils.D("buildDefaultParam------");
        AdParamInfo info = new AdParamInfo();
        AdParamInfo.ChannelManageInfo channelManageInfo = new AdParamInfo.ChannelManageInfo();
        AdParamInfo.SDKManageInfo sdkManageInfo = new AdParamInfo.SDKManageInfo();
        info.setSdkManageInfo(sdkManageInfo);
        info.setChannelManageInfo(channelManageInfo);
        return info;
    }

    @Override
    public void onDestroy() {
        // Destroys the banner, native interstitial and feed ad where they exist, then disconnects
        // the test server connected in onCreate.
        super.onDestroy();
        if (null != mBanner)
            mBanner.onDestroy();
        if (null != mNativeInter)
            mNativeInter.onDestroy();
        if (null != mFeedAds)
            mFeedAds.onDestroy();
        FenvabexGameTestServer.disConnect(mHostActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void createRewarded(List recommendRewardedList) {
        // Shared by the rewarded video and the interstitial-as-video, so both report with "3" and
        // the same per-event codes; unlike the interstitial listeners, these calls are not gated
        // on isUnity.
        OnEventLisenter adsLisenter = new OnEventLisenter() {
            @Override
            public void onClick() {
                WJUtils.call_cpp_back(0, "3", 122);
            }

            @Override
            public void onClose() {
                WJUtils.call_cpp_back(0, "3", 55);
            }

            @Override
            public void onShow() {
                WJUtils.call_cpp_back(0, "3", 54);
            }

            @Override
            public void onRewarded() {
                WJUtils.call_cpp_back(0, "3", 53);
            }
        };
        // Both rewarded sources load up front so showRewarded can fall back from one to the other.
        mRewardedVideo = new ChuanSJAdsVideoAd(mHostActivity);
        mRewardedVideo.setOnAdListener(adsLisenter);
        mRewardedVideo.onCreate();
        mRewardedVideo.load();
        mInterAsVideoAd = new ChuanSJInteraction(mHostActivity);
        mInterAsVideoAd.onCreate(ChanSJID.INTER_AS_VIDEO);
        mInterAsVideoAd.setLisenter(adsLisenter);
        mInterAsVideoAd.load();
    }

    private void createPromo() {
        // The promo starts loading at creation; showInter shows it every promoShowTime-th call and
        // reloads it when it is not ready.
        promoInter = new PromoteInterstitialAd(mHostActivity);
        promoInter.loadAd();
        promoInter.setClickClose(true);
        promoInter.setPromoteAdListener(new IPromoteAdListener.PromoteAdDefaultListener() {
            @Override
            public void onClick() {
                if (WJUtils.getInstance().getInterface().isUnity()) {
                    WJUtils.call_cpp_back(0, "2", 122);
                }
            }

            @Override
            public void onShown() {
                super.onShown();
                if (WJUtils.getInstance().getInterface().isUnity()) {
                    WJUtils.call_cpp_back(0, "2", 119);
                }
            }

            @Override
            public void onClose() {
                super.onClose();
                if (WJUtils.getInstance().getInterface().isUnity()) {
                    WJUtils.call_cpp_back(0, "2", 120);
                }

            }
        });
    }

    @Override
    protected void createInter(List recommendInterList) {
        // Shared by the full-screen video and native interstitials; onClose stamps
        // ExposureCounter's last show time, which isCdFinish measures the interval from.
        OnEventLisenter adsLisenter = new OnEventLisenter() {
            @Override
            public void onClick() {
                if (WJUtils.getInstance().getInterface().isUnity()) {
                    WJUtils.call_cpp_back(0, "2", 122);
                }
            }

            @Override
            public void onClose() {
                ExposureCounter.updateLastShowTime();
                if (WJUtils.getInstance().getInterface().isUnity()) {
                    WJUtils.call_cpp_back(0, "2", 120);
                }
            }

            @Override
            public void onShow() {
                if (WJUtils.getInstance().getInterface().isUnity()) {
                    WJUtils.call_cpp_back(0, "2", 119);
                }
            }

            @Override
            public void onRewarded() {
            }
        };

        // Used only by the feed ad; its show and close events are reported with an empty second
        // argument.
        OnEventLisenter feedAdsLisenter = new OnEventLisenter() {
            @Override
            public void onClick() {
                if (WJUtils.getInstance().getInterface().isUnity()) {
                    WJUtils.call_cpp_back(0, "6", 122);
                }
            }

            @Override
            public void onClose() {
                if (WJUtils.getInstance().getInterface().isUnity()) {
                    WJUtils.call_cpp_back(0, "", 142);
                }
            }

            @Override
            public void onShow() {
                if (WJUtils.getInstance().getInterface().isUnity()) {
                    WJUtils.call_cpp_back(0, "", 141);
                }
            }

            @Override
            public void onRewarded() {

            }
        };

        mFullScreenVideoAd = new ChuanSJInteraction(mHostActivity);
        mFullScreenVideoAd.onCreate(ChanSJID.INTER_ID);
        mFullScreenVideoAd.setLisenter(adsLisenter);
        mNativeInter = new ChuanSjNativeInterstitial(mHostActivity);
        mNativeInter.onCreate();
        mNativeInter.setLisenter(adsLisenter);
        // load full screen video ad and native ad
        if (AdManager.get().isEnableInterstitialAd()) {
            mFullScreenVideoAd.load();
            if (null != interstitialRulesBean && rulesWrapper.enableInterProbabilityDisplay()) {
                mNativeInter.load();
            }
        }
        // Feed ads are created only when FEED_ADS is non-empty and not "****"; otherwise mFeedAds
        // stays null and the feed methods below do nothing.
        if (!(TextUtils.isEmpty(ChanSJID.FEED_ADS) || ChanSJID.FEED_ADS.equals("****"))) {
            LogUtils.D("FEED Ads id is" + ChanSJID.FEED_ADS);
            mFeedAds = new ChuanSJNativeExpressAd(mHostActivity, AdUtils.getActivityRootViewGroup(mHostActivity));
            mFeedAds.setLisenter(feedAdsLisenter);
            mFeedAds.onCreate();
            mFeedAds.load();
        }
    }

    @Override
    protected void createBanner(List recommendBannerList) {
        OnEventLisenter bannerLisenter = new OnEventLisenter() {
            @Override
            public void onClick() {
                WJUtils.call_cpp_back(0, "1", 122);
            }

            @Override
            public void onClose() {
                // showBanner measures banButtInterval from this close time.
                banCloseTime = System.currentTimeMillis();
                LogUtils.D("onClose" + banCloseTime);
            }

            @Override
            public void onRewarded() {
            }

            @Override
            public void onShow() {

            }
        };
        ViewGroup container = AdUtils.getActivityViewFrame(mHostActivity);
        mBanner = new ChuanSJBanner(mHostActivity, container);
        // The refresh interval and click-refresh flag set in getAdsStates are handed over before
        // the banner is created and loaded.
        mBanner.setRefreshTime(banRefreshInterval);
        mBanner.setIsEnableBannerClickRefresh(isEnableBannerClickRefresh);
        mBanner.onCreate();
        mBanner.setLisenter(bannerLisenter);
        mBanner.load();

    }

    /**
     * Minimum gap between interstitial shows that isCdFinish checks; getAdsStates replaces it with
     * the rules' value.
     */
    private long exposureInterval = 1000 * 45;
    /**
     * Every promoShowTime-th showInter call tries the promo; a value of 0 or less turns this off
     * and also keeps the modulo from dividing by zero.
     */
    private int promoShowTime = 4;

    @Override
    public void showInter() {
        LogUtils.D("Chuan Shan Jia Show Inter Called  and PromoShowTime = ." + promoShowTime + "Show count = " + ExposureCounter.getShowCount());
        // The count is raised before the check. With promoShowTime 6, calls 6, 12 and 18 try the
        // promo: if it is loaded it is shown and the call ends; if not, a reload starts and the
        // normal interstitial path continues.
        ExposureCounter.plus();
        if (promoShowTime > 0 && (ExposureCounter.getShowCount() % promoShowTime == 0)) {
            LogUtils.D("show promo ad.");
            if (promoInter.isLoaded()) {
                promoInter.show();
                return;
            } else {
                promoInter.loadAd();
            }
        }
        if (!AdManager.get().isEnableInterstitialAd()) {
            return;
        }
        if (null != interstitialRulesBean) {
            if (rulesWrapper.enableInterProbabilityDisplay()) {
                // Once the game has polled interstitialIsLoaded, the type picked there is kept so
                // that the ad reported ready is the one shown; before that, a type is picked fresh
                // on each call.
                if (!isUseInterReadyFunction) {
                    LogUtils.D("Family PRJ load inter..");
                    setShowInterAction();
                }
                if (null != showInterType) {
                    if (showInterType.equals(SDK_VIDEO)) {
                        if (null != mFullScreenVideoAd) {
                            mFullScreenVideoAd.show();
                            // Marking the shown ad not loaded makes interstitialIsLoaded report
                            // "0" for it and start a new load.
                            mFullScreenVideoAd.setLoaded(false);
                        }

                    }
                    if (showInterType.equals("NATIVE")) {
                        if (null != mNativeInter) {
                            mNativeInter.show();
                            mNativeInter.setLoaded(false);
                        }
                    }

                }
            } else {
                // Only this priority path applies the show interval; the probability path above
                // does not check it.
                if (!isCdFinish()) return; // 时间间隔未到则返回
                String[] sources = rulesWrapper.getAdSourcesPriority();
                if (null != sources) {
                    // Sources are tried in priority order until one shows; a native ad that fails
                    // to show is reloaded and the next source is tried.
                    for (String source : sources) {
                        switch (source) {
                            case SDK_VIDEO:
                                if (mFullScreenVideoAd.show())
                                    return;
                                break;
                            case "NATIVE":
                                if (mNativeInter.show())
                                    return;
                                mNativeInter.load();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    // 横幅广告显示间隔时间
    private long banButtInterval = 1000 * 15;

    /**
     * Taken from the banner rules and passed to the banner in createBanner.
     */
    private boolean isEnableBannerClickRefresh;

    //横幅广告刷新间隔
    private long banRefreshInterval = 1000 * 10;

    private long banCloseTime = 0;

    @Override
    public void showBanner() {
        if (!AdManager.get().isEnableBannerAd()) {
            return;
        }
        // A third entry of "-1" makes alignTop receive true, and any other value makes it receive
        // false.
        if (!TextUtils.isEmpty(params)) {
            String[] args = params.split(",");
            mBanner.alignTop("-1".equals(args[2]));
        }
        // banCloseTime starts at 0, so the first show always passes. After a close the banner stays
        // hidden for banButtInterval milliseconds. For example, with the default of 15000, a show
        // 10 seconds after the close is skipped.
        if (System.currentTimeMillis() - banCloseTime >= banButtInterval) {
            mBanner.show();
        } else {
            LogUtils.D("banner isn't cd finish.++" + banButtInterval);
        }
    }

    @Override
    public void hideBanner() {
        if (!AdManager.get().isEnableBannerAd()) {
            return;
        }
        // Skipped while banner ads are disabled, matching showBanner.
        mBanner.hide();
    }

    private boolean isEnableRewardImmediately;

    @Override
    public void showRewarded() {
        // When rewards are granted immediately, no ad is shown; the show, rewarded and close codes
        // used by the rewarded listener are sent in that order.
        if (isEnableRewardImmediately) {
            WJUtils.call_cpp_back(0, "3", 54);
            WJUtils.call_cpp_back(0, "3", 53);
            WJUtils.call_cpp_back(0, "3", 55);
            return;
        }
        if (!AdManager.get().isEnableRewardedAd()) {
            return;
        }
        // The interstitial-as-video is shown only when the rewarded video is not loaded.
        if (mRewardedVideo.isLoaded()) {
            mRewardedVideo.show();
        } else if (mInterAsVideoAd.isLoaded()) {
            mInterAsVideoAd.show();
        }
    }

    @Override
    public void removeAllAd() {
        IAPState.removeAds();
        if (null != mBanner)
            mBanner.onDestroy();
        if (null != mNativeInter)
            mNativeInter.onDestroy();
    }

    @Override
    public String bannerIsShown() {
        if (!AdManager.get().isEnableBannerAd()) {
            // The banner state is reported as the strings "Y" or "N", and "N" is returned whenever
            // banner ads are disabled.
            return "N";
        }
        if (this.mBanner.isShow()) {
            return "Y";
        }
        return "N";
    }

    @Override
    public String getBannerWH() {
        if (!AdManager.get().isEnableBannerAd()) {
            // Disabled banners report a size of "{0,0}"; a hidden banner reports a width of 100
            // and a height of 50dp converted to pixels, in the same brace format.
            return "{0,0}";
        }
        if (null != this.mBanner && this.mBanner.isShow())
            return this.mBanner.getSize();
        return "{100," + ConvertUtils.dip2px(50.0F) + "}";
    }

    /**
     * Time of the last type pick in interstitialIsLoaded, used to limit picks to one per second.
     */
    private long lastLoadTime = 0;

    @Override
    public String rewardedIsLoaded() {
        // Reports "1" when either rewarded source is ready, which matches the fallback in
        // showRewarded.
        if (!mRewardedVideo.isLoaded() && !mInterAsVideoAd.isLoaded()) {
            return "0";
        } else {
            return "1";
        }
    }

    /**
     * Set by the first interstitialIsLoaded call and never cleared; from then on showInter stops
     * picking a type itself.
     */
    private boolean isUseInterReadyFunction = false;

    public String interstitialIsLoaded() {
        if (!AdManager.get().isEnableInterstitialAd()) {
            return "0";
        }
        isUseInterReadyFunction = true;
        if (null != interstitialRulesBean && rulesWrapper.enableInterProbabilityDisplay()) {
            // Polls at 0 ms and 600 ms share one pick, and a poll at 1200 ms picks again, so
            // frequent polling does not pick a new type on every call.
            if (System.currentTimeMillis() - lastLoadTime > 1000) {
                setShowInterAction();
                lastLoadTime = System.currentTimeMillis();
            }
            if (null != showInterType) {
                if (showInterType.equals(SDK_VIDEO)) {
                    if (mFullScreenVideoAd.isLoaded()) {
                        return "1";
                    } else {
                        // A chosen ad that is not ready is loaded so a later poll can report it as
                        // ready.
                        mFullScreenVideoAd.load();
                    }
                }
                if (showInterType.equals("NATIVE")) {
                    if (mNativeInter.isLoaded()) {
                        return "1";
                    } else {
                        mNativeInter.load();
                    }
                }
            }
        } else {
            // Outside probability mode the show interval is checked first, and then either
            // interstitial being loaded counts as ready.
            if (!isCdFinish()) return "0"; // 时间间隔未到则返回 "0"
            if ((mFullScreenVideoAd.isLoaded()) || (mNativeInter.isLoaded())) {
                return "1";
            }
        }
        return "0";
    }

    public boolean isShowToFeedAds() {
        // Returns false whenever feed ads were not created in createInter.
        if (null == mFeedAds)
            return false;
        if (mFeedAds.isShow())
            return true;
        return false;
    }

    public void showFeedAds() {
        if (null != mFeedAds)
            mFeedAds.show();
    }

    public void dismissFeedAds() {
        if (null != mFeedAds)
            mFeedAds.dismiss();
    }

    public void setFeedParams(String str) {
        if (null != mFeedAds)
            mFeedAds.setParam(str);
    }

    private void showIdDialog() {
        // Runs only when the test server allows the ad-id dialog; the items are for display only,
        // and clicking one does nothing.
        if (!FenvabexGameTestServer.enableAdIdsDialog()) return;
        LogUtils.I("Show ID Dialog");
        String[] strings = {"app id ：" + ChanSJID.APP_ID,
                "splash id : " + ChanSJID.SPLASH_ID,
                "banner id : " + ChanSJID.BANNER_ID,
                "inter id : " + ChanSJID.INTER_ID,
                "video id : " + ChanSJID.VIDEO_ID,
                "native inter id : " + ChanSJID.NATIVE_INTER_ID,
                "feed id : " + ChanSJID.FEED_ADS};
        new AlertDialog.Builder(mHostActivity)
                .setIcon(R.drawable.ic_launcher)
                .setTitle("id 列表")
                .setItems(strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }

    @Override
    public void onConnected() {
        // Logs the test server flags, then calls showIdDialog, which checks its own flag before
        // showing anything.
        boolean enableAdmobTestId = FenvabexGameTestServer.enableAdmobTestId();
        boolean enableAdIdsDialog = FenvabexGameTestServer.enableAdIdsDialog();
        boolean enableHuaweiIapTest = FenvabexGameTestServer.enableHuaweiIapTest();
        String iapTestAmount = FenvabexGameTestServer.getHuaweiIAPTestAmount();
        String buildInfo = "ALL Builder Info :" + "enable AdmobTest: " + enableAdmobTestId +
                "\nenable AdIdsDialog: " + enableAdIdsDialog +
                "\nenable Huawei iap test: " + enableHuaweiIapTest +
                "\nhuawei iap test amount: " + iapTestAmount;
        LogUtils.I(buildInfo);
        showIdDialog();
    }

    @Override
    public void onConnectFailed() {
        LogUtils.I("connect failed.");
    }

    /**
     * Maps the rules' probability pick to SDK_VIDEO, "NATIVE" or null; without interstitial rules,
     * showInterType is left unchanged.
     */
    private void setShowInterAction() {
        if (null != interstitialRulesBean) {
            String type = rulesWrapper.getInterProbabilityAd();
            LogUtils.D("---" + type);
            switch (type) {
                case SDK_VIDEO:
                    showInterType = SDK_VIDEO;
                    break;
                case "NATIVE":
                    showInterType = "NATIVE";
                    break;
                default:
                    showInterType = null;
                    break;
            }
        }
    }

    /**
     * With exposureInterval 45000 and a last show time of T, a call at T+30000 gives 30000 < 45000
     * and returns false, while a call at T+45000 returns true.
     */
    private boolean isCdFinish() {
        long nowTime = System.currentTimeMillis();
        long lastShow = ExposureCounter.getLastShowTime();
        return ((nowTime - lastShow) >= exposureInterval);
    }
}
