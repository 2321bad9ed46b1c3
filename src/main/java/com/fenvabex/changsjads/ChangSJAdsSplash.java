/*
 * Splash screen that, once three checked permissions are granted or a permission request returns,
 * either skips straight on or loads a splash ad into the lin_root container with a custom
 * countdown and skip button. Every exit path ends in gotoNextAct: load error, load timeout, null
 * ad, skip, time over, countdown end, button click, and a fallback posted on the handler. That
 * gate launches the next activity on the second call with no onPause in between; onResume supplies
 * one call and onPause clears the flag. onDestroy removes the handler callbacks and cancels the
 * timer so neither fires late.
 */
package com.fenvabex.changsjads;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.fenvabex.ads.manager.AdManager;
import com.fenvabex.ads.manager.SplashRulesBean;
import com.fenvabex.utils.LogUtils;

public class ChangSJAdsSplash extends Activity {
    private Handler handler = new Handler();
    /**
     * Gate flag for gotoNextAct: the first call sets it, and onPause clears it.
     */
    private boolean canNext;
    private String jumpOverStr;
    //开屏广告的加载超时与倒计时时间，单位ms
    private long timeOut = 3000;
    private ViewGroup container;
    private Button bt_time;
    private TTAdNative ttAdNative;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        addBasicPermission(ChanSJAds.getPermission());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        // Request code 200 matches addBasicPermission. The splash starts whatever the user
        // granted, since grantResults is not checked.
        if (requestCode == 200) {
            splashStart();
        }
    }

    /**
     * Any of three conditions goes straight to gotoNextAct: an empty or "****" SPLASH_ID, splash
     * ads disabled in AdManager, or IAPState.isRemoved() returning true.
     */
    private void splashStart() {
        if (TextUtils.isEmpty(ChanSJID.SPLASH_ID) || ChanSJID.SPLASH_ID.equals("****")) {
            gotoNextAct();
            return;
        }
        if(!AdManager.get().isEnableSplashAd()){
            LogUtils.D("Splash Ads is close..");
            gotoNextAct();
            return;
        }

        if(IAPState.isRemoved()){
            LogUtils.D("ads is removed.");
            gotoNextAct();
            return;
        }

        SplashRulesBean splashRulesBean = new SplashRulesBean();
        splashRulesBean.setSplashCountdown(5);//Splash广告超时时间，单位s。
        AdManager.get().setDefaultSplashRules(splashRulesBean);
        // The countdown is in seconds. If AdManager hands back the 5 second default just set,
        // timeOut becomes 5000 ms, which then drives the timer, the fallback delay and the load
        // timeout alike.
        timeOut = AdManager.get().getSplashRules().getSplashCountdown() * 1000L;
        LogUtils.D(timeOut + "----");
        container = findViewById(R.id.lin_root);
        bt_time = findViewById(R.id.bt_time);
        bt_time.bringToFront();
        jumpOverStr = "s | " + getString(R.string.jump_str);
        ttAdNative = TTAdSdk.getAdManager().createAdNative(this);

        timer = new CountDownTimer(timeOut, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds rounded up: with 4300 ms left, 4300/1000 + 1 = 5.
                bt_time.setText(millisUntilFinished / 1000 + 1 + jumpOverStr);
            }

            @Override
            public void onFinish() {
                gotoNextAct();
            }
        };

        //如果超时后广告还没被加载，就看不到广告
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fallback if no load callback arrives within timeOut. Every load callback removes
                // it through removeCallbacksAndMessages(null).
                LogUtils.E("load splash more than 3 sec, next(). ");
                gotoNextAct();
            }
        }, timeOut);
        show();

        // Cancelling the timer first keeps onFinish from calling gotoNextAct again after the
        // button already has.
        bt_time.setOnClickListener((v) -> {
            if(timer!=null){
                timer.cancel();
            }
            gotoNextAct();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts as one gotoNextAct call, so an exit event before this resume, or one after it,
        // completes the two-step gate.
        gotoNextAct();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag means a pause between the two steps starts the count over.
        canNext = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every posted runnable, including the fallback, so it cannot run
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        if(timer!=null){
            timer.cancel();
        }
    }

    /**
     * Two-step gate: a call with canNext false only sets it to true, and a call with it true
     * starts com.fenvabex.AppActivity and finishes. The isFinishing check stops a second launch when
     * several exit paths fire.
     */
    private void gotoNextAct() {
        if (canNext) {
            try {
                if(isFinishing()){
                    return;
                }
                // The next activity is looked up by name at run time. If the class is missing, the
                // exception is only printed and this activity stays open.
                startActivity(new Intent(this, Class.forName("com.fenvabex.AppActivity")));
                finish();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            canNext = true;
        }
    }

    private void show() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ChanSJID.SPLASH_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        // Each callback first clears the handler so the fallback cannot add another gotoNextAct
        // call.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.E("load splash error " + code + " > " + msg);
                handler.removeCallbacksAndMessages(null);
                gotoNextAct();
            }

            @Override
            public void onTimeout() {
                LogUtils.E("load splash time out. ");
                handler.removeCallbacksAndMessages(null);
                gotoNextAct();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtils.E("tt splash loaded. ");
                handler.removeCallbacksAndMessages(null);
                if (ad == null) {
                    LogUtils.E("tt splash ad is null. ");
                    gotoNextAct();
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(view);
                //设置不开启开屏广告倒计时功能以及不显示跳过按钮,如果这么设置，您需要自定义倒计时逻辑
                ad.setNotAllowSdkCountdown();

                // The custom countdown only becomes visible and starts once an ad view is
                // attached; before that, the fallback handler bounds the wait.
                bt_time.setVisibility(View.VISIBLE);
                bt_time.setText(timeOut / 1000 + jumpOverStr);
                timer.start();
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.D("onAdclicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    //The splash ad is skipped.
                    @Override
                    public void onAdSkip() {
                        // Skip and time-over from the ad view also go through the gate, alongside
                        // the timer's own onFinish.
                        gotoNextAct();
                    }

                    //The splash ad timeout is over.
                    @Override
                    public void onAdTimeOver() {
                        LogUtils.D("onAdTimeOver");
                        gotoNextAct();
                    }
                });
            }
        }, (int) timeOut);
    }

    private void addBasicPermission(String... permission) {
        // Only these three permissions are checked, but the array from ChanSJAds.getPermission()
        // is what gets requested. If any of the three is missing, the request goes out and
        // splashStart waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            splashStart();
        } else {
            ActivityCompat.requestPermissions(this, permission, 200);
        }
    }
}
