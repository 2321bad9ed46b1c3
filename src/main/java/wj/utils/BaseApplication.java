package wj.utils;

import android.app.Application;
import android.content.Context;

import com.fenvabex.ads.manager.AdManager;
import com.fenvabex.utils.MiitHelper;
import com.umeng.commonsdk.UMConfigure;

/**
 * Keeps the application context for the static helpers, then starts the device id, Umeng and the
 * ad rules.
 */
public class BaseApplication extends Application {
    /**
     * Null until onCreate runs, so static helpers used before then get null.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so any static helper used during start-up already gets a
        // context.
        context = getApplicationContext();
        MiitHelper.init(this);
        // The app key and channel come from the UMENG_APPKEY and UMENG_CHANNEL meta-data.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        AdManager.init();
    }
}
