package wj.utils;

/**
 * Counts the interstitial requests and keeps when the last interstitial was closed.
 */
public class ExposureCounter {
    /**
     * Static and never saved, so both values reset when the process restarts.
     */
    private static int showCount;
    /**
     * In milliseconds since the epoch; 0 until updateLastShowTime is first called.
     */
    private static long lastShowTime;

    public static void plus() {
        showCount++;
    }

    public static int getShowCount() {
        return showCount;
    }

    public static void updateLastShowTime() {
        lastShowTime = System.currentTimeMillis();
    }

    public static long getLastShowTime() {
        return lastShowTime;
    }
}
