package com.telvonix.sdk.listen;

import com.telvonix.sdk.constant.TPFSdkInfo;

import org.json.JSONObject;

/**
 * Callbacks from the SDK to the game. Each result carries an int code, a message and a payload.
 * The Ex variants pass an extra JSONObject that may be null, as onAdResult in the default listener
 * checks.
 */
public interface ITPFSdkListener {

    /**
     * 登录信息回调
     * {@link com.telvonix.sdk.facade.IUser#login(TPFSdkInfo)}
     * @param callbackRet       返回值
     * @param callbackMsg       返回消息
     * @param result             登录结果
     */
    void onLoginResult(int callbackRet, String callbackMsg, TPFSdkInfo result);

    /**
     * 注销信息回调
     * {@link com.telvonix.sdk.facade.IUser#logout()}
     * @param callbackRet       返回值
     * @param callbackMsg       返回消息
     * @param result             登出结果
     */
    void onLogoutResult(int callbackRet, String callbackMsg, TPFSdkInfo result);

    /**
     * 退出游戏结果
     * {@link com.telvonix.sdk.facade.IUser#exit()}
     * @param callbackRet       返回值
     * @param callbackMsg       返回消息
     * @param result             退出结果
     */
    void onExitResult(int callbackRet, String callbackMsg, TPFSdkInfo result);

    /**
     * 注册信息回调
     *
     * @param callbackRet       返回值
     * @param callbackMsg       返回消息
     * @param result             注册结果
     */
    void onRegisterResult(int callbackRet, String callbackMsg, TPFSdkInfo result);

    /**
     * 注册信息回调
     *
     * @param callbackRet       返回值
     * @param callbackMsg       返回消息
     * @param result             注册结果
     * @param extraData            扩展数据
     */
    void onRegisterResultEx(int callbackRet, String callbackMsg, TPFSdkInfo result, JSONObject extraData);

    /**
     * 实名信息回调
     *
     * @param callbackRet       返回值
     * @param callbackMsg       返回消息
     * @param result             实名验证结果
     */
    void onRealNameVerify(int callbackRet, String callbackMsg, TPFSdkInfo result);

    /**
     * 实名信息回调<br>
     *
     * @param callbackRet       返回值
     * @param callbackMsg       返回消息
     * @param result             实名验证结果
     * @param extraData            扩展数据
     */
    void onRealNameVerifyEx(int callbackRet, String callbackMsg, TPFSdkInfo result, JSONObject extraData);

    /**
     * 用户协议返回结果
     *
     * @param callbackRet       返回值
     * @param callbackMsg       返回消息
     * @param result             返回结果
     */
    void onUserProtoColResult(int callbackRet, String callbackMsg, TPFSdkInfo result);

    /**
     * 支付信息回调
     * {@link com.telvonix.sdk.facade.IPay#pay(TPFSdkInfo)}
     *
     * @param callbackRet  返回值
     * @param callbackMsg  返回消息
     * @param result        支付结果
     */
    void onPayResult(int callbackRet, String callbackMsg, TPFSdkInfo result);

    /**
     * 通用结果回调<br>
     *
     * @param callbackRet       返回值
     * @param callbackMsg       返回消息
     * @param callbackData      返回数据
     * @param extraData         扩展数据
     */
    void onCommonResult(int callbackRet, String callbackMsg, String callbackData, TPFSdkInfo extraData);

    /**
     * 通用结果回调<br>
     *
     * @param callbackRet       返回值
     * @param callbackMsg       返回消息
     * @param callbackData     返回数据
     * @param extraData         扩展数据
     */
    void onCommonResultEx(int callbackRet, String callbackMsg, String callbackData, JSONObject extraData);

    /**
     * 绑定账号结果回调
     * @param callbackRet       返回值
     * @param callbackMsg       返回消息
     * @param result             返回结果
     */
    void onBindAccountResult(int callbackRet, String callbackMsg, TPFSdkInfo result);

