package wj.utils;

import com.unity3d.player.UnityPlayer;

/**
 * The static entries that the game's scripts call, and the way back to them.
 */
public class LBLibraryAndroidUnity {
    private static final String GAME_OBJECT = "LBLibrary";
    private static final String GAME_METHOD = "android_callback";

    /**
     * Returns at once. The message is handled later on the main thread.
     */
    public static void jni_void_message(int what, String param) {
        WJUtils.handleMessage(what, param);
    }

    /**
     * Answered on the caller's thread before returning.
     */
    public static String jni_string_message(int what, String param) {
        return WJUtils.handleRetStringMessage(what, param);
    }

    /**
     * The three values reach the game's callback as one text, "type,message,status".
     */
    public static void android_callback(int type, String message, int status) {
        // The message is not escaped, so a comma inside it adds a field. For example, type 3,
        // message "done" and status 1 give "3,done,1".
        UnityPlayer.UnitySendMessage(GAME_OBJECT, GAME_METHOD, type + "," + message + "," + status);
    }
}
