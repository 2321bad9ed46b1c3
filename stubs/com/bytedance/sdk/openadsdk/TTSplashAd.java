// Stand-in for ByteDance's ad SDK (not served by any registry): a plain ad service that lets the app run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A splash ad: a plain coloured view; it reports that it showed once the app listens to it.
 */
public class TTSplashAd {
    private final View view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.rgb(0xE5, 0x39, 0x35));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, TTAdConstant.INTERACTION_TYPE_BROWSER);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    /**
     * The app counts down itself; this SDK never counts down.
     */
    public void setNotAllowSdkCountdown() {
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdShow(view, TTAdConstant.INTERACTION_TYPE_BROWSER));
    }
}
