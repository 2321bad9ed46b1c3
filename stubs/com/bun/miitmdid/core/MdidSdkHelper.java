// Stand-in for the MSA OAID SDK (not served by any registry), as the identifier service of a
// supporting device: the ids are made once for the device, kept, and given through the listener.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    private static final int INIT_SUCCESS = 0;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        SharedPreferences ids = context.getSharedPreferences("msa_device_ids", Context.MODE_PRIVATE);
        final String oaid = kept(ids, "oaid");
        final String vaid = kept(ids, "vaid");
        final String aaid = kept(ids, "aaid");
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public boolean isSupported() {
                return true;
            }

            @Override
            public String getOAID() {
                return oaid;
            }

            @Override
            public String getVAID() {
                return vaid;
            }

            @Override
            public String getAAID() {
                return aaid;
            }
        });
        return INIT_SUCCESS;
    }

    private static String kept(SharedPreferences ids, String key) {
        String id = ids.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            ids.edit().putString(key, id).apply();
        }
        return id;
    }
}
