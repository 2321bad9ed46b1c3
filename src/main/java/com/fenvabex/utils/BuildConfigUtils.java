/*
 * Reads the screen orientation that the manifest declares for com.fenvabex.AppActivity, through
 * BaseApplication's context.
 */
package com.fenvabex.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import wj.utils.BaseApplication;

public class BuildConfigUtils {

    /**
     * The game activity's orientation from the manifest, as ActivityInfo gives it: 0 is landscape,
     * 1 portrait.
     */
    public static int getScreenOrientation() {
        Context context = BaseApplication.getContext();
        try {
            return context.getPackageManager().getActivityInfo(new ComponentName(context, "com.fenvabex.AppActivity"), 0).screenOrientation;
        } catch (PackageManager.NameNotFoundException e) {
            // If that activity is missing from the manifest, portrait is assumed. Any other
            // declared value, such as unspecified (-1), is returned unchanged.
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }
}
