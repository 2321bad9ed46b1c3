package com.fenvabex.changsjads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenvabex.AppActivity;
import com.fenvabex.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends TestApp {

    /**
     * Opens the splash and taps Allow on its permission request.
     */
    private static ChangSJAdsSplash openSplash() {
        ChangSJAdsSplash splash = Robolectric.buildActivity(ChangSJAdsSplash.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ChanSJAds.getPermission());
        int granted = PackageManager.PERMISSION_GRANTED;
        splash.onRequestPermissionsResult(200, ChanSJAds.getPermission(), new int[]{granted, granted, granted});
        TestApp.idle();
        return splash;
    }

    @Test
    public void splashAdCountsDownAndSkipOpensTheGame() {
        ChangSJAdsSplash splash = openSplash();
        Button skip = splash.findViewById(R.id.bt_time);
        assertTrue(skip.isShown());
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.lin_root)).getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("4s | 跳过", skip.getText().toString());
        // A tap at the button's centre reaches the button, not the ad under it.
        int[] at = new int[2];
        skip.getLocationInWindow(at);
        float x = at[0] + skip.getWidth() / 2f, y = at[1] + skip.getHeight() / 2f;
        View window = splash.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        TestApp.idle();
        assertEquals(AppActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withTheSplashSwitchOffItGoesStraightOn() throws Exception {
        TestApp.useChannel("MD_TOUTIAO");
        ChangSJAdsSplash splash = openSplash();
        assertFalse(splash.findViewById(R.id.bt_time).isShown());
        assertEquals(AppActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    @Test
    public void removedAdsSkipTheNextSplash() {
        TestApp.startGame();
        TestApp.message(35, null);
        ChangSJAdsSplash splash = openSplash();
        assertFalse(splash.findViewById(R.id.bt_time).isShown());
        assertEquals(AppActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }
}
