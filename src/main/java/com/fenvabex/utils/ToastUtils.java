/*
 * Shows a short toast through the application context that BaseApplication stores.
 */
package com.fenvabex.utils;

import android.widget.Toast;

import wj.utils.BaseApplication;

public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
