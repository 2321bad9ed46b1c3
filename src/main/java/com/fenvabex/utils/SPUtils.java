/*
 * Saves and reads strings in the private preferences file wj_utils, through BaseApplication's
 * context.
 */
package com.fenvabex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import wj.utils.BaseApplication;

/**
 * One SharedPreferences file for the app's small saved values.
 */
public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences("wj_utils", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getString right after put sees the new value.
        sp().edit().putString(key, value).apply();
    }
}
