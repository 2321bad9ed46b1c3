package com.fenvabex.fm.ads.common;

import android.app.Activity;

import com.fenvabex.fm.ads.mg.AdParamInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the ads of one host activity: creates them, follows the activity's lifecycle and answers
 * the game's show and query calls.
 */
public abstract class BaseExecutor {
    protected Activity mHostActivity;
    /**
     * The param of the game's latest message.
     */
    protected String mParam;

    public BaseExecutor(Activity activity) {
        mHostActivity = activity;
    }

    /**
     * Builds the default ad parameters, then creates the banner, the interstitials and the rewarded
     * ads; no source is recommended over the others.
     */
    public void onCreate() {
        // Runs first; its returned AdParamInfo is not kept here, so a subclass must store what it
        // needs.
        buildDefaultParam();
        createBanner(new ArrayList());
        createInter(new ArrayList());
        createRewarded(new ArrayList());
    }

    /**
     * The lifecycle hooks do nothing unless a subclass overrides them.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void param(String param) {
        // Each message overwrites the previous param; nothing is shown or moved here.
        mParam = param;
    }

    /**
     * The interstitial shown in the rewarded video's place.
     */
    public void showInterAsRewarded() {
        // The rewarded slot falls back to the interstitial, and its query answers from the
        // interstitial's state.
        showInter();
    }

    public String interAsRewardedIsLoaded() {
        return interstitialIsLoaded();
    }

    protected abstract AdParamInfo buildDefaultParam();

    protected abstract void createBanner(List recommendBannerList);

    protected abstract void createInter(List recommendInterList);

    protected abstract void createRewarded(List recommendRewardedList);

    public abstract void showInter();

    /**
     * The query methods answer the game with strings, not booleans.
     */
    public abstract String interstitialIsLoaded();

    public abstract void showBanner();

    public abstract void hideBanner();

    public abstract void showRewarded();

    public abstract void removeAllAd();

    public abstract String bannerIsShown();

    public abstract String getBannerWH();

    public abstract String rewardedIsLoaded();
}
