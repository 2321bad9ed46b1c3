/*
 * Loads one template feed ad through TTAdNative, renders it, and puts its view in a FrameLayout
 * that onCreate adds, hidden, to the given view group. isLoading blocks overlapping loads, and
 * isLoaded turns true only once a render succeeds. show makes the container visible and attaches
 * the ad view, or starts a load if no ad is ready; onRenderSuccess calls show again if the
 * container is still visible. Load errors and failed renders schedule a retry 15 seconds later
 * through MEDAdsRetry, and dismissing a shown feed loads the next one. onCreate must run before
 * any other call, since it builds the native, the slot and the container.
 */
package com.fenvabex.changsjads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fenvabex.utils.LogUtils;

import java.util.List;

/**
 * 穿山甲的信息流模板广告, shown in the activity's root at the place that the game's param gives.
 */
public class ChuanSJNativeExpressAd implements TTAdNative.NativeExpressAdListener {
    private Activity mActivity;
    private ViewGroup mViewGroup;
    private FrameLayout feedContainer;
    private TTNativeExpressAd mTTAd;
    private AdSlot adSlot;
    private TTAdNative mTTAdNative;
    /**
     * True only between a successful render and the next load or failure; show and isShow depend
     * on it.
     */
    private boolean isLoaded;
    private boolean isLoading;
    private OnEventLisenter lisenter;
    private final MEDAdsRetry medAdsRetry;
    /**
     * The retry target calls load again, which still checks isLoading.
     */
    private MEDAdsRetry.IRetryTimeCallback retryTimeCallback = new MEDAdsRetry.IRetryTimeCallback() {
        @Override
        public void call() {
            ChuanSJNativeExpressAd.this.load();
        }
    };

    public ChuanSJNativeExpressAd(Activity activity, ViewGroup viewGroup) {
        mActivity = activity;
        mViewGroup = viewGroup;
        medAdsRetry = new MEDAdsRetry();
    }

    public void setLisenter(OnEventLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public void onCreate() {
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        // Asks for a single ad at an express size of 300 by 200.
        adSlot = new AdSlot.Builder()
                .setCodeId(ChanSJID.FEED_ADS)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(300, 200)
                .setAdCount(1)
                .build();
        feedContainer = new FrameLayout(mActivity);
        feedContainer.setVisibility(View.GONE);
        // The container is added with FrameLayout.LayoutParams, and setParam casts them back to
        // set the margins.
        mViewGroup.addView(feedContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void load() {
        // A load while another is in flight is dropped, so at most one request is outstanding.
        if (isLoading) {
            LogUtils.D("feed is loading.");
            return;
        }
        isLoading = true;
        // isLoaded is cleared, so a show during the load only makes the container visible and
        // waits for onRenderSuccess.
        isLoaded = false;
        mTTAdNative.loadNativeExpressAd(adSlot, this);
    }

    /**
     * The param is "x,y" in pixels, the feed's top left corner in the game view; another param
     * leaves the feed where it was.
     */
    public void setParam(String param) {
        if (TextUtils.isEmpty(param)) {
            return;
        }
        // "120,40" gives leftMargin 120 and topMargin 40; each item is trimmed, so "120, 40" works
        // too, and a third item is ignored.
        String[] args = param.split(",");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) feedContainer.getLayoutParams();
        params.leftMargin = Integer.parseInt(args[0].trim());
        params.topMargin = Integer.parseInt(args[1].trim());
        feedContainer.setLayoutParams(params);
    }

    /**
     * Shows the rendered feed; without one a load starts, and the feed shows once it has rendered.
     */
    public void show() {
        // Made visible first, so a render that finishes later can see that a show is wanted.
        feedContainer.setVisibility(View.VISIBLE);
        if (isLoaded) {
            // removeAllViews keeps one ad view at most, so repeated shows do not stack copies.
            feedContainer.removeAllViews();
            feedContainer.addView(mTTAd.getExpressAdView());
        } else {
            // A waiting retry is dropped and a load starts now; if a load is already running, load
            // returns at once.
            medAdsRetry.cancel();
            load();
        }
    }

    public void dismiss() {
        // isShow is read before hiding, because isShown turns false as soon as the container is
        // GONE.
        boolean shown = isShow();
        feedContainer.setVisibility(View.GONE);
        // Dismissing a feed that was not showing only hides the container: no onClose is sent and
        // nothing is loaded.
        if (shown) {
            feedContainer.removeAllViews();
            if (lisenter != null) {
                lisenter.onClose();
            }
            // A feed ad shows once, so the next one is loaded.
            load();
        }
    }

    public boolean isShow() {
        // All three must hold: a rendered ad, a view attached by show, and the container shown on
        // screen together with its ancestors.
        return isLoaded && feedContainer.getChildCount() > 0 && feedContainer.isShown();
    }

    public void onDestroy() {
        // Cancels the pending retry, so no retry calls load after teardown.
        medAdsRetry.cancel();
        feedContainer.removeAllViews();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    @Override
    public void onError(int code, String msg) {
        LogUtils.E("load feed error code=" + code + " errorMsg = " + msg);
        isLoading = false;
        isLoaded = false;
        // This 15-second retry replaces any retry that is already pending.
        medAdsRetry.retry(retryTimeCallback);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // An empty result clears isLoading but schedules no retry; the next show or dismiss of a
        // shown feed starts a new load.
        if (list == null || list.size() == 0) {
            LogUtils.E("feed data is null or empty");
            isLoading = false;
            return;
        }
        // Only the first ad is used, which matches setAdCount(1).
        mTTAd = list.get(0);
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                LogUtils.E("feed render fail " + code + " > " + msg);
                isLoading = false;
                isLoaded = false;
                medAdsRetry.retry(retryTimeCallback);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                isLoaded = true;
                isLoading = false;
                // A show that came before the feed had rendered shows it now.
                if (feedContainer.getVisibility() == View.VISIBLE) {
                    show();
                }
            }
        });
        mTTAd.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                LogUtils.I("feed dislike " + value);
                // A dislike choice goes through dismiss, so the listener gets onClose and a new
                // feed is loaded.
                dismiss();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {
            }
        });
        // render reports to onRenderSuccess or onRenderFail above, and isLoading stays true until
        // one of them arrives.
        mTTAd.render();
    }
}
