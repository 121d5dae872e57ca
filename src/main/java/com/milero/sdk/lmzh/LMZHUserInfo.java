/*
 * Mutable holder for a user's account, ids, tokens and channel fields. Each is a plain String with
 * a matching getter and setter.
 */
package com.milero.sdk.lmzh;

/**
 * Nothing is validated or defaulted, so every field stays null until its setter runs, and passing
 * null to a setter clears the field.
 */
public class LMZHUserInfo {
    private String Account;
    private String Id;
    private String UserId;
    /**
     * Token, TokenL and GuestToken are stored independently. Setting one never changes the others.
     */
    private String Token;
    private String TokenL;
    private String GuestToken;
    /**
     * ChannelId and ChannelUid are separate fields, so setting one leaves the other as it was.
     */
    private String ChannelId;
    private String ChannelUid;

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getTokenL() {
        return TokenL;
    }

    public void setTokenL(String tokenL) {
        TokenL = tokenL;
    }

    public String getGuestToken() {
        return GuestToken;
    }

    public void setGuestToken(String guestToken) {
        GuestToken = guestToken;
    }

    public String getChannelId() {
        return ChannelId;
    }

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    public String getChannelUid() {
        return ChannelUid;
    }

    public void setChannelUid(String channelUid) {
        ChannelUid = channelUid;
    }
}
