package com.fenvabex.jni;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the game's ad requests to every registered listener.
 */
public class AdUtils {
    /**
     * Listeners stay for the whole process and none is ever removed; a listener added twice is
     * called twice.
     */
    private static final List<JNIAdHandler> listeners = new ArrayList<>();

    public static void addAdJniListener(JNIAdHandler listener) {
        listeners.add(listener);
    }

    /**
     * The game asks by level number; a number with no level is handed on as null.
     */
    public static void showChartboost(int level) {
        ChartboostLevel[] levels = ChartboostLevel.values();
        // For example, 1 gives LEVEL_LOADING_IN_GAME, while -1 or 3 gives null.
        ChartboostLevel levelId = level >= 0 && level < levels.length ? levels[level] : null;
        // Listeners are called in the order they were added.
        for (JNIAdHandler listener : listeners) {
            listener.showChartboost(levelId);
        }
    }
}
