/*
 * Holds the host app's identity and SDK settings. The constructor fills six fields, and the
 * request builders read appId, appKey and sdkVersion back through YPSdk.get().getAppInfo() when
 * they build and sign parameters.
 */
package com.milero.sdk.bean;

public class AppInfo {

    private String appId;
    /**
     * Appended to the signed string in CommonRequestInfo.createSign and mixed into getToken, so
     * changing it changes every sign and token.
     */
    private String appKey;
    private boolean isLanscape;
    private String apiVersion;
    private String adId;
    private String sdkVersion;
    /**
     * Not a constructor argument, so it stays null until setAppConfigInfo is called.
     */
    private AppConfigInfo appConfigInfo;

    public AppInfo(String appId, String appKey, boolean isLanscape, String apiVersion, String adId, String sdkVersion) {
        this.appId = appId;
        this.appKey = appKey;
        this.isLanscape = isLanscape;
        this.apiVersion = apiVersion;
        this.adId = adId;
        this.sdkVersion = sdkVersion;
    }

    public String getAdId() {
        return adId;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public AppConfigInfo getAppConfigInfo() {
        return appConfigInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public boolean isLanscape() {
        return isLanscape;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setAppConfigInfo(AppConfigInfo appConfigInfo) {
        this.appConfigInfo = appConfigInfo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setLanscape(boolean lanscape) {
        isLanscape = lanscape;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
