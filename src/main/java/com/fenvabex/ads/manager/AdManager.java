/*
 * Holds process-wide ad settings: on/off switches for banner, splash, rewarded and interstitial
 * ads plus one rules object per slot. init first applies a reply cached in shared preferences,
 * then asks the server; a successful reply is parsed and replaces the cache. Success and failure
 * both set initFinish and notify listeners. Parsed rules take precedence over the defaults
 * registered through the setDefault methods, and each rules getter falls back to its default while
 * no parsed object exists.
 */
package com.fenvabex.ads.manager;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fenvabex.network.callback.StringCallback;
import com.fenvabex.network.http.HttpRequest;
import com.fenvabex.network.http.HttpUtils;
import com.fenvabex.utils.AppInfoUtils;
import com.fenvabex.utils.DeviceUtils;
import com.fenvabex.utils.MetaDataUtils;
import com.fenvabex.utils.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告管理类
 */
public final class AdManager {

    /**
     * Created eagerly at class load; the private constructor leaves get() as the only way to reach
     * it.
     */
    private static final AdManager MANAGER = new AdManager();

    public static AdManager get() {
        return MANAGER;
    }

    private AdManager() {
    }

    private static final String ADS_MANAGE_CACHE = "ad_control_params";
    private static final String ADS_MANAGE_PARAMS_URL = "http://api.example/ad_management/app/ad_manage_info/v0806";

    /**
     * Used until a reply parses: banner, rewarded and interstitial on, splash off. A parse that
     * stops early leaves whichever values were set before it.
     */
    private boolean enableBannerAd = true;
    private boolean enableSplashAd = false;
    private boolean enableRewardedAd = true;
    private boolean enableInterstitialAd = true;

    /**
     * Becomes true only when the server request ends, whether it succeeded or failed; reading the
     * cache alone leaves it false.
     */
    private boolean initFinish;

    private BannerRulesBean defaultBannerRules;
    private BannerRulesBean bannerRules;

    private SplashRulesBean defaultSplashRules;
    private SplashRulesBean splashRules;

    private RewardedAdRulesBean defaultRewardedAdRules;
    private RewardedAdRulesBean rewardedAdRules;

    private InterstitialRulesBean defaultInterstitialRules;
    private InterstitialRulesBean interstitialRules;

    private List<OnInitializeFinishListener> onInitializeFinishListeners;

    public static void init(){
        // The cache is parsed first so saved settings apply at once; the server reply later
        // overwrites them if it parses.
        AdManager.get().getAdsManageParamsFromCache();
        AdManager.get().requestAdsManageParams();
    }

    public boolean isInitFinish() {
        return initFinish;
    }

    public void addOnInitializeFinishListener(OnInitializeFinishListener onInitializeFinishListener) {
        // The list is created lazily here and in remove, so callers never hit a null list.
        if (onInitializeFinishListeners == null) {
            onInitializeFinishListeners = new ArrayList<>();
        }
        // Duplicates are detected by equals, so adding the same listener twice still yields a
        // single onFinish.
        if (!onInitializeFinishListeners.contains(onInitializeFinishListener)) {
            onInitializeFinishListeners.add(onInitializeFinishListener);
        }
    }

    public void removeOnInitializeFinishListener(OnInitializeFinishListener onInitializeFinishListener) {
        if (onInitializeFinishListeners == null) {
            onInitializeFinishListeners = new ArrayList<>();
        }
        onInitializeFinishListeners.remove(onInitializeFinishListener);
    }

    public boolean isEnableSplashAd() {
        return enableSplashAd;
    }

    public boolean isEnableBannerAd() {
        return enableBannerAd;
    }

    public boolean isEnableRewardedAd() {
        return enableRewardedAd;
    }

    public boolean isEnableInterstitialAd() {
        return enableInterstitialAd;
    }

    public void setDefaultBannerRules(BannerRulesBean defaultBannerRules) {
        this.defaultBannerRules = defaultBannerRules;
    }

    public void setDefaultSplashRules(SplashRulesBean defaultSplashRules) {
        this.defaultSplashRules = defaultSplashRules;
    }

    public void setDefaultRewardedAdRules(RewardedAdRulesBean defaultRewardedAdRules) {
        this.defaultRewardedAdRules = defaultRewardedAdRules;
    }

    public void setDefaultInterstitialRules(InterstitialRulesBean defaultInterstitialRules) {
        this.defaultInterstitialRules = defaultInterstitialRules;
    }

    public BannerRulesBean getBannerRules() {
        // Example: before any parse bannerRules is null and defaultBannerRules is returned, which
        // is itself null if the app never set one. The other three getters follow the same rule.
        return bannerRules == null ? defaultBannerRules : bannerRules;
    }

    public SplashRulesBean getSplashRules() {
        return splashRules == null ? defaultSplashRules : splashRules;
    }

    public RewardedAdRulesBean getRewardedAdRules() {
        return rewardedAdRules == null ? defaultRewardedAdRules : rewardedAdRules;
    }

    public InterstitialRulesBean getInterstitialRules() {
        return interstitialRules == null ? defaultInterstitialRules : interstitialRules;
    }

