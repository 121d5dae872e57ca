/*
 * Plain data holder for one activity entry, with a private field, a getter and a setter per
 * property, and no validation or other logic. ActivityResponse carries a list of these.
 */
package com.milero.sdk.bean;

public class ActivityItem {
    /**
     * Every String field starts as null until its setter runs.
     */
    private String activityId;
    private String appID;
    private String describe;
    private String icon;
    private String linkUrl;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int priority;
    /**
     * The field and both of its accessors, getTittle and setTittle, use this same spelling.
     */
    private String tittle;
    private String versionNo;
    /**
     * Primitive, so it reads false when never set.
     */
    private boolean fullScreen;

    public String getActivityId() {
        return activityId;
    }

    public String getAppID() {
        return appID;
    }

    public String getDescribe() {
        return describe;
    }

    public String getIcon() {
        return icon;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getPriority() {
        return priority;
    }

    public String getTittle() {
        return tittle;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
