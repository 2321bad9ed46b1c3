package com.fenvabex.changsjads;

import com.fenvabex.utils.SPUtils;

/**
 * Whether the player bought the removal of ads; kept across starts.
 */
public class IAPState {
    private static final String ADS_REMOVED = "ads_removed";

    public static boolean isRemoved() {
        // Stored as the string "1"; a missing or any other value counts as not removed.
        return "1".equals(SPUtils.getInstance().getString(ADS_REMOVED, "0"));
    }

    public static void removeAds() {
        // Nothing here clears it, so once set the removal holds.
        SPUtils.getInstance().put(ADS_REMOVED, "1");
    }
}
