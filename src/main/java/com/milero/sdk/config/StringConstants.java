/*
 * Default Chinese texts used as input prompts and screen titles for the login, registration,
 * password and real-name forms.
 */
package com.milero.sdk.config;

/**
 * 全部默认文案放这里
 */

public class StringConstants {

    //注册 密码
    public static final String USER_TIPS_PASSWORD = "请输入密码";
    /**
     * States a 6 to 32 character range; nothing here enforces it, so any validator must match it
     * separately.
     */
    public static final String USER_TIPS_PASSWORD_2 = "请输入6~32位密码";
    //注册 账号
    public static final String USER_TIPS_ACCOUNT = "请输入账号或手机号";
    public static final String USER_TIPS_ACCOUNT_2 = "账号格式错误";

    //注册 验证码
    public static final String USER_TIPS_REGISTER_VERIFY = "请输入验证码";

    //手机号码 错误
    public static final String USER_TIPS_REGISTER_PHONE = "请输入手机号码";
    /**
     * Asks for 11 digits, the length of a mainland Chinese mobile number; the following constant
     * is for numbers that fail the pattern.
     */
    public static final String USER_TIPS_REGISTER_PHONE_2 = "请输入11位的手机号";
    public static final String USER_TIPS_REGISTER_PHONE_ERROR = "手机号码不符合规则";

    //实名校验
    public static final String USER_TIPS_IDCARD = "请输入正确的身份证号码";
    public static final String USER_TIPS_REALNAME = "请输入真实姓名";

    //默认标题
    public static final String USER_TITLE_LOGIN = "用户登录";
    public static final String USER_TITLE_REALNAME = "实名认证";
    public static final String USER_TITLE_REGISTER_PHONE = "手机注册";
    public static final String USER_TITLE_REGISTER_QUICK = "快速注册";
    public static final String USER_TITLE_SETPASSWORD = "设置密码";
    public static final String USER_TITLE_FindPASSWORD = "重置密码";

}
