/*
 * Converts dp to pixels, rounding to the nearest: 10dp at density 2.75 gives 28.
 */
package com.fenvabex.utils;

import wj.utils.BaseApplication;

public class ConvertUtils {
    public static int dip2px(float dpValue) {
        float scale = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
