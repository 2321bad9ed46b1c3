// Stand-in for ByteDance's ad SDK (not served by any registry): a plain ad service that lets the app run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * Loads answer on the main thread: an ad for a code id that is set, once the SDK has an app id.
 */
public class TTAdNative {
    public static final int ERROR_NOT_INIT = 40001;
    public static final int ERROR_NO_CODE_ID = 40002;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /**
     * The error code that stops a load, or 0.
     */
    private int error(AdSlot slot) {
        if (TextUtils.isEmpty(TTAdSdk.appId)) {
            return ERROR_NOT_INIT;
        }
        return TextUtils.isEmpty(slot.codeId) ? ERROR_NO_CODE_ID : 0;
    }

    /**
     * The timeout is ignored and onTimeout is never called in this stub, unlike the real SDK,
     * which reports a timeout when the ad takes longer than the given time.
     */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        handler.post(() -> {
            int error = error(slot);
            if (error != 0) {
                listener.onError(error, "no splash ad");
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        handler.post(() -> {
            int error = error(slot);
            if (error != 0) {
                listener.onError(error, "no rewarded video");
            } else {
                // Loads here succeed with a fixed local ad, unlike the real SDK, which fetches ads
                // over the network and can also fail for lack of fill.
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        handler.post(() -> {
            int error = error(slot);
            if (error != 0) {
                listener.onError(error, "no full screen video");
            } else {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener, Color.rgb(0x1E, 0x88, 0xE5));
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener, Color.rgb(0xFB, 0x8C, 0x00));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener, Color.rgb(0x43, 0xA0, 0x47));
    }

    private void loadExpressAd(final AdSlot slot, final NativeExpressAdListener listener, final int color) {
        handler.post(() -> {
            int error = error(slot);
            if (error != 0) {
                listener.onError(error, "no express ad");
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot, color)));
            }
        });
    }
}
