/*
 * Plain bean for one role event sent to the analysis server: an op type, the user, app and channel
 * ids, server and role fields, device id, a money count, the role's creation time and a VIP
 * string. Every field has a bare getter and setter with no checks, so the caller decides every
 * value and the class does nothing with them.
 */
package com.zallazo.sdk.analytics;

/**
 * Role log sent to the only analysis server
 */
public class OnlyUserLog {
    /**
     * Operation code as an int, 0 until set; nothing in the bean limits its range.
     */
    private int opType;
    private String userID;
    /**
     * appID and channelID are boxed and stay null until set, while the int and long fields default
     * to 0.
     */
    private Integer appID;
    private Integer channelID;
    private String serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * Level is kept as a String, so whatever text the caller sets is held unchanged.
     */
    private String roleLevel;
    private String deviceID;
    private int moneyNum;
    /**
     * A long that is 0 until set; the bean fixes no unit for it.
     */
    private long roleCreateTime;
    private String vip;

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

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

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