    /**
     * 从服务器请求各个广告位的广告规则
     */
    private void requestAdsManageParams() {
        Log.d("WJUtils", "Start get ads rules from server...");
        // The query carries the manifest channel value, package name, device identifiers and
        // version code, so the server can answer per channel and build.
        HttpRequest httpRequest = new HttpRequest.ClientBuilder()
                .addUrlParams("channel", MetaDataUtils.getStringValue("FENVABEX_CHANNEL"))
                .addUrlParams("appId", AppInfoUtils.getPackageName())
                .addUrlParams("uuid", DeviceUtils.getDeviceIdentifiers())
                .addUrlParams("version", AppInfoUtils.getVersionCode() + "")
                .build();
        HttpUtils.getInstance().get("", ADS_MANAGE_PARAMS_URL, httpRequest, new StringCallback() {
            @Override
            public void onFailure(Throwable t) {
                logw("Server request failed.", t);
                // On failure the switches and rules keep their default or cached values, but init
                // still counts as finished so listeners are not left waiting.
                initFinish = true;
                notifyInitFinishListener();
            }

            @Override
            public void onSuccess(String t) {
                // Parsing is tried before caching, yet the raw text is stored either way,
                // including replies whose act is not 1 or whose JSON is malformed; the next
                // startup then reads that same text from the cache.
                parseResponseData(t);
                setAdsManageParamsCache(t);
                initFinish = true;
                notifyInitFinishListener();
            }
        });
    }

    /**
     * 初始化完成后通知监听者
     */
    private void notifyInitFinishListener() {
        if (onInitializeFinishListeners != null) {
            // A copy is walked, so a listener may remove itself in onFinish.
            for (OnInitializeFinishListener listener : new ArrayList<>(onInitializeFinishListeners)) {
                if (listener != null) {
                    listener.onFinish(this);
                }
            }
        }
    }

    /**
     * 从缓存中读取并解析广告管理数据
     */
    private void getAdsManageParamsFromCache() {
        Log.d("WJUtils", "Get ads manage param from cache...");
        // The empty default means a missing cache is skipped without attempting a parse.
        String cache = SPUtils.getInstance().getString(ADS_MANAGE_CACHE, "");
        if (!TextUtils.isEmpty(cache)) {
            parseResponseData(cache);
        }
    }

    /**
     * 将服务器返回的数据缓存起来
     *
     * @param responseData 服务器返回的广告参数
     */
    private void setAdsManageParamsCache(String responseData) {
        SPUtils.getInstance().put(ADS_MANAGE_CACHE, responseData);
    }

    /**
     * 解析服务器返回的数据
     *
     * @param responseData 服务器返回的数据
     */
    private void parseResponseData(String responseData) {
        if (!TextUtils.isEmpty(responseData)) {
            try {
                JSONObject jsonObject = new JSONObject(responseData);
                // Only act 1 is accepted; any other code logs the server msg and returns with
                // every field unchanged. A missing act throws JSONException, which is caught
                // below.
                int act = jsonObject.getInt("act");
                if (act != 1) {
                    logw("Server error code(" + act + "), msg(" + jsonObject.getString("msg") + ")", null);
                    return;
                }

                // Switches are parsed before rules; a missing adSwitch object aborts before any
                // rule is touched, while an error midway through the rules keeps the rule objects
                // already assigned.
                jsonObject = jsonObject.getJSONObject("data");
                parseAdSwitchInfo(jsonObject);
                parseAdManageInfo(jsonObject);

                Log.d("WJUtils", "Get ad rules from server finish.");
            } catch (JSONException | JsonParseException | JsonMappingException e) {
                logw("Parse json error.", e);
            } catch (IOException e) {
                logw("Parse json error.", e);
            }
        } else {
            logw("Server response is null.", null);
        }
    }

    /**
     * channelManageInfo is read as a string and given to each bean's parse; because unknown keys
     * are ignored, every bean keeps only its own fields from the shared text.
     */
    private void parseAdManageInfo(JSONObject jsonObject) throws JSONException, IOException {
        String adManageInfoJson = jsonObject.getString("channelManageInfo");

        bannerRules = (BannerRulesBean) new BannerRulesBean().parse(adManageInfoJson);
        splashRules = (SplashRulesBean) new SplashRulesBean().parse(adManageInfoJson);
        rewardedAdRules = (RewardedAdRulesBean) new RewardedAdRulesBean().parse(adManageInfoJson);
        if (rewardedAdRules != null) {
            // The separate awardSwitch flag is inverted: {"awardSwitch":{"awardSwitch":true}} sets
            // enableRewardImmediately to false. It overrides any awardSwitch key already read from
            // channelManageInfo.
            boolean awardSwitch = jsonObject.getJSONObject("awardSwitch").getBoolean("awardSwitch");
            rewardedAdRules.setEnableRewardImmediately(!awardSwitch);
        }
        interstitialRules = (InterstitialRulesBean) new InterstitialRulesBean().parse(adManageInfoJson);
    }

    private void parseAdSwitchInfo(JSONObject jsonObject) throws JSONException {
        // getBoolean throws when a key is missing, so switches earlier in this order are already
        // updated while later ones keep their previous values.
        JSONObject adSwitchInfo = jsonObject.getJSONObject("adSwitch");
        enableBannerAd = adSwitchInfo.getBoolean("banSwitch");
        enableRewardedAd = adSwitchInfo.getBoolean("getFreeSwitch");
        enableInterstitialAd = adSwitchInfo.getBoolean("interSwitch");
        enableSplashAd = adSwitchInfo.getBoolean("splashSwitch");
    }

    private void logw(String msg, Throwable t) {
        Log.w("WJUtils", "Get ad rules failed. " + msg, t);
    }

    /**
     * Called once per finished server request for each listener registered at that moment,
     * receiving this manager.
     */
    public interface OnInitializeFinishListener {
        void onFinish(AdManager adManager);
    }
}
