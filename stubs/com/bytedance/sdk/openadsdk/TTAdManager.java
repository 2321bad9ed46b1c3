// Stand-in for ByteDance's ad SDK (not served by any registry): a plain ad service that lets the app run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * The app has asked for the permissions that the ads use in its splash; nothing more is asked.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
