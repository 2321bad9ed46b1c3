/*
 * Loads one template interstitial through TTAdNative and shows it over the activity when asked.
 * onCreate sets up the native and the slot only when ChanSJID.NATIVE_INTER_ID is non-empty and not
 * "****"; otherwise adNative stays null and every load returns at once. isLoading allows one
 * request at a time, and isLoaded turns true only after a successful render. Failures retry 15
 * seconds later through MEDAdsRetry, and closing a shown ad loads the next one.
 */
package com.fenvabex.changsjads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fenvabex.utils.LogUtils;

import java.util.List;

/**
 * 穿山甲的原生插屏（模板插屏）
 */
public class ChuanSjNativeInterstitial implements TTAdNative.NativeExpressAdListener {
    private TTNativeExpressAd mTTAd;
    private AdSlot adSlot;
    private Activity mActivity;
    private TTAdNative adNative;
    /**
     * Set by onRenderSuccess and cleared by load, by failures and by onDestroy; setLoaded lets a
     * caller set it directly.
     */
    private boolean isLoaded;
    private boolean isLoading;
    private OnEventLisenter lisenter;
    private final MEDAdsRetry medAdsRetry;

    private MEDAdsRetry.IRetryTimeCallback retryTimeCallback = new MEDAdsRetry.IRetryTimeCallback() {
        @Override
        public void call() {
            ChuanSjNativeInterstitial.this.load();
        }
    };

    public ChuanSjNativeInterstitial(Activity activity) {
        mActivity = activity;
        medAdsRetry = new MEDAdsRetry();
    }

    public void setLisenter(OnEventLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public void onCreate() {
        // "****" is treated the same as an empty id: the native and the slot stay unset.
        if (TextUtils.isEmpty(ChanSJID.NATIVE_INTER_ID) || ChanSJID.NATIVE_INTER_ID.equals("****")) {
            LogUtils.D("Check NATIVE_INTER_ID");
            return;
        }
        // The SDK's permission request is made before the native is created.
        ChanSJAds.requestPermissionByTT(mActivity);
        adNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        adSlot = new AdSlot.Builder()
                .setCodeId(ChanSJID.NATIVE_INTER_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 300)
                .build();
    }

    public void load() {
        // adNative is null before a successful onCreate and after onDestroy, so a load in either
        // state does nothing, even one made by a retry.
        if (adNative == null) {
            return;
        }
        if (isLoading) {
            LogUtils.D("native inter isLoading...");
            return;
        }
        isLoaded = false;
        isLoading = true;
        adNative.loadInteractionExpressAd(adSlot, this);
    }

    @Override
    public void onError(int code, String msg) {
        LogUtils.E("load native inter error code = " + code + " msg = " + msg);
        isLoading = false;
        isLoaded = false;
        // This retry replaces any retry that is already pending.
        medAdsRetry.retry(retryTimeCallback);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // No ad came back: loading stops but no retry is scheduled, and the next show starts a new
        // load.
        if (list == null || list.size() == 0) {
            LogUtils.E("native inter data is null or empty");
            isLoading = false;
            return;
        }
        mTTAd = list.get(0);
        // The callbacks keep the two flags up to date and pass events on to the OnEventLisenter,
        // if one is set.
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                LogUtils.I("native inter onAdDismiss");
                if (lisenter != null) {
                    lisenter.onClose();
                }
                // The shown ad is used up, so the next one is loaded.
                load();
            }

            @Override
            public void onAdClicked(View view, int type) {
                if (lisenter != null) {
                    lisenter.onClick();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if (lisenter != null) {
                    lisenter.onShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.E("native inter render fail " + code + " > " + msg);
                isLoading = false;
                isLoaded = false;
                medAdsRetry.retry(retryTimeCallback);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                isLoaded = true;
                isLoading = false;
            }
        });
        // render ends in onRenderSuccess or onRenderFail, and isLoading stays true until one of
        // them arrives.
        mTTAd.render();
    }

    /**
     * Shows the rendered ad; without one a load starts and false is returned.
     */
    public boolean show() {
        // mTTAd is checked as well, because setLoaded(true) can mark the slot loaded before any ad
        // exists.
        if (mTTAd != null && isLoaded) {
            // isLoaded is not cleared here; it stays true until onAdDismiss calls load, so a
            // second show before then passes this check again.
            mTTAd.showInteractionExpressAd(mActivity);
            return true;
        }
        // A waiting retry is dropped and a load starts now; the caller gets false even though a
        // load may now be running.
        medAdsRetry.cancel();
        load();
        return false;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean load) {
        isLoaded = load;
    }

    /**
     * A destroyed interstitial loads and shows nothing more.
     */
    public void onDestroy() {
        medAdsRetry.cancel();
        if (mTTAd != null) {
            mTTAd.destroy();
            // Set to null so that show cannot reach the destroyed ad.
            mTTAd = null;
        }
        // With adNative null, every later load returns at once.
        adNative = null;
        isLoaded = false;
    }
}
