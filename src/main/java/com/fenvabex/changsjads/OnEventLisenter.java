package com.fenvabex.changsjads;

/**
 * What an ad reports to the executor.
 */
public interface OnEventLisenter {
    void onClick();

    void onClose();

    /**
     * The feed and the native interstitial never call this.
     */
    void onRewarded();

    void onShow();
}
