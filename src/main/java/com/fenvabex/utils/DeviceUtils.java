package com.fenvabex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.UUID;

import wj.utils.BaseApplication;

public class DeviceUtils {
    private static final String DEVICE_UUID = "device_uuid";

    /**
     * A uuid made once for this install and kept, sent to the ad-rules server.
     */
    public static String getDeviceIdentifiers() {
        String uuid = SPUtils.getInstance().getString(DEVICE_UUID, "");
        // An empty or missing stored value creates a new uuid, so clearing the app's data changes
        // the id.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SPUtils.getInstance().put(DEVICE_UUID, uuid);
        }
        return uuid;
    }

    /**
     * The device's OAID when it gives one, else the kept uuid.
     */
    public static String getDeviceIdV2() {
        String oaid = MiitHelper.getOAID();
        // A null or empty OAID falls back to the kept uuid.
        return TextUtils.isEmpty(oaid) ? getDeviceIdentifiers() : oaid;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, and that counts as disconnected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
