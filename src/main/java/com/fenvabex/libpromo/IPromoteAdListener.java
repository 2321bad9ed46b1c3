package com.fenvabex.libpromo;

/**
 * What the promo interstitial reports.
 */
public interface IPromoteAdListener {
    void onClick();

    void onShown();

    /**
     * Called on every dismissal of the promotion, whether by the close button, a tap with
     * clickClose set, or the back key.
     */
    void onClose();

    /**
     * Hears nothing; extend it for the events you need.
     */
    class PromoteAdDefaultListener implements IPromoteAdListener {
        @Override
        public void onClick() {
        }

        @Override
        public void onShown() {
        }

        @Override
        public void onClose() {
        }
    }
}
