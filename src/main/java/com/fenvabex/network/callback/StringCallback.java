package com.fenvabex.network.callback;

/**
 * Hears the end of a request, on the main thread.
 */
public interface StringCallback {
    void onSuccess(String t);

    /**
     * Gets the IOException from HttpUtils.get, raised by an HTTP error status or failed I/O.
     */
    void onFailure(Throwable t);
}
