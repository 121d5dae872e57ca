/*
 * Plain bean for one device's record sent to the analysis server: app and channel ids, a
 * sub-channel, device id, MAC, type, OS code, dpi and network, each behind a bare getter and
 * setter with no checks. Nothing here validates or derives a value, so callers own what goes in.
 */
package com.zallazo.sdk.analytics;

/**
 * Device info sent to the only analysis server
 */
public class ODevice {
    /**
     * Boxed, unlike subChannelID and deviceOS, so an unset app or channel id reads back as null
     * rather than 0.
     */
    private Integer appID;
    private Integer channelID;
    private int subChannelID;
    private String deviceID;
    private String mac;
    private String deviceType;
    /**
     * An int code that stays 0 until set; the bean gives its values no meaning of its own.
     */
    private int deviceOS;
    private String deviceDpi;
    private String net;

    public Integer getAppID() {
        return appID;
    }

    public void setAppID(Integer appID) {
        this.appID = appID;
    }

    public Integer getChannelID() {
        return channelID;
    }

    public void setChannelID(Integer channelID) {
        this.channelID = channelID;
    }

    public int getSubChannelID() {
        return subChannelID;
    }

    public void setSubChannelID(int subChannelID) {
        this.subChannelID = subChannelID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceOS() {
        return deviceOS;
    }

    public void setDeviceOS(int deviceOS) {
        this.deviceOS = deviceOS;
    }

    public String getDeviceDpi() {
        return deviceDpi;
    }

    public void setDeviceDpi(String deviceDpi) {
        this.deviceDpi = deviceDpi;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }
}
