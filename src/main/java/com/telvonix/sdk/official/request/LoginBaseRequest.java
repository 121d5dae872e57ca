/*
 * Base for requests signed with an area id and key: the constructor stores both with the caller's
 * TPFSdkInfo, and subclasses in this package read these fields in postBody.
 */
package com.telvonix.sdk.official.request;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.net.BaseRequest;

public abstract class LoginBaseRequest extends BaseRequest {
    String areaId;
    String areaKey;
    protected TPFSdkInfo info;

    LoginBaseRequest(String areaId, String areaKey, TPFSdkInfo info) {
        this.areaId = areaId;
        this.areaKey = areaKey;
        this.info = info;
    }
}
