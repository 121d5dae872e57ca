/*
 * Public-field envelope holding a status code, a success flag, a message and a list of
 * ActivityItem.
 */
package com.milero.sdk.bean;

import java.util.List;

public class ActivityResponse {
    public int code;
    public boolean success;
    public String message;
    public List<ActivityItem> content;
}
