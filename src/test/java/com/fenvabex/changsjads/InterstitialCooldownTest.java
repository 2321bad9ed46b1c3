package com.fenvabex.changsjads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenvabex.TestApp;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InterstitialCooldownTest extends TestApp {

    @Test
    public void priorityModeShowsTheVideoThenCoolsDown() throws Exception {
        TestApp.startGame();
        assertEquals("1", TestApp.query(118));
        TestApp.message(135, null);
        TestApp.playAdPage();
        assertEquals(Arrays.asList("LBLibrary.android_callback(0,2,119)", "LBLibrary.android_callback(0,2,120)"), UnityPlayer.messages);
        // The 30 s interval starts at the close.
        assertEquals("0", TestApp.query(118));
        TestApp.message(135, null);
        assertNull(TestApp.nextStarted());
    }
}
