package wj.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Message;
import android.widget.RelativeLayout;

/**
 * What the wrapper needs from the host activity: its views, the way back to the game and the hooks
 * that may claim a message before the wrapper handles it.
 */
public interface WJUtilsInterface {
    RelativeLayout getLayout();

    void unityCallback(int type, String message, int status);

    Activity getActivity();

    boolean onARCameraComplete(String message);

    boolean onShowARCameraDialog(Uri videoUri, String message);

    boolean onBeforeShowARDialogPrompt(String message);

    void iapSuccess(String productId);

    void moregameDialogOpened();

    void moregameAppClicked(String productId);

    /**
     * Returning true claims the message, and the wrapper's onHandleMessage is skipped.
     */
    boolean onBeforeHandleMessage(Message msg);

    /**
     * A non-null answer is used as is, and the wrapper is not asked.
     */
    String onBeforeHandleRetStringMessage(int what, String obj);

    boolean isUnity();
}
