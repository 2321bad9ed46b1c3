/*
 * Holds the app and ad placement IDs as public static strings, each read from a key through
 * MetaDataUtils when the class is first initialized. ChangSJAdsSplash checks SPLASH_ID for empty
 * or "****" before loading an ad.
 */
package com.fenvabex.changsjads;

import com.fenvabex.utils.MetaDataUtils;

public class ChanSJID {
    public static String APP_ID = MetaDataUtils.getValueCaseToString("TT_APP_ID");
    public static String SPLASH_ID = MetaDataUtils.getValueCaseToString("TT_SPLASH");//开屏广告位ID
    public static String BANNER_ID = MetaDataUtils.getValueCaseToString("TT_BANNER");//banner广告位ID
    public static String INTER_ID = MetaDataUtils.getValueCaseToString("TT_INTER");//插屏广告位ID
    public static String VIDEO_ID = MetaDataUtils.getValueCaseToString("TT_VIDEO_REWARDED");//激励视频
    public static String NATIVE_INTER_ID = MetaDataUtils.getValueCaseToString("TT_NATIVE_INTER");//插屏广告位ID
    public static String FEED_ADS = MetaDataUtils.getValueCaseToString("TT_FEED_ADS");//信息流广告ID
    public static String INTER_AS_VIDEO = MetaDataUtils.getValueCaseToString("TT_INTER_AS_VIDEO");//插屏广告位ID

}
