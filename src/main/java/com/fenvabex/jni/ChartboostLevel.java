package com.fenvabex.jni;

/**
 * The places in the game that may ask for an interstitial, in the order of the game's level numbers.
 */
public enum ChartboostLevel {
    /**
     * The order is the game's numbering 0, 1 and 2; reordering changes what each number means.
     */
    LEVEL_PICTURE,
    LEVEL_LOADING_IN_GAME,
    LEVEL_LOADING_OUT_GAME
}
