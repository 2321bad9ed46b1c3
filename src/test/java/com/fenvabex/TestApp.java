package com.fenvabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fenvabex.ads.manager.AdManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import backend.BackendServer;
import wj.utils.LBLibraryAndroidUnity;

/**
 * Runs the app as the tests need it: the backend stand-in, the main looper, the game's calls.
 * A test class that extends it starts with the app's ad rules loaded and no game message heard.
 */
public class TestApp {

    @BeforeClass
    public static void backend() throws IOException {
        // Runs before the application is built, so its first rules request already goes through
        // the proxy.
        startBackend();
    }

    @Before
    public void appStarted() throws InterruptedException {
        // Each test's application starts a new rules request, and waiting here gives every test
        // loaded rules.
        awaitRules();
        // Cleared so a test sees only the game callbacks from its own run.
        UnityPlayer.messages.clear();
    }

    /**
     * Starts the backend stand-in once a JVM and points the app's fixed URLs at it; call it
     * before the application starts (@BeforeClass).
     */
    public static void startBackend() throws IOException {
        // The server starts once per JVM; later test classes reuse its port from the property.
        if (System.getProperty("backend.port") == null) {
            System.setProperty("backend.port", String.valueOf(BackendServer.start()));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", System.getProperty("backend.port"));
    }

    public static void idle() {
        // Runs the tasks now due on the main looper. Answers posted later from worker threads need
        // settle or awaitRules.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper for a while of real time, so that answers from the network arrive.
     */
    public static void settle(long millis) throws InterruptedException {
        // Sleeps 10 ms between idles, so worker threads can post their answers.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
        }
    }

    /**
     * Runs the main looper until the ad rules request in flight has ended.
     */
    public static void awaitRules() throws InterruptedException {
        // An array so the lambda can set it.
        final boolean[] finished = {false};
        AdManager.OnInitializeFinishListener listener = adManager -> finished[0] = true;
        AdManager.get().addOnInitializeFinishListener(listener);
        // Gives up after 5 s without failing. The test then runs without rules.
        for (long end = System.currentTimeMillis() + 5000; !finished[0] && System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
        }
        // Removed, so later waits do not pile up old listeners.
        AdManager.get().removeOnInitializeFinishListener(listener);
    }

    /**
     * Loads the ad rules again as a start on another channel would.
     */
    public static void useChannel(String channel) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Changes FENVABEX_CHANNEL in the installed package's meta-data before the rules are
        // loaded again.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("FENVABEX_CHANNEL", channel);
        AdManager.init();
        awaitRules();
    }

    public static ActivityController<AppActivity> startGame() {
        // setup runs create, start, postCreate, resume and visible in turn.
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        // Runs the messages posted during start-up before the test looks at the game.
        idle();
        return game;
    }

    public static void message(int what, String param) {
        LBLibraryAndroidUnity.jni_void_message(what, param);
        // Idles so the queued message is handled before this returns.
        idle();
    }

    public static String query(int what) {
        // Queries are answered on the calling thread, so no idle is needed.
        return LBLibraryAndroidUnity.jni_string_message(what, null);
    }

    public static Intent nextStarted() {
        // Each call takes one started activity off the queue; null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Opens the ad page that the app started last, as a viewer who watches it to the end.
     */
    public static void playAdPage() throws ClassNotFoundException {
        Intent page = nextStarted();
        // Builds the activity from the intent's own class name, so any ad page the app started can
        // be run.
        Robolectric.buildActivity(Class.forName(page.getComponent().getClassName()).asSubclass(Activity.class), page).setup();
        idle();
    }
}
