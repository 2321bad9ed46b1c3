/*
 * Starts the device identifier SDK and caches the OAID, VAID and AAID it reports through a
 * callback in static fields. Only OAID has a getter, and it returns null until the callback has
 * delivered a supported result. init also logs the immediate result code that InitSdk returns,
 * giving five codes their own error messages.
 */
package com.fenvabex.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MiitHelper {

    private static final String TAG = MiitHelper.class.getSimpleName();

    /**
     * Written from the SDK callback, possibly after init has returned, and never cleared; a later
     * supported callback overwrites them.
     */
    private static String OAID = null;
    private static String VAID = null;
    private static String AAID = null;

    public static void init(Context cxt) {
        int errCode = MdidSdkHelper.InitSdk(cxt, true, new IIdentifierListener() {
            @Override
            public void OnSupport(final boolean isSupport, final IdSupplier supplier) {
                // Caching depends on the supplier's own isSupported(); the isSupport argument is
                // not read.
                if (supplier.isSupported()) {
                    OAID = supplier.getOAID();
                    VAID = supplier.getVAID();
                    AAID = supplier.getAAID();
                    Log.d(TAG, "support: " + OAID);
                } else {
                    Log.e(TAG, "This device is not support MiitId.");
                }
            }
        });

        Log.d(TAG, "init error code: " + errCode);

        // any code other than the known error codes counts as success
        if (errCode == 1008614) {
            Log.e(TAG, "Error result delay return..");
        } else if (errCode == 1008612) {
            Log.e(TAG, "This device is not support MiitId.");
        } else if (errCode == 1008615) {
            Log.e(TAG, "Reflection error.");
        } else if (errCode == 1008613) {
            Log.e(TAG, "Load configuration file fail.");
        } else if (errCode == 1008611) {
            Log.e(TAG, "This device's vendor is not suooprt MiitId.");
        } else {
            Log.d(TAG, "MiitId Init Success.");
        }
    }

    /**
     * Callers must handle null: nothing is stored before the callback runs or on unsupported
     * devices.
     */
    public static String getOAID() {
        return OAID;
    }
}
