/*
 * Gson model for the ads configuration response: each field takes the JSON key named in its
 * SerializedName, whose spelling and case often differ from the field name. AppController's
 * Retrofit call fills one through GsonConverterFactory, then copies the ad flag, the native,
 * banner and interstitial keys and the two interstitial counters into AppPreference. The getters
 * and setters only read and write the fields, with no checks or conversion.
 */
package com.solsarex.numberlocation.callerscreenid.location.Ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson builds instances through the implicit no-argument constructor.
 * GsonConverterFactory.create() uses a default Gson, which ignores Expose, so every field below is
 * mapped whether or not it is annotated.
 */
public class Example {

    /**
     * Kept as a raw string and never parsed here, so the code that reads it decides what its
     * values mean.
     */
    @SerializedName("ads_flag")
    @Expose
    private String adsFlag;

    @SerializedName("Packagename")
    @Expose
    private String packagename;
    @SerializedName("APP_Id")
    @Expose
    private String aPPId;
    @SerializedName("Appopen_Ads_Key")
    @Expose
    private String appopenAdsKey;
    @SerializedName("Banner_Ads_Key")
    @Expose
    private String bannerAdsKey;
    @SerializedName("Native_Ads_Keys")
    @Expose
    private String nativeAdsKeys;
    @SerializedName("Rewards_ads_key")
    @Expose
    private String rewardsAdsKey;
    @SerializedName("Rewarded_Interstitial_Keys")
    @Expose
    private String rewardedInterstitialKeys;

    /**
     * Stays null when the key is absent or JSON null; Gson builds a list only when the key carries
     * an array.
     */
    @SerializedName("Ads_Off_Version")
    @Expose
    private List<String> adsOffVersion = null;

    @SerializedName("Interstitial_Ads_Keys")
    @Expose
    private String interstitialAdsKeys;
    /**
     * Boxed Integer, so a missing or null key leaves null rather than 0, and any code that unboxes
     * these counters must handle that case.
     */
    @SerializedName("Interstitial_Front_Counter_Flag")
    @Expose
    private Integer interstitialFrontCounterFlag;
    @SerializedName("Interstitial_Back_Counter_Flag")
    @Expose
    private Integer interstitialBackCounterFlag;
    /**
     * success and message are filled from the response, but AppController does not copy them into
     * AppPreference.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;

    public String getAdsFlag() {
        return adsFlag;
    }

    public void setAdsFlag(String adsFlag) {
        this.adsFlag = adsFlag;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getAPPId() {
        return aPPId;
    }

    public void setAPPId(String aPPId) {
        this.aPPId = aPPId;
    }

    public String getAppopenAdsKey() {
        return appopenAdsKey;
    }

    public void setAppopenAdsKey(String appopenAdsKey) {
        this.appopenAdsKey = appopenAdsKey;
    }

    public String getBannerAdsKey() {
        return bannerAdsKey;
    }

    public void setBannerAdsKey(String bannerAdsKey) {
        this.bannerAdsKey = bannerAdsKey;
    }

    public String getNativeAdsKeys() {
        return nativeAdsKeys;
    }

    public void setNativeAdsKeys(String nativeAdsKeys) {
        this.nativeAdsKeys = nativeAdsKeys;
    }

    public String getRewardsAdsKey() {
        return rewardsAdsKey;
    }

    public void setRewardsAdsKey(String rewardsAdsKey) {
        this.rewardsAdsKey = rewardsAdsKey;
    }

    public String getRewardedInterstitialKeys() {
        return rewardedInterstitialKeys;
    }

    public void setRewardedInterstitialKeys(String rewardedInterstitialKeys) {
        this.rewardedInterstitialKeys = rewardedInterstitialKeys;
    }

    public String getInterstitialAdsKeys() {
        return interstitialAdsKeys;
    }

    public void setInterstitialAdsKeys(String interstitialAdsKeys) {
        this.interstitialAdsKeys = interstitialAdsKeys;
    }

    public Integer getInterstitialFrontCounterFlag() {
        return interstitialFrontCounterFlag;
    }

    public void setInterstitialFrontCounterFlag(Integer interstitialFrontCounterFlag) {
        this.interstitialFrontCounterFlag = interstitialFrontCounterFlag;
    }

    public Integer getInterstitialBackCounterFlag() {
        return interstitialBackCounterFlag;
    }

    public void setInterstitialBackCounterFlag(Integer interstitialBackCounterFlag) {
        this.interstitialBackCounterFlag = interstitialBackCounterFlag;
    }

    public List<String> getAdsOffVersion() {
        return adsOffVersion;
    }

    public void setAdsOffVersion(List<String> adsOffVersion) {
        this.adsOffVersion = adsOffVersion;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
