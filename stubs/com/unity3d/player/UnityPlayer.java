// Stand-in for Unity's player (not served by any registry): a plain view for the game, and
// UnitySendMessage, which keeps and prints what the game would receive.
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    /** Every message the game received, as "object.method(arg)", oldest first. */
    public static final List<String> messages = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x20, 0x40, 0x20));
    }

    /**
     * Unlike Unity, nothing reaches the game; the message is only recorded and printed.
     */
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        String message = gameObject + "." + method + "(" + arg + ")";
        messages.add(message);
        System.out.println("game <- " + message);
    }
}
