/*
 * Shows a single openadsdk express banner inside a RelativeLayout container that onCreate
 * inflates. When BANNER_ID is usable, onCreate also adds that container, hidden, to the supplied
 * ViewGroup. load asks the SDK for one ad; onNativeExpressAdLoad destroys the previous ad, sets
 * the slide interval from mRefreshTime and starts rendering. Only onRenderSuccess puts the
 * rendered view in the container and sets isLoaded, and visibility is managed here by show and
 * hide rather than by the SDK. Load errors, render failures and dislike choices feed back into
 * load, either directly or through medAdsRetry.
 */
package com.fenvabex.changsjads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fenvabex.utils.LogUtils;

import java.util.List;
import java.util.Locale;

public class ChuanSJBanner implements TTAdNative.NativeExpressAdListener {
    //默认的广告轮播间隔
    private static final long REFRESH_TIME = 20;
    private Activity mActivity;
    private TTNativeExpressAd mTTAd;
    private AdSlot adSlot;

    /**
     * 管理广告展示的容器
     */
    private ViewGroup mViewGroup;
    /**
     * Inflated on every onCreate but added to mViewGroup only when BANNER_ID is usable; it holds
     * at most one rendered ad view at a time.
     */
    private RelativeLayout bannerContainer;

    /**
     * 穿山甲广告的请求对象
     */
    private TTAdNative mTTAdNative;
    /**
     * 穿山甲广告是否加载完成
     */
    private boolean isLoaded;
    /**
     * 穿山甲广告是否正在加载，防止重复加载
     */
    private boolean isLoading;
    private long mRefreshTime = REFRESH_TIME;
    private OnEventLisenter lisenter;
    private final MEDAdsRetry medAdsRetry;
    private MEDAdsRetry.IRetryTimeCallback retryTimeCallback = new MEDAdsRetry.IRetryTimeCallback() {
        @Override
        public void call() {
            ChuanSJBanner.this.load();
        }
    };
    /**
     * When true, a click on the banner hides it and requests a fresh ad.
     */
    private boolean isEnableBannerClickRefresh;

    public ChuanSJBanner(Activity activity, ViewGroup viewGroup) {
        mActivity = activity;
        mViewGroup = viewGroup;
        medAdsRetry = new MEDAdsRetry();
    }

    public void setLisenter(OnEventLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public void setRefreshTime(long refreshTime) {
        mRefreshTime = refreshTime;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void onCreate() {
        // Inflation happens before the id check, so hide, show, alignTop, getSize and onDestroy
        // still find a view; they all need onCreate to have run.
        bannerContainer = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.native_insert_ad_layout, null, false);
        if (!TextUtils.isEmpty(ChanSJID.BANNER_ID) && !ChanSJID.BANNER_ID.equals("****")) {
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
            ChanSJAds.requestPermissionByTT(mActivity);
            adSlot = new AdSlot.Builder()
                    .setCodeId(ChanSJID.BANNER_ID)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(320, 50)
                    .setImageAcceptedSize(320, 50)
                    .setAdCount(1)
                    .build();

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerContainer.setLayoutParams(params);
            // Starts hidden; show makes it visible only after a render has succeeded.
            bannerContainer.setVisibility(View.GONE);
            mViewGroup.addView(bannerContainer);
        }
    }

    public void load() {
        // Without a usable BANNER_ID, mTTAdNative is null and nothing is requested.
        if (mTTAdNative == null) {
            return;
        }
        LogUtils.D("load banner");
        if (isLoading) {
            LogUtils.D("is loading.");
            return;
        }

        // isLoading stays true past onNativeExpressAdLoad until a render callback clears it, so no
        // second request starts while an ad is still rendering.
        isLoading = true;
        mTTAdNative.loadBannerExpressAd(adSlot, this);
    }

    public void onDestroy() {
        // Clears views and any pending retry, but does not detach the container from mViewGroup.
        medAdsRetry.cancel();
        bannerContainer.removeAllViews();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    @Override
    public void onError(int code, String msg) {
        LogUtils.E("load banner error code=" + code + " errorMsg = " + msg);
        isLoading = false;
        isLoaded = false;
        // The failed request is retried later through retryTimeCallback, which calls load again.
        medAdsRetry.retry(retryTimeCallback);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // An empty result clears isLoading but schedules no retry, so the next request must come
        // from show or another caller.
        if (list == null || list.size() == 0) {
            LogUtils.E("banner data is null or empty");
            isLoading = false;
            return;
        }

        // The previous ad is destroyed before the new one replaces it.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        // adSlot asks for one ad, so only the first item is used.
        mTTAd = list.get(0);
        mTTAd.setSlideIntervalTime((int) mRefreshTime);
        bindAdListener(mTTAd);
        // The success or failure of rendering arrives in the listener bound just above.
        mTTAd.render();
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtils.D("onAdClicked");
                if (lisenter != null) {
                    lisenter.onClick();
                }
                // The click is reported before the banner hides; the new ad stays hidden until
                // show is called again after it renders.
                if (isEnableBannerClickRefresh) {
                    hide();
                    load();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtils.D("onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.D("onRenderFail");
                isLoading = false;
                isLoaded = false;
                // A render failure is handled like a load error: both flags are cleared and a
                // retry is scheduled.
                medAdsRetry.retry(retryTimeCallback);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                LogUtils.D("onRenderSuccess:渲染成功");
                Log.i("ChuanSJBanner", width + "----" + height);
                isLoaded = true;
                isLoading = false;
                // Any earlier view is removed first so the container never holds two banners;
                // visibility is not changed here.
                bannerContainer.removeAllViews();
                bannerContainer.addView(view);

            }
        });
        //dislike设置
        bindDislike(ad, false);
        //判断是不是下载模式的广告
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogUtils.D("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.D("下载中，点击暂停");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.D("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.D("下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtils.D("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogUtils.D("点击安装");
            }
        });
    }

