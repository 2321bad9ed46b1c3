/*
 * Rewarded slot rules that Jackson fills from the server's channel settings.
 * enableRewardImmediately starts true and may be set from the awardSwitch key, after which
 * AdManager overwrites it with the inverse of a separate awardSwitch flag. The countdown and
 * close-delay getters return milliseconds; the other values pass through unchanged.
 */
package com.fenvabex.ads.manager;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RewardedAdRulesBean extends BaseRulesBean {

    /**
     * 视频激励、图标激励，广告位，广告平台拉取顺序
     */
    @JsonProperty("getFreeOriginPriority")
    private String rewardedPriority;
    /**
     * 视频激励、图标激励，是否立即下发奖励
     */
    @JsonProperty("awardSwitch")
    private boolean enableRewardImmediately = true;
    /**
     * 图标激励，视频广告，跳转按钮 大小
     */
    @JsonProperty("getFreeNatiButtSize")
    private int rewardedInterCloseButtonScale;
    /**
     * 图标激励，视频广告，跳转按钮 显示倒计时
     */
    @JsonProperty("getFreeInterCloseCountdown")
    private int rewardedInterCountdown;
    /**
     * 图标激励，视频广告，延迟显示关闭按钮
     */
    @JsonProperty("getFreeDelayCloseCountdown")
    private int rewardedInterCloseButtonShowDelay;

    /**
     * The order string is returned as received, or null when the key is absent.
     */
    public String getRewardedPriority() {
        return rewardedPriority;
    }

    public void setRewardedPriority(String rewardedPriority) {
        this.rewardedPriority = rewardedPriority;
    }

    /**
     * Reflects the last write: the default true, the JSON key taken as is, or AdManager's inverted
     * override.
     */
    public boolean isEnableRewardImmediately() {
        return enableRewardImmediately;
    }

    public void setEnableRewardImmediately(boolean enableRewardImmediately) {
        this.enableRewardImmediately = enableRewardImmediately;
    }

    /**
     * Returned unchanged with no unit conversion, and 0 when absent.
     */
    public int getRewardedInterCloseButtonScale() {
        return rewardedInterCloseButtonScale;
    }

    public void setRewardedInterCloseButtonScale(int rewardedInterCloseButtonScale) {
        this.rewardedInterCloseButtonScale = rewardedInterCloseButtonScale;
    }

    /**
     * getFreeInterCloseCountdown 5 gives 5000 ms; an absent key gives 0.
     */
    public int getRewardedInterCountdown() {
        return rewardedInterCountdown * 1000;
    }

    public void setRewardedInterCountdown(int rewardedInterCountdown) {
        this.rewardedInterCountdown = rewardedInterCountdown;
    }

    /**
     * Same factor: getFreeDelayCloseCountdown 2 gives 2000 ms.
     */
    public int getRewardedInterCloseButtonShowDelay() {
        return rewardedInterCloseButtonShowDelay * 1000;
    }

    /**
     * Takes seconds; the getter applies the factor of 1000.
     */
    public void setRewardedInterCloseButtonShowDelay(int rewardedInterCloseButtonShowDelay) {
        this.rewardedInterCloseButtonShowDelay = rewardedInterCloseButtonShowDelay;
    }

    @Override
    public String toString() {
        // Prints the stored seconds rather than the millisecond getter values.
        return "RewardedAdRulesBean{" +
                "enableRewardImmediately=" + enableRewardImmediately +
                ", rewardedPriority='" + rewardedPriority + '\'' +
                ", rewardedInterCloseButtonScale=" + rewardedInterCloseButtonScale +
                ", rewardedInterCountdown=" + rewardedInterCountdown +
                ", rewardedInterCloseButtonShowDelay=" + rewardedInterCloseButtonShowDelay +
                '}';
    }
}
