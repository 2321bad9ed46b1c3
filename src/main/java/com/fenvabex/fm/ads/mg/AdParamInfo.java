/*
 * Pairs a channel info with an SDK info, both empty nested classes; the two fields can be set, but
 * this class has no getters.
 */
package com.fenvabex.fm.ads.mg;

/**
 * The ad parameters of a channel and of its SDKs.
 */
public class AdParamInfo {
    private ChannelManageInfo channelManageInfo;
    private SDKManageInfo sdkManageInfo;

    public void setChannelManageInfo(ChannelManageInfo channelManageInfo) {
        this.channelManageInfo = channelManageInfo;
    }

    public void setSdkManageInfo(SDKManageInfo sdkManageInfo) {
        this.sdkManageInfo = sdkManageInfo;
    }

    public static class ChannelManageInfo {
    }

    public static class SDKManageInfo {
    }
}
