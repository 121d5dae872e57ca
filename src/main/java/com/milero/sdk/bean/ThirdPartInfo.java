/*
 * Mutable holder for two app ids, wxAppId and qqAppId; both stay null until their setters are
 * called.
 */
package com.milero.sdk.bean;

public class ThirdPartInfo {
    private String wxAppId;
    private String qqAppId;

    public String getQqAppId() {
        return qqAppId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }
}
