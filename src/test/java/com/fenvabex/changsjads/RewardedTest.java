package com.fenvabex.changsjads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity;
import com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity;
import com.fenvabex.TestApp;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RewardedTest extends TestApp {

    private static final String SHOWN = "LBLibrary.android_callback(0,3,54)";
    private static final String REWARDED = "LBLibrary.android_callback(0,3,53)";
    private static final String CLOSED = "LBLibrary.android_callback(0,3,55)";

    @Test
    public void rewardedVideoRewardsTheWatcher() throws Exception {
        TestApp.startGame();
        assertEquals("1", TestApp.query(52));
        TestApp.message(51, null);
        TestApp.playAdPage();
        assertNull(TestApp.nextStarted());
        assertEquals(Arrays.asList(SHOWN, REWARDED, CLOSED), UnityPlayer.messages);
    }

    @Test
    public void theInterstitialAsVideoPlaysWhenNoRewardedVideoIsLoaded() throws Exception {
        String videoId = ChanSJID.VIDEO_ID;
        ChanSJID.VIDEO_ID = "****";
        try {
            TestApp.startGame();
            assertEquals("1", TestApp.query(52));
            TestApp.message(51, null);
            assertEquals(TTFullScreenVideoActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
            assertNull(TestApp.nextStarted());
        } finally {
            ChanSJID.VIDEO_ID = videoId;
        }
    }

    @Test
    public void codeOneFortyThreePutsTheInterstitialInTheVideosPlace() throws Exception {
        TestApp.startGame();
        TestApp.message(143, "1");
        assertEquals("1", TestApp.query(52));
        TestApp.message(51, null);
        assertEquals(TTFullScreenVideoActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertNull(TestApp.nextStarted());
        TestApp.message(143, "0");
        TestApp.message(51, null);
        assertEquals(TTRewardVideoActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertNull(TestApp.nextStarted());
    }

    @Test
    public void rewardImmediatelyRewardsWithoutAVideo() throws Exception {
        TestApp.useChannel("MD_TOUTIAO");
        TestApp.startGame();
        TestApp.message(51, null);
        assertNull(TestApp.nextStarted());
        assertEquals(Arrays.asList(SHOWN, REWARDED, CLOSED), UnityPlayer.messages);
    }
}
