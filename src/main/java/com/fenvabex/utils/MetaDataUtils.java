package com.fenvabex.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import wj.utils.BaseApplication;

/**
 * Reads the application's meta-data from the manifest.
 */
public class MetaDataUtils {

    /**
     * The value as text, whatever its type ("true", "123"); null when the key is absent.
     */
    public static String getStringValue(String key) {
        Object value = getMetaData().get(key);
        // Typed values come back as text: an Integer 123 becomes "123", a Boolean becomes "true".
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Like getStringValue, but a key that is absent gives "" (a numeric id read as text).
     */
    public static String getValueCaseToString(String key) {
        String value = getStringValue(key);
        return value == null ? "" : value;
    }

    /**
     * Asks the package manager on every call; nothing is cached.
     */
    private static Bundle getMetaData() {
        Context context = BaseApplication.getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.E("meta-data not found: " + e);
        }
        // Used when the package or its meta-data is missing, so lookups give null instead of
        // throwing.
        return Bundle.EMPTY;
    }
}
