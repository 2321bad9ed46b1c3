/*
 * Loads one promotion and shows it as a full-screen dialog. loadAd sends the app's package name
 * and channel to the promotion server and reads an image URL and a link from the JSON answer. It
 * then fetches the image on a new thread. The bitmap and link are stored on the main thread, and
 * from then on isLoaded is true. show builds the dialog from the stored bitmap and clears it, so
 * each load is shown once. It reports shown, click and close to the listener.
 */
package com.fenvabex.libpromo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvabex.network.callback.StringCallback;
import com.fenvabex.network.http.HttpRequest;
import com.fenvabex.network.http.HttpUtils;
import com.fenvabex.utils.AppInfoUtils;
import com.fenvabex.utils.GameChannel;
import com.fenvabex.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The maker's own interstitial: one promotion (an image and its link) from the promotion server,
 * shown full screen until it is closed.
 */
public class PromoteInterstitialAd {
    private static final String PROMOTE_AD_URL = "http://api.example/promotion/app/interstitial";

    private final Activity mActivity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IPromoteAdListener listener = new IPromoteAdListener.PromoteAdDefaultListener();
    private boolean clickClose;
    /**
     * Stops a second request while one is running. It is cleared when the load succeeds and on
     * every path through loadFailed, so a later loadAd can start again.
     */
    private boolean isLoading;
    /**
     * Non-null only between a finished load and the next show, so it doubles as the loaded flag.
     */
    private Bitmap image;
    private String link;

    public PromoteInterstitialAd(Activity activity) {
        mActivity = activity;
    }

    public void setPromoteAdListener(IPromoteAdListener listener) {
        this.listener = listener;
    }

    /**
     * Whether a tap on the promotion also closes it.
     */
    public void setClickClose(boolean clickClose) {
        this.clickClose = clickClose;
    }

    public boolean isLoaded() {
        return image != null;
    }

    /**
     * A call while a load is running does nothing. A call while a promotion is already loaded
     * starts a new load, which replaces the old promotion if it succeeds.
     */
    public void loadAd() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        HttpRequest request = new HttpRequest.ClientBuilder()
                .addUrlParams("appId", AppInfoUtils.getPackageName())
                .addUrlParams("channel", GameChannel.getCurrentChannel())
                .build();
        HttpUtils.getInstance().get("", PROMOTE_AD_URL, request, new StringCallback() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject json = new JSONObject(t);
                    // Only act 1 counts as success. For example,
                    // {"act":1,"data":{"image":"…","link":"…"}} goes on to loadImage, while act 0
                    // ends the load as failed. A missing key throws JSONException, which also
                    // fails the load.
                    if (json.getInt("act") != 1) {
                        loadFailed("server error code(" + json.getInt("act") + ")");
                        return;
                    }
                    JSONObject data = json.getJSONObject("data");
                    loadImage(data.getString("image"), data.getString("link"));
                } catch (JSONException e) {
                    loadFailed("parse json error " + e);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                loadFailed(String.valueOf(t));
            }
        });
    }

    /**
     * The fetch runs on its own thread because getBytes blocks its caller. The result is posted
     * back to the main thread, so image and link change on the same thread as show. Bytes that
     * decode to a null bitmap fail the load just like an I/O error.
     */
    private void loadImage(final String imageUrl, final String adLink) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    byte[] bytes = HttpUtils.getBytes(imageUrl);
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (IOException e) {
                    LogUtils.W("promote image failed " + e);
                }
                final Bitmap loaded = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded == null) {
                            loadFailed("no image at " + imageUrl);
                            return;
                        }
                        isLoading = false;
                        image = loaded;
                        link = adLink;
                        LogUtils.D("promote ad loaded.");
                    }
                });
            }
        }).start();
    }

    private void loadFailed(String msg) {
        isLoading = false;
        LogUtils.W("promote ad load failed. " + msg);
    }

    /**
     * Shows the loaded promotion once; a later show needs a new load.
     */
    public void show() {
        // Until a load has finished there is nothing to show, and the call is ignored.
        if (image == null) {
            return;
        }
        final Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(mActivity);
        ImageView imageView = new ImageView(mActivity);
        imageView.setImageBitmap(image);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Copied for the click handler, so an open dialog keeps its own link even if a new load
        // replaces the field.
        final String adLink = link;
        imageView.setOnClickListener(v -> {
            try {
                // The link opens in whatever app handles ACTION_VIEW for it. If no app does, the
                // tap is only logged, and onClick still fires.
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adLink)));
            } catch (ActivityNotFoundException e) {
                LogUtils.W("no app opens " + adLink);
            }
            listener.onClick();
            // Without clickClose the promotion stays up after a tap, and only the close button or
            // the back key dismisses it.
            if (clickClose) {
                dialog.dismiss();
            }
        });
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button close = new Button(mActivity);
        close.setText("×");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        // Fires on every dismissal: the close button, a tap when clickClose is set, or the back
        // key.
        dialog.setOnDismissListener(d -> listener.onClose());
        // Clearing the bitmap before the dialog opens makes isLoaded false at once, so the next
        // show needs a new loadAd.
        image = null;
        dialog.show();
        listener.onShown();
    }
}
