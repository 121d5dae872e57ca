/*
 * Callbacks a page uses to ask its host for another page or to report a login result.
 */
package com.milero.sdk.user;

import com.milero.sdk.bean.UserInfo;

/**
 * 用户界面切换及登录结果回调
 */
public interface UserViewListener {

    void OnReplaceView(UserViewEnum ppaViewEnum, Object obj);

    void onLoginSuccess(UserInfo userInfo);

    void onLoginFail(Object obj);
}
