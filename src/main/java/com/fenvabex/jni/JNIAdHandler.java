package com.fenvabex.jni;

/**
 * Hears the game's ad requests that come through AdUtils.
 */
public interface JNIAdHandler {
    /**
     * levelId is null when the game's number matched no level.
     */
    void showChartboost(ChartboostLevel levelId);
}
