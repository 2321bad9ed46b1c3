package com.fenvabex.libgametest;

/**
 * Hears whether the QA companion app could be reached.
 */
public interface ServiceConnectionListener {
    void onConnected();

    /**
     * The other outcome of a connection attempt, when the QA companion app could not be reached.
     */
    void onConnectFailed();
}
