/*
 * Interstitial slot rules that Jackson fills from the server's channel settings, each field tied
 * to the JSON key in its annotation. The fields after the pro marker hold a vacancy limit and four
 * per-source probabilities for the pro type. The close delay, countdown and show interval getters
 * turn stored seconds into milliseconds, while promoteAdShowTime is returned as stored.
 */
package com.fenvabex.ads.manager;

import com.fasterxml.jackson.annotation.JsonProperty;

public class InterstitialRulesBean extends BaseRulesBean {
    /**
     * 插屏类型
     */
    @JsonProperty("interShowType")
    private String interRulesType = "pro";
    /**
     * 插屏，广告播放间隔
     */
    @JsonProperty("interInterDisInterval")
    private int promoteAdShowTime;
    /**
     * 插屏，插屏关闭按钮显示延迟，单位：秒
     */
    @JsonProperty("interDelayCloseCountdown")
    private int interCloseButtonShowDelay;
    /**
     * 插屏，插屏倒计时，单位：秒
     */
    @JsonProperty("interCloseCountdown")
    private int interCountdown;
    /**
     * 插屏，跳转按钮 大小
     */
    @JsonProperty("interNatiButtSize")
    private int interCloseButtonScale;
    /**
     * 插屏，拉取顺序
     */
    @JsonProperty("interPriOriginPriority")
    private String interPriority;
    /**
     * 插屏，插屏显示间隔，单位：秒
     */
    @JsonProperty("interPriNatiInterval")
    private int interShowInterval;

    // pro 插屏的属性

    /**
     * 插屏图标、视频插屏 空余限制
     */
    @JsonProperty("interProMinCount")
    private int interVacancyValue;
    /**
     * 插屏图标，接口插屏广告小图标概率
     */
    @JsonProperty("interProApiProbability")
    private int apiInterProbabilityValue;
    /**
     * 插屏图标，原生插屏广告小图标概率
     */
    @JsonProperty("interProNativeProbability")
    private int nativeInterProbabilityValue;
    /**
     * 插屏图标，Sdk插屏广告小图标概率
     */
    @JsonProperty("interProSdkProbability")
    private int sdkInterProbabilityValue;
    /**
     * 插屏图标，视频插屏广告小图标概率
     */
    @JsonProperty("interProVideoProbability")
    private int videoInterProbabilityValue;

    /**
     * Starts as "pro" and keeps it when the key is absent; an explicit JSON null replaces it with
     * null.
     */
    public String getInterRulesType() {
        return interRulesType;
    }

    public void setInterRulesType(String interRulesType) {
        this.interRulesType = interRulesType;
    }

    /**
     * Unlike the other timings, this value gets no factor of 1000, so it keeps whatever unit the
     * server uses.
     */
    public int getPromoteAdShowTime() {
        return promoteAdShowTime;
    }

    public void setPromoteAdShowTime(int promoteAdShowTime) {
        this.promoteAdShowTime = promoteAdShowTime;
    }

    /**
     * Example: interDelayCloseCountdown 3 gives 3000 ms; an absent key gives 0 and so no delay.
     */
    public int getInterCloseButtonShowDelay() {
        return interCloseButtonShowDelay * 1000;
    }

    /**
     * Takes seconds; the getter does the conversion.
     */
    public void setInterCloseButtonShowDelay(int interCloseButtonShowDelay) {
        this.interCloseButtonShowDelay = interCloseButtonShowDelay;
    }

    /**
     * Same conversion: interCloseCountdown 5 gives 5000 ms.
     */
    public int getInterCountdown() {
        return interCountdown * 1000;
    }

    public void setInterCountdown(int interCountdown) {
        this.interCountdown = interCountdown;
    }

    public int getInterCloseButtonScale() {
        return interCloseButtonScale;
    }

    public void setInterCloseButtonScale(int interCloseButtonScale) {
        this.interCloseButtonScale = interCloseButtonScale;
    }

    /**
     * The order string is returned as received, or null when the key is absent.
     */
    public String getInterPriority() {
        return interPriority;
    }

    public void setInterPriority(String interPriority) {
        this.interPriority = interPriority;
    }

    /**
     * interPriNatiInterval 60 gives 60000 ms; values above 2,147,483 seconds overflow int.
     */
    public int getInterShowInterval() {
        return interShowInterval * 1000;
    }

    public void setInterShowInterval(int interShowInterval) {
        this.interShowInterval = interShowInterval;
    }

    /**
     * Passed through unchanged and 0 when absent; no range check is made.
     */
    public int getInterVacancyValue() {
        return interVacancyValue;
    }

    public void setInterVacancyValue(int interVacancyValue) {
        this.interVacancyValue = interVacancyValue;
    }

    /**
     * The four probability getters return raw ints, and nothing here checks their range or their
     * sum.
     */
    public int getApiInterProbabilityValue() {
        return apiInterProbabilityValue;
    }

    public void setApiInterProbabilityValue(int apiInterProbabilityValue) {
        this.apiInterProbabilityValue = apiInterProbabilityValue;
    }

    public int getNativeInterProbabilityValue() {
        return nativeInterProbabilityValue;
    }

    public void setNativeInterProbabilityValue(int nativeInterProbabilityValue) {
        this.nativeInterProbabilityValue = nativeInterProbabilityValue;
    }

    public int getSdkInterProbabilityValue() {
        return sdkInterProbabilityValue;
    }

    public void setSdkInterProbabilityValue(int sdkInterProbabilityValue) {
        this.sdkInterProbabilityValue = sdkInterProbabilityValue;
    }

    public int getVideoInterProbabilityValue() {
        return videoInterProbabilityValue;
    }

    public void setVideoInterProbabilityValue(int videoInterProbabilityValue) {
        this.videoInterProbabilityValue = videoInterProbabilityValue;
    }

    /**
     * Prints the stored seconds, not the millisecond values the getters return.
     */
    @Override
    public String toString() {
        return "InterstitialRulesBean{" +
                "interRulesType='" + interRulesType + '\'' +
                ", promoteAdShowTime=" + promoteAdShowTime +
                ", interCloseButtonShowDelay=" + interCloseButtonShowDelay +
                ", interCountdown=" + interCountdown +
                ", interCloseButtonScale=" + interCloseButtonScale +
                ", interPriority='" + interPriority + '\'' +
                ", interShowInterval=" + interShowInterval +
                ", interVacancyValue=" + interVacancyValue +
                ", apiInterProbabilityValue=" + apiInterProbabilityValue +
                ", nativeInterProbabilityValue=" + nativeInterProbabilityValue +
                ", sdkInterProbabilityValue=" + sdkInterProbabilityValue +
                ", videoInterProbabilityValue=" + videoInterProbabilityValue +
                '}';
    }
}
