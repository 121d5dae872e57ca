/*
 * Names each account page that UserActivity can show, with a text label equal to the constant's
 * name, returned by getViewText; UserActivity maps each constant to the page class it builds.
 */
package com.milero.sdk.user;

/**
 * 动态控制视图根据具体枚举跳转到所需页面
 */
public enum UserViewEnum {
    LoginView("LoginView"), // 登录界面
    RegisterPhoneView("RegisterPhoneView"),   //手机号注册
    RegisterQuickView("RegisterQuickView"), //快速注册
    RegisterAccountView("RegisterAccountView"), //账号注册界面
    RealNameView("RealNameView"), //实名认证
    SetPasswordView("SetPasswordView"), // 设置密码界面
    FindPasswordView("FindPasswordView"); // 找回密码界面

    private final String viewString;

    UserViewEnum(String viewString) {
        this.viewString = viewString;
    }

    public String getViewText() {
        return this.viewString;
    }
}
