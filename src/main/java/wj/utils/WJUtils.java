package wj.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The game wrapper: one instance for the game activity, started by it. Game messages arrive
 * through the static entries and are handed to the instance; answers go back through
 * call_cpp_back.
 */
public abstract class WJUtils {

    /**
     * Set by start. The static entries throw NullPointerException if the game calls them before
     * that.
     */
    private static WJUtils instance;

    private WJUtilsInterface wjInterface;
    private RelativeLayout absLayout;

    /**
     * Messages from the game may come from its own thread; they are handled on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The host activity has first claim on every message.
            if (!getInterface().onBeforeHandleMessage(msg)) {
                onHandleMessage(msg);
            }
        }
    };

    public static WJUtils getInstance() {
        return instance;
    }

    public WJUtilsInterface getInterface() {
        return wjInterface;
    }

    public Activity getActivity() {
        return wjInterface.getActivity();
    }

    /**
     * The overlay over the game view in which the wrapper places its views, such as the banner.
     */
    public RelativeLayout getAbsLayout() {
        return absLayout;
    }

    public void start(WJUtilsInterface wjui) {
        wjInterface = wjui;
        // Set before onActivityCreate runs, so code it calls already finds this instance through
        // getInstance.
        instance = this;
        absLayout = new RelativeLayout(getActivity());
        // addContentView adds the overlay above the activity's existing content, filling it.
        getActivity().addContentView(absLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onActivityCreate();
    }

    public void onStart() {
        onActivityStart();
    }

    public void onResume() {
        onActivityResume();
    }

    public void onPause() {
        onActivityPause();
    }

    public void onStop() {
        onActivityStop();
    }

    /**
     * Unlike the other lifecycle calls, this forwards to no abstract hook; a subclass must
     * override it to react.
     */
    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected abstract void onActivityCreate();

    protected abstract void onActivityStart();

    protected abstract void onActivityResume();

    protected abstract void onActivityPause();

    protected abstract void onActivityStop();

    protected abstract boolean canExitGame();

    public abstract String getPlatformName();

    protected abstract String getPlatformMoreGameUrl();

    public abstract String getStoreName();

    public abstract void registerNotification();

    public abstract void registerIap();

    protected abstract void requestIap(String productId);

    public abstract void unRegisterIap();

    public abstract void extractObbFile();

    /**
     * The base claims no message; subclasses handle the codes they know.
     */
    protected boolean onHandleMessage(Message msg) {
        return false;
    }

    /**
     * The base answers no query; null means unhandled.
     */
    protected String onHandleRetStringMessage(int what, String param) {
        return null;
    }

    /**
     * Under Unity no native library is loaded, so this is never the native V2 build.
     */
    protected boolean nativeIsV2() {
        return false;
    }

    /**
     * A game message: the code, with its text in the Bundle key "param".
     */
    public static void handleMessage(int what, String param) {
        Message msg = Message.obtain();
        msg.what = what;
        Bundle data = new Bundle();
        data.putString("param", param);
        msg.setData(data);
        // Queued, so the call returns before the message is handled. Messages keep their order.
        instance.handler.sendMessage(msg);
    }

    /**
     * A game query answered with a string; null when nobody answers it.
     */
    public static String handleRetStringMessage(int what, String param) {
        // Runs on the caller's thread, unlike handleMessage. Any non-null answer from the host,
        // even an empty one, wins.
        String result = instance.getInterface().onBeforeHandleRetStringMessage(what, param);
        return result != null ? result : instance.onHandleRetStringMessage(what, param);
    }

    public static void call_cpp_back(int type, String message, int status) {
        // Goes through the host activity, which decides how the callback reaches the game.
        instance.getInterface().unityCallback(type, message, status);
    }

    /**
     * "1" when the wrapper keeps the back key, as it does while the game may not be left.
     */
    public static String onBackPressed() {
        // Null when canExitGame allows leaving.
        return instance.canExitGame() ? null : "1";
    }

    public static boolean isMoreGameAvailable() {
        // A null or empty URL means no more-games.
        return !TextUtils.isEmpty(instance.getPlatformMoreGameUrl());
    }
}
