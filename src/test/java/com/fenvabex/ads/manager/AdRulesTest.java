package com.fenvabex.ads.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvabex.TestApp;
import com.fenvabex.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AdRulesTest extends TestApp {

    @Test
    public void firstStartFetchesAppliesAndCachesRules() {
        AdManager manager = AdManager.get();
        assertTrue(manager.isEnableSplashAd());
        assertTrue(manager.isEnableInterstitialAd());
        assertEquals("pri", manager.getInterstitialRules().getInterRulesType());
        assertEquals(30000, manager.getInterstitialRules().getInterShowInterval());
        assertEquals(20000, manager.getBannerRules().getBannerShowInterval());
        assertEquals(5, manager.getSplashRules().getSplashCountdown());
        assertFalse(manager.getRewardedAdRules().isEnableRewardImmediately());
        assertTrue(SPUtils.getInstance().getString("ad_control_params", "").contains("\"interShowType\":\"pri\""));
    }

    @Test
    public void nextStartAppliesTheCacheAtOnce() throws Exception {
        TestApp.useChannel("TAPTAP");
        String cached = SPUtils.getInstance().getString("ad_control_params", "");
        TestApp.useChannel("TOUTIAO");
        assertTrue(AdManager.get().isEnableBannerAd());
        SPUtils.getInstance().put("ad_control_params", cached);
        AdManager.init();
        assertFalse(AdManager.get().isEnableBannerAd());
        TestApp.awaitRules();
        assertTrue(AdManager.get().isEnableBannerAd());
    }

    @Test
    public void errorActBadBodyAndFailedRequestKeepTheSwitches() throws Exception {
        final int[] listenerCalls = {0};
        AdManager.get().addOnInitializeFinishListener(adManager -> listenerCalls[0]++);
        TestApp.useChannel("XIAOMI");
        assertTrue(AdManager.get().isEnableSplashAd());

        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final int[] status = {200};
        broken.createContext("/", exchange -> {
            byte[] body = "<html>maintenance</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status[0], body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        broken.start();
        System.setProperty("http.proxyPort", String.valueOf(broken.getAddress().getPort()));
        try {
            TestApp.useChannel("TOUTIAO");
            assertTrue(AdManager.get().isEnableSplashAd());
            status[0] = 500;
            TestApp.useChannel("TOUTIAO");
            assertTrue(AdManager.get().isEnableSplashAd());
        } finally {
            broken.stop(0);
            TestApp.startBackend();
        }
        assertEquals(3, listenerCalls[0]);
    }

    @Test
    public void aListenerThatRemovesItselfLeavesTheOthersTold() throws Exception {
        final int[] calls = {0, 0};
        AdManager.get().addOnInitializeFinishListener(new AdManager.OnInitializeFinishListener() {
            @Override
            public void onFinish(AdManager adManager) {
                calls[0]++;
                adManager.removeOnInitializeFinishListener(this);
            }
        });
        AdManager.get().addOnInitializeFinishListener(adManager -> calls[1]++);
        TestApp.useChannel("TOUTIAO");
        TestApp.useChannel("TOUTIAO");
        assertArrayEquals(new int[]{1, 2}, calls);
    }

    @Test
    public void prioritySplitsOnBar() {
        InterstitialRulesBean inter = new InterstitialRulesBean();
        inter.setInterPriority("SDK_VIDEO|NATIVE");
        assertArrayEquals(new String[]{"SDK_VIDEO", "NATIVE"}, new RulesWrapper(inter).getAdSourcesPriority());
        assertNull(new RulesWrapper(new BannerRulesBean()).getAdSourcesPriority());
    }

    @Test
    public void probabilityIsScaledToHundredOnceTheVacancyIsReached() {
        InterstitialRulesBean inter = new InterstitialRulesBean();
        inter.setVideoInterProbabilityValue(1);
        inter.setInterVacancyValue(3);
        RulesWrapper wrapper = new RulesWrapper(inter);
        int videos = 0;
        for (int i = 0; i < 30; i++) {
            if ("SDK_VIDEO".equals(wrapper.getInterProbabilityAd())) {
                videos++;
            }
        }
        // Every third pick after two misses is scaled to 100%; a 1% pick alone almost never hits.
        assertTrue("videos " + videos, videos >= 10 && videos <= 14);
    }
}
