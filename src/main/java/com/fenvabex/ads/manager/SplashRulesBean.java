/*
 * Maps the splash slot's JSON rules onto two fields through Jackson's @JsonProperty names, which
 * differ from the Java field names.
 */
package com.fenvabex.ads.manager;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Rules for the splash slot. The countdown is returned in seconds; the splash converts it.
 */
public class SplashRulesBean extends BaseRulesBean {
    /**
     * 开屏，倒计时，单位：秒
     */
    @JsonProperty("splashCloseCountdown")
    private int splashCountdown;
    /**
     * 开屏，广告平台拉取顺序
     */
    @JsonProperty("splashOriginPriority")
    private String splashPriority;

    public int getSplashCountdown() {
        return splashCountdown;
    }

    /**
     * Only the countdown has a setter.
     */
    public void setSplashCountdown(int splashCountdown) {
        this.splashCountdown = splashCountdown;
    }

    public String getSplashPriority() {
        return splashPriority;
    }

    @Override
    public String toString() {
        // The priority is printed in quotes, so a null value shows as 'null'.
        return "SplashRulesBean{" +
                "splashCountdown=" + splashCountdown +
                ", splashPriority='" + splashPriority + '\'' +
                '}';
    }
}
