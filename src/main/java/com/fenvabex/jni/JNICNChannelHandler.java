package com.fenvabex.jni;

/**
 * Answers the game's queries for the channel buttons with "Y" or "N" through the registered
 * handler; without one every button is off.
 */
public abstract class JNICNChannelHandler {
    /**
     * One handler for the whole process; a later setHandler replaces it, and null turns every
     * button off.
     */
    private static JNICNChannelHandler handler;

    public static void setHandler(JNICNChannelHandler channelHandler) {
        handler = channelHandler;
    }

    public static String isEnableMoreGameButton() {
        return handler == null ? "N" : handler.enableMoreGameButton();
    }

    public static String isEnableLikeUsButton() {
        return handler == null ? "N" : handler.enableLikeUsButton();
    }

    public static String isEnableRateButton() {
        return handler == null ? "N" : handler.enableRateButton();
    }

    /**
     * Returned to the game unchanged, so it should be "Y" or "N".
     */
    public abstract String enableMoreGameButton();

    public abstract String enableLikeUsButton();

    public abstract String enableRateButton();
}
