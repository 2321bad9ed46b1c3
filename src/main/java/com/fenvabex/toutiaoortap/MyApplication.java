/*
 * Runs once at process start to initialise the ad library, decide from manifest meta-data whether
 * the toutiao log library is started, and keep system navigation hidden in the ad SDK's
 * full-screen and rewarded video activities. The meta-data flag is read into a static field that
 * isEnableToutiaoLog() exposes to other code, so it reflects the setting only after onCreate has
 * run. A lifecycle callback matches activities by their full class name on create and on resume.
 * On create it also attaches a system-UI listener that hides navigation again whenever visibility
 * changes. hideNavigation does the actual flag setting and does nothing below API 19.
 */
package com.fenvabex.toutiaoortap;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.fenvabex.changsjads.ChanSJAds;
import com.fenvabex.libtoutiaolog.LBTouTiaoLog;
import com.fenvabex.utils.AppInfoUtils;
import com.fenvabex.utils.LogUtils;

import wj.utils.BaseApplication;

public class MyApplication extends BaseApplication {

    /**
     * Stays false until onCreate parses the meta-data; nothing else in this class changes it.
     */
    private static boolean enableToutiaoLog = false;
    public static boolean isEnableToutiaoLog(){
        return enableToutiaoLog;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The ad library is initialised before the log flag is read, so it starts whatever that
        // setting is.
        ChanSJAds.init(this, false);

        /*
         * 读取是否启用toutiaolog的配置, 未配置时默认关闭
         */
        String str_enable = AppInfoUtils.getMetaDataString("mlfx_enable_toutiaolog");
        // A missing or empty value, such as no meta-data entry at all, leaves logging off instead
        // of failing.
        if (TextUtils.isEmpty(str_enable)) {
            enableToutiaoLog = false;
            LogUtils.W("{mlfx_enable_toutiaolog} param isn't configuration. default disable toutiaolog.");
        } else {
            // Boolean.parseBoolean ignores case and yields false for anything but "true", so
            // "TRUE" enables logging while "1" or "yes" disable it.
            enableToutiaoLog = Boolean.parseBoolean(str_enable);
            LogUtils.D("toutiaolog is " + (enableToutiaoLog ? "enable" : "disable"));
        }

        if (enableToutiaoLog) {
            LBTouTiaoLog.init(this);
        }

        /**
         * 进入全屏视频/激励视频广告Activity时隐藏虚拟导航
         */
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
                // Matching is by exact fully qualified class name, so only these three activity
                // classes get the hidden navigation.
                String className = activity.getComponentName().getClassName();
                if (className.equals("com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity") //全屏活动页
                        || className.equals("com.bytedance.sdk.openadsdk.activity.base.TTRewardExpressVideoActivity") //激励视频页
                        || className.equals("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity")) {//激励视频页
                    hideNavigation(activity.getWindow());
                    // A user swipe can bring the bars back; this listener applies the flags again
                    // every time the decor view's visibility changes.
                    activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            hideNavigation(activity.getWindow());
                        }
                    });
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                String className = activity.getComponentName().getClassName();
                if (className.equals("com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity") //全屏活动页
                        || className.equals("com.bytedance.sdk.openadsdk.activity.base.TTRewardExpressVideoActivity") //激励视频页
                        || className.equals("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity")) {//激励视频页
                    // The flags are set again on resume because coming back from another screen
                    // can restore the system bars.
                    hideNavigation(activity.getWindow());
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }


    /**
     * Accepts a null window and then does nothing. On API 19+ it sets the decor view's visibility
     * to hide-navigation plus immersive-sticky, so bars swiped in hide again by themselves. The
     * two LAYOUT flags keep content laid out full-screen, so it does not jump when the bars
     * appear.
     */
    private void hideNavigation(Window activityWindow) {
        if (activityWindow != null) {
            View decorView = activityWindow.getDecorView();
            if (Build.VERSION.SDK_INT >= 19) {
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(uiOptions);
            }
        }
    }
}
