/*
 * Drives the app end to end under Robolectric. main points the JVM's HTTP proxy at the port of a
 * local BackendServer, runs the run test through JUnitCore, prints each failure trace and exits
 * with 0 or 1. run may first bind the companion service, then builds the splash, grants its
 * permissions and follows the activity it starts into AppActivity. After that, play turns each
 * line of standard input into one game call. settle follows each step: it pumps the main looper in
 * real time, builds any com.bytedance activity that was started, and prints new logs; logsShown is
 * its only state.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;

import com.fenvabex.AppActivity;
import com.fenvabex.changsjads.ChanSJAds;
import com.fenvabex.changsjads.ChangSJAdsSplash;
import com.fenvabex.gametest.GameTestService;
import com.fenvabex.jni.AdUtils;
import com.fenvabex.jni.JNICNChannelHandler;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * Runs the app in Robolectric as Android would, with the backend stand-in on 127.0.0.1, then plays
 * the game: each line of standard input is one call that the game makes.
 * <pre>
 *   CODE [PARAM]         a message, e.g. "135" or "12 0,0,-1"
 *   ? CODE [PARAM]       a string query, e.g. "? 118"
 *   chartboost LEVEL     0 picture, 1 loading in game, 2 loading out of game
 *   button more|like|rate
 *   back
 * </pre>
 * With -Dcompanion=true the QA companion stand-in is installed, with its ad-ID switch on.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Index of the first ShadowLog entry that settle has not yet looked at; it only grows, so each
     * entry is printed at most once.
     */
    private int logsShown;

    public static void main(String[] args) throws Exception {
        // Set before the test runs, so any HTTP client that honours the standard http.proxyHost
        // and http.proxyPort properties goes to the local BackendServer.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(BackendServer.start()));
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 only when every test passed; System.exit also ends any threads the
        // app left running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean reads -Dcompanion; leaving it out, or any value other than "true"
        // ignoring case, skips the companion.
        if (Boolean.getBoolean("companion")) {
            GameTestService.enableAdIdsDialog = true;
            // Makes a bindService to that component in the app receive this binder; the flag is
            // set first so that it is already on when the binder is made.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.fenvabex.gametest", GameTestService.class.getName()), new GameTestService().onBind(null));
        }
        // Lets startup work queued on the main looper, and network answers, finish before the
        // splash is built.
        settle(1000);
        Activity splash = Robolectric.buildActivity(ChangSJAdsSplash.class).setup().get();
        // The user taps Allow on the permission request.
        shadowOf(app).grantPermissions(ChanSJAds.getPermission());
        // The grant array needs one PERMISSION_GRANTED per entry of ChanSJAds.getPermission, which
        // returns three; a fourth permission there needs a fourth entry here.
        splash.onRequestPermissionsResult(200, ChanSJAds.getPermission(), new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        settle(100);
        Button skip = splash.findViewById(com.fenvabex.changsjads.R.id.bt_time);
        // A visible bt_time view counts as a shown splash ad, and its text is printed as it is.
        System.out.println("splash: " + (skip != null && skip.isShown() ? "ad shown, " + skip.getText() : "no ad"));
        Intent next = null;
        // Moves the looper clock on one second at a time, for at most 10 seconds, until the splash
        // starts something; getNextStartedActivity also takes that intent off the queue.
        for (int second = 0; second < 10 && (next = shadowOf(app).getNextStartedActivity()) == null; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // A splash that starts nothing within those seconds ends the whole run with status 1,
        // before the game is reached.
        if (next == null) {
            System.out.println("the splash started nothing");
            System.exit(1);
        }
        // Built from the splash's own intent, so its extras reach AppActivity; setup takes the
        // activity through to resumed and visible.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, next).setup();
        Activity game = controller.get();
        System.out.println("started " + game.getComponentName().getClassName());
        settle(1000);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        // Stops at the end of input, or once the game is finishing, for example after a back that
        // finished it.
        for (String line; !game.isFinishing() && (line = in.readLine()) != null; ) {
            // The limit of 3 keeps everything after the second word in one piece: "? 118 a b"
            // gives ["?", "118", "a b"].
            List<String> words = Arrays.asList(line.trim().split("\\s+", 3));
            // A blank line trims to "", and splitting "" gives a single empty word, so the line is
            // skipped.
            if (words.get(0).isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            if (!play(words, line.trim(), game)) {
                System.out.println("can't read \"" + line.trim() + "\": see the table of lines in the README");
                continue;
            }
            // Gives each call time to print its logs and start its ad pages before the next line
            // is read.
            settle(300);
        }
        // As Android does once the game has finished, or when the process is left.
        controller.pause().stop().destroy();
        settle(100);
        System.out.println("game destroyed");
    }

    /**
     * Makes one call of the game from a line of input; false if the line can't be read.
     */
    private static boolean play(List<String> words, String line, Activity game) {
        String command = words.get(0);
        // A missing second word becomes "", which fails every check below except a lone back or a
        // bare number.
        String arg = words.size() > 1 ? words.get(1) : "";
        // The pattern allows at most 9 digits after an optional minus, so Integer.parseInt cannot
        // overflow; a 10-digit number falls through to false.
        if (command.equals("?") && arg.matches("-?\\d{1,9}")) {
            // The third word, if there is one, is the query's param; otherwise null is passed.
            System.out.println("answer: " + wj.utils.LBLibraryAndroidUnity.jni_string_message(Integer.parseInt(arg), words.size() > 2 ? words.get(2) : null));
        } else if (command.equals("chartboost") && arg.matches("-?\\d{1,9}")) {
            // Numbers outside 0..2 still get through, and AdUtils.showChartboost passes the
            // listeners a null level.
            AdUtils.showChartboost(Integer.parseInt(arg));
        } else if (command.equals("button") && Arrays.asList("more", "like", "rate").contains(arg)) {
            // All three answers go through JNICNChannelHandler, so with no handler registered
            // every button prints "N".
            String answer = arg.equals("more") ? JNICNChannelHandler.isEnableMoreGameButton()
                    : arg.equals("like") ? JNICNChannelHandler.isEnableLikeUsButton() : JNICNChannelHandler.isEnableRateButton();
            System.out.println("answer: " + answer);
        } else if (command.equals("back") && words.size() == 1) {
            game.onBackPressed();
            // Shows whether onBackPressed finished the game; if it did, the read loop in run ends.
            System.out.println("game finishing: " + game.isFinishing());
        } else if (command.matches("-?\\d{1,9}")) {
            // Splits again with limit 2 so that a param with spaces stays whole: "12 a b c" gives
            // code 12 and param "a b c", where words holds ["12", "a", "b c"].
            words = Arrays.asList(line.split("\\s+", 2));
            wj.utils.LBLibraryAndroidUnity.jni_void_message(Integer.parseInt(command), words.size() > 1 ? words.get(1) : null);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Runs the main looper for a while of real time, so that answers from the network arrive,
     * plays any ad page that was opened, and prints the app's logs.
     */
    private void settle(long millis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Goes by wall-clock time and sleeps 20 ms between passes, so work posted from other
        // threads, such as network callbacks, is picked up; idle() runs the tasks that are already
        // due.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            // peek looks only at the head intent and leaves it in place. Intents of other kinds
            // stay queued, which is how the splash's start of the game survives settle(100) and is
            // found by the wait loop in run; one left there hides any started after it.
            Intent started = shadowOf(app).peekNextStartedActivity();
            // A started class under com.bytedance is an ad page: it is loaded by name and built
            // through setup so that the page runs.
            if (started != null && started.getComponent() != null && started.getComponent().getClassName().startsWith("com.bytedance")) {
                shadowOf(app).getNextStartedActivity();
                Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
                System.out.println("played " + started.getComponent().getShortClassName());
            } else if (started != null && started.getComponent() == null) {
                shadowOf(app).getNextStartedActivity();
                System.out.println("opened " + started);
            }
        }
        // ShadowLog keeps every entry of the test, so logsShown carries on from the last call
        // instead of starting again from 0.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem log = logs.get(logsShown);
            // Only Log.INFO (4) and above, that is INFO, WARN, ERROR and ASSERT, from the tags
            // WJUtils and AppLog are printed; skipped entries still move logsShown on.
            if (log.type >= Log.INFO && ("WJUtils".equals(log.tag) || "AppLog".equals(log.tag))) {
                System.out.println("log " + log.tag + ": " + log.msg);
            }
        }
    }
}