    /**
     * 绑定手机结果回调
     * @param callbackRet       返回值
     * @param callbackMsg       返回消息
     * @param result             返回结果
     */
    void onBindPhoneResult(int callbackRet, String callbackMsg, TPFSdkInfo result);

    /**
     * 账号修改密码回调
     * @param callbackRet       返回值
     * @param callbackMsg       返回消息
     * @param result             返回结果
     */
    void onPwdChangeResult(int callbackRet, String callbackMsg, TPFSdkInfo result);

    /**
     * 查询手机回调
     * @param callbackRet       返回值
     * @param callbackMsg       返回消息
     * @param result             返回结果
     */
    void onQueryPhoneResult(int callbackRet, String callbackMsg, TPFSdkInfo result);

    /**
     * 验证码回调
     * @param callbackRet       返回值
     * @param callbackMsg       返回消息
     * @param result             返回结果
     */
    void onVerifyCodeResult(int callbackRet, String callbackMsg, TPFSdkInfo result);

    /**
     * 验证码校验回调
     * @param callbackRet       返回值
     * @param callbackMsg       返回消息
     * @param result             返回结果
     */
    void onVerifyCodeCheckResult(int callbackRet, String callbackMsg, TPFSdkInfo result);

    /**
     * 礼包码回调
     *
     * @param callbackRet       返回值
     * @param callbackMsg       返回消息
     * @param result             返回结果
     */
    void onGiftCodeResult(int callbackRet, String callbackMsg, TPFSdkInfo result);

    /**
     * 广告回调
     * {@link com.telvonix.sdk.facade.IAd#loadAd(int, TPFSdkInfo)}
     * {@link com.telvonix.sdk.facade.IAd#showAd(int, TPFSdkInfo)}
     *
     * @param adEventType      广告事件
     * @param errorMsg          错误消息
     * @param extraData           扩展数据
     * @param extraDataEx         扩展数据
     */
    void onAdResult(int adEventType, String errorMsg, TPFSdkInfo extraData, JSONObject extraDataEx);

    /**
     * 内部回调信息
     *
     * @param code    代码
     * @param message 消息
     */
    void onInternalCallback(String code, String message);

    /**
     * 下载进度监控
     *
     * @param extraData 扩展数据
     */
    void onDownloadProgress(TPFSdkInfo extraData);

    /**
     * 下载进度监控
     *
     * @param extraData 扩展数据
     */
    void onDownloadProgressEx(TPFSdkInfo extraData);

    /**
     * 下载结果回调
     *
     * @param errCode   错误码
     * @param extraData 扩展数据
     */
    void onDownloadResult(int errCode, TPFSdkInfo extraData);

    /**
     * 下载结果回调
     *
     * @param errCode   错误码
     * @param extraData 扩展数据
     */
    void onDownloadResultEx(int errCode, TPFSdkInfo extraData);

    /**
     * 扫码回调
     *
     * @param callbackRet       返回值
     * @param callbackMsg       返回消息
     * @param result             返回结果
     */
    void onScanQRCodeResult(int callbackRet, String callbackMsg, TPFSdkInfo result);

    /**
     * 分享回调信息
     *
     * @param callbackRet       返回值
     * @param callbackMsg       返回消息
     * @param result             返回结果
     */
    void onShareResult(int callbackRet, String callbackMsg, TPFSdkInfo result);

    /**
     * 权限申请回调
     *
     * @param callbackRet       返回值
     * @param result             返回结果
     */
    void onPermissionsResult(int callbackRet, TPFSdkInfo result);

    /**
     * 游戏结果回调
     *
     * @param result 返回结果
     */
    void onGameResult(String result);

    /**
     * 插件通知回调
     *
     * @param xy_sdk_tag 通知内容
     */
    void onPluginNotify(String xy_sdk_tag);

}

//end of file
