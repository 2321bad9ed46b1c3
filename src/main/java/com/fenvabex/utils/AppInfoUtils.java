/*
 * Reads the package name, version code and manifest meta-data through the context that
 * BaseApplication stores, so it works only after that application's onCreate.
 */
package com.fenvabex.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import wj.utils.BaseApplication;

public class AppInfoUtils {

    public static String getPackageName() {
        return BaseApplication.getContext().getPackageName();
    }

    public static int getVersionCode() {
        Context context = BaseApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not found gives version 0.
            return 0;
        }
    }

    public static String getMetaDataString(String key) {
        return MetaDataUtils.getStringValue(key);
    }
}
