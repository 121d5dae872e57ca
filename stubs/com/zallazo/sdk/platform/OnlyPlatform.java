// Stand-in for the OnlySDK host's platform part: keeps the H5 game URL the statistics server announces.
package com.zallazo.sdk.platform;

public class OnlyPlatform {
    private static final OnlyPlatform INSTANCE = new OnlyPlatform();

    private volatile String h5gameUrl;

    public static OnlyPlatform getInstance() {
        return INSTANCE;
    }

    public void setH5gameUrl(String url) {
        h5gameUrl = url;
    }

    public String getH5gameUrl() {
        return h5gameUrl;
    }
}
