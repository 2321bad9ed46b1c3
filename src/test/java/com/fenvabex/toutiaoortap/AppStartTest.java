package com.fenvabex.toutiaoortap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity;
import com.fenvabex.TestApp;
import com.fenvabex.ads.manager.AdManager;
import com.fenvabex.utils.GameChannel;
import com.fenvabex.utils.MiitHelper;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends TestApp {

    private static boolean appLogStarted() {
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("AppLog")) {
            if (log.msg.equals("AppLog started, aid=5001121, channel=TOUTIAO")) {
                return true;
            }
        }
        return false;
    }

    private static Bundle metaData() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    @Test
    public void startBringsUpUmengOaidRulesAndToutiaoLog() {
        assertTrue(UMConfigure.getInitStatus());
        assertNotNull(MiitHelper.getOAID());
        assertTrue(AdManager.get().isInitFinish());
        assertTrue(AdManager.get().isEnableSplashAd());
        assertTrue(MyApplication.isEnableToutiaoLog());
        assertTrue(appLogStarted());
    }

    @Test
    public void toutiaoLogStaysOffWhenFalseOrAbsent() {
        Application app = RuntimeEnvironment.getApplication();
        metaData().putString("mlfx_enable_toutiaolog", "false");
        ShadowLog.clear();
        app.onCreate();
        assertFalse(MyApplication.isEnableToutiaoLog());
        metaData().remove("mlfx_enable_toutiaolog");
        app.onCreate();
        assertFalse(MyApplication.isEnableToutiaoLog());
        assertFalse(appLogStarted());
    }

    @Test
    public void adVideoPagesAreImmersive() {
        Activity page = Robolectric.buildActivity(TTRewardVideoActivity.class).create().get();
        int flags = page.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                flags & (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
    }

    @Test
    public void deviceIdIsTheKeptOaid() {
        TestApp.startGame();
        assertEquals(MiitHelper.getOAID(), TestApp.query(105));
    }

    @Test
    public void channelNames() {
        assertEquals("TOUTIAO", GameChannel.getCurrentChannel());
        assertTrue(GameChannel.isLegalChannel("GOOGLE_PLAY"));
        assertFalse(GameChannel.isLegalChannel("GOOGLEPLAY"));
        assertTrue(GameChannel.isLegalChannel("MD_TAPTAP"));
        assertTrue(GameChannel.isForeignChannel("CAFE_BAZAAR"));
        assertFalse(GameChannel.isForeignChannel("TOUTIAO"));
        metaData().putString("FENVABEX_CHANNEL", "NOWHERE");
        assertEquals("", GameChannel.getCurrentChannel());
    }
}
