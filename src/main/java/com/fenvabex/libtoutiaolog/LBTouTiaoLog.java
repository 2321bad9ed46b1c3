/*
 * Passes AppLog the TT_APP_ID meta-data as text (empty when absent) and the current channel.
 * BaseApplication must have stored its context first.
 */
package com.fenvabex.libtoutiaolog;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.fenvabex.utils.GameChannel;
import com.fenvabex.utils.MetaDataUtils;

/**
 * Starts ByteDance's conversion log for this app and channel.
 */
public class LBTouTiaoLog {
    public static void init(Context context) {
        InitConfig config = new InitConfig(MetaDataUtils.getValueCaseToString("TT_APP_ID"), GameChannel.getCurrentChannel());
        AppLog.init(context, config);
    }
}
