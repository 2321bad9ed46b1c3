/*
 * Gathers the static TTAdSdk calls: init with the app id from ChanSJID and a debug flag, the
 * permissions the splash asks for, and the SDK's own permission request.
 */
package com.fenvabex.changsjads;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲SDK的初始化与权限
 */
public class ChanSJAds {

    public static void init(Context context, boolean debug) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(ChanSJID.APP_ID)
                .debug(debug)
                .build());
    }

    /**
     * The permissions that the splash asks for before any ad.
     */
    public static String[] getPermission() {
        // A new array is built on each call, so a caller may change its copy; Start passes its
        // three entries to onRequestPermissionsResult.
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static void requestPermissionByTT(Activity activity) {
        TTAdSdk.getAdManager().requestPermissionIfNecessary(activity);
    }
}
