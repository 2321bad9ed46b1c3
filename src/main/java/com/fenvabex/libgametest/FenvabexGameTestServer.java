/*
 * Binds the companion's service, asks it once for its switches in a raw Binder transaction, and
 * keeps the answers in static fields. connect only starts the bind. The answer arrives later in
 * onServiceConnected, which reads the switches and tells the listener whether it connected or
 * failed. Each getter returns its switch only while connected, so before a successful connect, or
 * after disConnect or a disconnect, the switches read as off and the amount as null.
 */
package com.fenvabex.libgametest;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binds the service of the QA companion app and reads the test switches that it reports.
 */
public class FenvabexGameTestServer {
    private static final ComponentName COMPANION = new ComponentName("com.fenvabex.gametest", "com.fenvabex.gametest.GameTestService");
    /**
     * The companion answers this call with its switches: admob test id, ad ids dialog, huawei iap
     * test (ints, 1 for on), then the huawei iap test amount.
     */
    private static final int TRANSACTION_GET_SWITCHES = IBinder.FIRST_CALL_TRANSACTION;

    /**
     * Kept so that disConnect can unbind the same connection.
     */
    private static ServiceConnection connection;
    private static boolean connected;
    private static boolean admobTestId;
    private static boolean adIdsDialog;
    private static boolean huaweiIapTest;
    private static String huaweiIAPTestAmount;

    public static void connect(Activity activity, final ServiceConnectionListener listener) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A null binder or a failed read counts as a failed connection, and connected
                // keeps its earlier value.
                if (service != null && readSwitches(service)) {
                    connected = true;
                    listener.onConnected();
                } else {
                    listener.onConnectFailed();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                connected = false;
            }
        };
        // bindService returns false when the service can't be found or bound, so the failure is
        // reported at once and no callback follows.
        if (!activity.bindService(new Intent().setComponent(COMPANION), connection, Context.BIND_AUTO_CREATE)) {
            listener.onConnectFailed();
        }
    }

    private static boolean readSwitches(IBinder service) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // transact returning false means the call was not handled; the switches keep their
            // earlier values.
            if (!service.transact(TRANSACTION_GET_SWITCHES, data, reply, 0)) {
                return false;
            }
            // Read in the order the companion writes them, three ints and then a string; an int of
            // 1 means on, and any other value means off.
            admobTestId = reply.readInt() == 1;
            adIdsDialog = reply.readInt() == 1;
            huaweiIapTest = reply.readInt() == 1;
            huaweiIAPTestAmount = reply.readString();
            return true;
        } catch (RemoteException e) {
            return false;
        } finally {
            // Both parcels go back to the pool on every path, errors included.
            data.recycle();
            reply.recycle();
        }
    }

    public static void disConnect(Activity activity) {
        if (connection != null) {
            activity.unbindService(connection);
            connection = null;
        }
        // Cleared even when nothing is bound, so every getter reads off afterwards.
        connected = false;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static boolean enableAdmobTestId() {
        return connected && admobTestId;
    }

    public static boolean enableAdIdsDialog() {
        return connected && adIdsDialog;
    }

    public static boolean enableHuaweiIapTest() {
        return connected && huaweiIapTest;
    }

    public static String getHuaweiIAPTestAmount() {
        return connected ? huaweiIAPTestAmount : null;
    }
}
