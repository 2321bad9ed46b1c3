package com.fenvabex.changsjads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fenvabex.AppActivity;
import com.fenvabex.TestApp;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import wj.utils.WJUtils;

@RunWith(RobolectricTestRunner.class)
public class BannerFeedTest extends TestApp {

    private static ViewGroup bannerContainer() {
        return (ViewGroup) WJUtils.getInstance().getAbsLayout().getChildAt(0);
    }

    /**
     * The rendered banner ad's view; its first child is the ad's close mark.
     */
    private static ViewGroup bannerAd() {
        return (ViewGroup) bannerContainer().getChildAt(0);
    }

    @Test
    public void bannerShowsAtTheTopReportsItsSizeAndHides() {
        TestApp.startGame();
        TestApp.message(12, "0,0,-1");
        assertEquals("Y", TestApp.query(36));
        assertEquals("Y", TestApp.query(57));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerContainer().getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(0, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals("{320,50}", TestApp.query(102));
        assertEquals("Y", TestApp.query(136));
        TestApp.message(13, null);
        assertEquals("N", TestApp.query(36));
        assertEquals("{100,50}", TestApp.query(102));
        TestApp.message(12, "0,0,0");
        params = (RelativeLayout.LayoutParams) bannerContainer().getLayoutParams();
        assertEquals(0, params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void closedBannerWaitsOutItsInterval() {
        TestApp.startGame();
        TestApp.message(12, "0,0,0");
        bannerAd().getChildAt(0).performClick();
        TestApp.idle();
        TestApp.message(12, "0,0,0");
        assertEquals("N", TestApp.query(36));
    }

    @Test
    public void clickedBannerReportsAndRefreshes() {
        TestApp.startGame();
        TestApp.message(12, "0,0,0");
        View ad = bannerAd();
        ad.performClick();
        assertEquals(Arrays.asList("LBLibrary.android_callback(0,1,122)"), UnityPlayer.messages);
        assertEquals("N", TestApp.query(36));
        TestApp.idle();
        TestApp.message(12, "0,0,0");
        assertEquals("Y", TestApp.query(36));
        assertTrue(bannerAd() != ad);
    }

    @Test
    public void feedShowsAtItsPlaceAndCloses() {
        AppActivity game = TestApp.startGame().get();
        TestApp.message(139, "10,20");
        ViewGroup content = game.findViewById(android.R.id.content);
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) content.getChildAt(content.getChildCount() - 1).getLayoutParams();
        assertEquals(10, place.leftMargin);
        assertEquals(20, place.topMargin);
        TestApp.message(140, null);
        assertEquals(Arrays.asList("LBLibrary.android_callback(0,,141)", "LBLibrary.android_callback(0,,142)"), UnityPlayer.messages);
    }

    @Test
    public void withoutAFeedIdTheFeedCodesDoNothing() {
        String feedId = ChanSJID.FEED_ADS;
        ChanSJID.FEED_ADS = "****";
        try {
            TestApp.startGame();
            TestApp.message(139, "10,20");
            TestApp.message(140, null);
            assertTrue(UnityPlayer.messages.isEmpty());
        } finally {
            ChanSJID.FEED_ADS = feedId;
        }
    }
}