    /**
     * 设置广告的不喜欢
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            // Without filter words, no custom dialog is attached.
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(mActivity, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    LogUtils.D("点击 " + filterWord.getName());
                    if (lisenter != null) {
                        lisenter.onClose();
                    }
                    // The banner is emptied and made INVISIBLE, so it keeps its layout space; the
                    // next ad loads at once but needs show to appear.
                    bannerContainer.removeAllViews();
                    bannerContainer.setVisibility(View.INVISIBLE);
                    isLoaded = false;
                    isLoading = false;

                    medAdsRetry.cancel();
                    load();
                }
            });

            ad.setDislikeDialog(dislikeDialog);
        } else {
            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    LogUtils.I("点击" + value);
                    if (lisenter != null) {
                        lisenter.onClose();
                    }

                    // Same handling as the custom dialog: the banner is emptied and made
                    // INVISIBLE, the flags are cleared, and an immediate reload replaces any
                    // pending retry.
                    bannerContainer.removeAllViews();
                    bannerContainer.setVisibility(View.INVISIBLE);
                    isLoaded = false;
                    isLoading = false;

                    medAdsRetry.cancel();
                    load();
                }

                @Override
                public void onCancel() {
                    LogUtils.I("点击取消");
                }

                @Override
                public void onRefuse() {
                    LogUtils.I("BANNER onRefuse");
                }
            });
        }
    }

    /**
     * 居上或居下
     *
     * @param top 是否居上
     */
    public void alignTop(boolean top) {
        ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
        // For RelativeLayout params the parent-alignment rule is swapped; for FrameLayout or
        // LinearLayout params the gravity becomes top or bottom and centred horizontally; any
        // other params type is left unchanged.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;

            //两个规则互斥，先清除再添加
            params.getRules()[RelativeLayout.ALIGN_PARENT_TOP] = 0;
            params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] = 0;
            params.addRule(top ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).gravity = (top ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = (top ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
        }

        // Makes the changed layout params take effect.
        bannerContainer.requestLayout();
    }

    public void show() {
        LogUtils.D("banner show ====");
        // When nothing is loaded, this cancels any pending retry and starts a load but shows
        // nothing; show must be called again once isLoaded is true.
        if (!isLoaded) {
            medAdsRetry.cancel();
            load();
        } else {
            // 自己渲染控制显示隐藏
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        // 自己渲染控制显示隐藏
        bannerContainer.setVisibility(View.GONE);
    }

    public String getSize() {
        // Container size in pixels, for example "{1080,150}"; both values are 0 before the
        // container's first layout.
        return String.format(Locale.CHINA, "{%d,%d}", bannerContainer.getWidth(), bannerContainer.getHeight());
    }

    public boolean isShow() {
        // True only when an ad has rendered and the container and all its ancestors are visible.
        return isLoaded && bannerContainer.isShown();
    }

    public void setIsEnableBannerClickRefresh(boolean isEnable) {
        isEnableBannerClickRefresh = isEnable;
    }
}
