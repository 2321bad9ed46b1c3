/*
 * Answers the channel handler's button queries with "Y"/"N" flags: the more-games button follows
 * WJUtils.isMoreGameAvailable(), while like-us and rate are always enabled.
 */
package com.fenvabex.toutiaoortap;

import com.fenvabex.jni.JNICNChannelHandler;

import wj.utils.WJUtils;

public class ChuanSJHandle extends JNICNChannelHandler {
    @Override
    public String enableMoreGameButton() {
        return WJUtils.isMoreGameAvailable() ? "Y" : "N";
    }

    @Override
    public String enableLikeUsButton() {
        return "Y";
    }

    @Override
    public String enableRateButton() {
        return "Y";
    }
}
