/*
 * Robolectric tests of the game activity and its wrapper. Each test starts AppActivity through
 * TestApp, which runs the main looper after setup and sends game codes through the Unity entry
 * points. The tests then check what the shadows recorded: views in the wrapper's overlay, started
 * activities, alert dialogs, logs and service bindings. Before each test, the base class has
 * loaded the ad rules from the local backend server.
 */
package com.fenvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity;
import com.fenvabex.gametest.GameTestService;
import com.fenvabex.jni.AdUtils;
import com.fenvabex.jni.JNICNChannelHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import wj.utils.WJUtils;

@RunWith(RobolectricTestRunner.class)
public class GameWrapperTest extends TestApp {

    @Test
    public void lifecycleReachesTheAds() {
        ActivityController<AppActivity> game = TestApp.startGame();
        // Code 12 with "0,0,0" puts a banner container, holding one view, as the first child of
        // the wrapper's overlay.
        TestApp.message(12, "0,0,0");
        ViewGroup banner = (ViewGroup) WJUtils.getInstance().getAbsLayout().getChildAt(0);
        assertEquals(1, banner.getChildCount());
        game.pause().stop().destroy();
        // Destroying the game destroys the banner and lets the companion go.
        assertEquals(0, banner.getChildCount());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }

    @Test
    public void backKeyLeavesTheGame() {
        AppActivity game = TestApp.startGame().get();
        // The wrapper does not keep the back key here, so the activity finishes.
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void channelButtons() {
        TestApp.startGame();
        // The channel handler answers with the text "Y" or "N", not a boolean.
        assertEquals("N", JNICNChannelHandler.isEnableMoreGameButton());
        assertEquals("Y", JNICNChannelHandler.isEnableLikeUsButton());
        assertEquals("Y", JNICNChannelHandler.isEnableRateButton());
    }

    @Test
    public void chartboostLevelsAndCodeThirtyOneAskForTheInterstitial() {
        TestApp.startGame();
        // Level 7, and code 31 with "1", start no activity, while level 1 opens the full-screen
        // video page.
        AdUtils.showChartboost(7);
        TestApp.message(31, "1");
        assertNull(TestApp.nextStarted());
        AdUtils.showChartboost(1);
        assertEquals(TTFullScreenVideoActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // The video shown is used up until it closes, so 31 loads the interstitials to show next.
        TestApp.message(31, "");
        assertEquals("1", TestApp.query(118));
    }

    @Test
    public void companionWithTheAdIdSwitchShowsTheIdDialog() {
        // A bind to the companion's component is answered with GameTestService's binder, so the
        // game finds the companion. The switch then makes the companion show the ad ids as dialog
        // items.
        GameTestService.enableAdIdsDialog = true;
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.fenvabex.gametest", GameTestService.class.getName()), new GameTestService().onBind(null));
        ActivityController<AppActivity> game = TestApp.startGame();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Arrays.asList(shadowOf(dialog).getItems()).contains("banner id : 945413865"));
        game.destroy();
    }

    @Test
    public void withoutTheCompanionConnectFailedIsLogged() {
        // No component is registered for the bind, so the connection fails: no dialog appears, and
        // "connect failed." is logged under the WJUtils tag.
        TestApp.startGame();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        boolean logged = false;
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("WJUtils")) {
            logged |= log.msg.equals("connect failed.");
        }
        assertTrue(logged);
    }
}
