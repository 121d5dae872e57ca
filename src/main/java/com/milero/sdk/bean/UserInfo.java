/*
 * Mutable holder of a user's session and account state: session and user ids, name, phone, four
 * int flags, a remaining-time text and two notice texts. It has only getters and setters. Nothing
 * is checked or derived, so ints stay 0 and strings stay null until set.
 */
package com.milero.sdk.bean;

public class UserInfo {
    private String session_id;
    private String user_id;
    private String user_name;
    private String user_phone;
    /**
     * These four flags are plain ints, and this class gives no meaning to any particular value.
     */
    private int is_bindphone;
    private int id_auth;
    private int is_adult;
    private int is_idauth;
    /**
     * Kept as a String, so any numeric use needs parsing by the caller.
     */
    private String remaining_time;
    /**
     * The two notice texts are separate fields, and setting one never changes the other.
     */
    private String notice_popup;
    private String notice_no_popup;

    public int getId_auth() {
        return id_auth;
    }

    public int getIs_adult() {
        return is_adult;
    }

    public int getIs_bindphone() {
        return is_bindphone;
    }

    public int getIs_idauth() {
        return is_idauth;
    }

    public String getNotice_no_popup() {
        return notice_no_popup;
    }

    public String getNotice_popup() {
        return notice_popup;
    }

    public String getRemaining_time() {
        return remaining_time;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setId_auth(int id_auth) {
        this.id_auth = id_auth;
    }

    public void setIs_adult(int is_adult) {
        this.is_adult = is_adult;
    }

    public void setIs_bindphone(int is_bindphone) {
        this.is_bindphone = is_bindphone;
    }

    public void setIs_idauth(int is_idauth) {
        this.is_idauth = is_idauth;
    }

    public void setNotice_no_popup(String notice_no_popup) {
        this.notice_no_popup = notice_no_popup;
    }

    public void setNotice_popup(String notice_popup) {
        this.notice_popup = notice_popup;
    }

    public void setRemaining_time(String remaining_time) {
        this.remaining_time = remaining_time;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
}
