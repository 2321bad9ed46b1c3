/*
 * Banner slot rules that Jackson fills from the server's channel settings, each field tied to the
 * JSON key in its annotation. The interval getters turn the stored seconds into milliseconds,
 * while toString prints the raw seconds.
 */
package com.fenvabex.ads.manager;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BannerRulesBean extends BaseRulesBean {
    /**
     * 广告位，是否显示关闭按钮
     */
    @JsonProperty("banIfDisCloseButt")
    private boolean enableBannerClose;
    /**
     * 广告位，是否允许点击刷新广告
     */
    @JsonProperty("banIfClickRefresh")
    private boolean enableBannerClickRefresh;
    /**
     * 广告位，自动刷新广告时间间隔 单位：秒
     */
    @JsonProperty("banRefreshInterval")
    private int bannerRefreshInterval;
    /**
     * 广告位，显示时间间隔 单位：秒
     */
    @JsonProperty("banButtInterval")
    private int bannerShowInterval;
    /**
     * 广告位，广告平台拉取顺序
     */
    @JsonProperty("banOriginPriority")
    private String bannerPriority;
    /**
     * 按钮大小
     */
    @JsonProperty("banNatiButtSize")
    private int bannerCloseButtonScale;

    /**
     * A boolean key absent from the JSON leaves false.
     */
    public boolean isEnableBannerClose() {
        return enableBannerClose;
    }

    public void setEnableBannerClose(boolean enableBannerClose) {
        this.enableBannerClose = enableBannerClose;
    }

    public boolean isEnableBannerClickRefresh() {
        return enableBannerClickRefresh;
    }

    public void setEnableBannerClickRefresh(boolean enableBannerClickRefresh) {
        this.enableBannerClickRefresh = enableBannerClickRefresh;
    }

    /**
     * Example: banRefreshInterval 30 gives 30000 ms; an absent key gives 0. Values above 2,147,483
     * seconds overflow int.
     */
    public int getBannerRefreshInterval() {
        return bannerRefreshInterval * 1000;
    }

    /**
     * Takes seconds, matching what Jackson stores; the getter applies the factor of 1000.
     */
    public void setBannerRefreshInterval(int bannerRefreshInterval) {
        this.bannerRefreshInterval = bannerRefreshInterval;
    }

    /**
     * Same seconds-to-milliseconds conversion as the refresh interval, for example 5 to 5000.
     */
    public int getBannerShowInterval() {
        return bannerShowInterval * 1000;
    }

    public void setBannerShowInterval(int bannerShowInterval) {
        this.bannerShowInterval = bannerShowInterval;
    }

    /**
     * Returned as the server sent it, or null when the key is absent; no parsing of the order
     * happens here.
     */
    public String getBannerPriority() {
        return bannerPriority;
    }

    public void setBannerPriority(String bannerPriority) {
        this.bannerPriority = bannerPriority;
    }

    /**
     * Passed through unchanged with no unit conversion, and 0 when absent.
     */
    public int getBannerCloseButtonScale() {
        return bannerCloseButtonScale;
    }

    public void setBannerCloseButtonScale(int bannerCloseButtonScale) {
        this.bannerCloseButtonScale = bannerCloseButtonScale;
    }

    @Override
    public String toString() {
        return "BannerRulesBean{" +
                "enableBannerClose=" + enableBannerClose +
                ", enableBannerClickRefresh=" + enableBannerClickRefresh +
                ", bannerRefreshInterval=" + bannerRefreshInterval +
                ", bannerShowInterval=" + bannerShowInterval +
                ", bannerPriority='" + bannerPriority + '\'' +
                ", bannerCloseButtonScale=" + bannerCloseButtonScale +
                '}';
    }
}
