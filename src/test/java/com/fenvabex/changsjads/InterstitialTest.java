package com.fenvabex.changsjads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity;
import com.fenvabex.TestApp;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import wj.utils.ExposureCounter;

/**
 * Nothing here closes an interstitial in priority mode: the cooldown after a close lasts for the
 * whole JVM (InterstitialCooldownTest).
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest extends TestApp {

    private static final String SHOWN = "LBLibrary.android_callback(0,2,119)";
    private static final String CLOSED = "LBLibrary.android_callback(0,2,120)";
    private static final String CLICKED = "LBLibrary.android_callback(0,2,122)";

    @Test
    public void priorityModeFallsBackToTheNativeInterstitialLoadedOnDemand() {
        String interId = ChanSJID.INTER_ID;
        ChanSJID.INTER_ID = "";
        try {
            TestApp.startGame();
            TestApp.message(135, null);
            assertTrue(UnityPlayer.messages.isEmpty());
            TestApp.message(135, null);
            assertNull(TestApp.nextStarted());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(Arrays.asList(SHOWN), UnityPlayer.messages);
        } finally {
            ChanSJID.INTER_ID = interId;
        }
    }

    @Test
    public void probabilityModeShowsThePickedVideo() throws Exception {
        TestApp.useChannel("MD_TOUTIAO");
        TestApp.startGame();
        assertEquals("1", TestApp.query(118));
        TestApp.message(135, null);
        assertEquals(TTFullScreenVideoActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    /**
     * Asks for interstitials up to the promo's turn (every third request), then asks on that turn.
     */
    private static void requestOnThePromoTurn() {
        while (ExposureCounter.getShowCount() % 3 != 2) {
            TestApp.message(135, null);
        }
        while (TestApp.nextStarted() != null) {
            // the ordinary interstitials asked for before the promo's turn
        }
        TestApp.message(135, null);
    }

    @Test
    public void promoShowsOnEveryThirdRequestOnceLoaded() throws Exception {
        TestApp.startGame();
        TestApp.settle(1500);
        requestOnThePromoTurn();
        assertNull(TestApp.nextStarted());
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        assertEquals(Arrays.asList(SHOWN), UnityPlayer.messages);
        ViewGroup root = (ViewGroup) promo.findViewById(android.R.id.content);
        ((ViewGroup) root.getChildAt(0)).getChildAt(0).performClick();
        TestApp.idle();
        assertEquals("https://www.example.com/games/more", TestApp.nextStarted().getDataString());
        assertEquals(Arrays.asList(SHOWN, CLICKED, CLOSED), UnityPlayer.messages);
        assertTrue(shadowOf(promo).hasBeenDismissed());
        // On the next turn none is loaded: the ordinary interstitial shows and a new promo loads.
        requestOnThePromoTurn();
        assertEquals(TTFullScreenVideoActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        TestApp.settle(1500);
        requestOnThePromoTurn();
        assertTrue(ShadowDialog.getLatestDialog() != promo && ShadowDialog.getLatestDialog().isShowing());
    }
}
