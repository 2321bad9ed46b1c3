// Stand-in for the maker's QA companion app (not on these machines): its service holds the test
// switches and reports them to the game that binds it.
package com.fenvabex.gametest;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class GameTestService extends Service {
    public static boolean enableAdmobTestId;
    public static boolean enableAdIdsDialog;
    public static boolean enableHuaweiIapTest;
    public static String huaweiIapTestAmount = "0.01";

    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != FIRST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeInt(enableAdmobTestId ? 1 : 0);
            reply.writeInt(enableAdIdsDialog ? 1 : 0);
            reply.writeInt(enableHuaweiIapTest ? 1 : 0);
            reply.writeString(huaweiIapTestAmount);
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
