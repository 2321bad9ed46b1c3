// Stand-in for ByteDance's AppLog conversion SDK (not served by any registry): starting it is
// logged, and no event leaves the device.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    public static void init(Context context, InitConfig config) {
        Log.i("AppLog", "AppLog started, aid=" + config.aid + ", channel=" + config.channel);
    }
}
