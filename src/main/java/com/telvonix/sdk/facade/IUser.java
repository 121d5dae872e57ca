package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * Account facade. Most methods return a boolean at once and deliver the real outcome through the
 * matching ITPFSdkListener callback, such as onLoginResult after login.
 */
public interface IUser extends IFacade {

    /**
     * 带参数的登陆入口
     *
     * @param extraData 扩展数据参数
     */
    public boolean login(TPFSdkInfo extraData);

    /**
     * 登陆入口
     */
    public boolean login();

    /**
     * 登陆成功回调
     *
     * @param extraData 扩展数据参数
     */
    public void loginCallback(TPFSdkInfo extraData);

    /**
     * 注销
     */
    public boolean logout();

    /**
     * 退出游戏
     */
    public boolean exit();

    /**
     * 显示账号中心
     */
    public boolean showAccountCenter();

    /**
     * 提交数据
     *
     * @param extraData 扩展数据
     */
    public boolean submitExtraData(TPFSdkInfo extraData);

    /**
     * 检测账号绑定关系
     *
     * @param extraData 扩展数据对象
     */
    public boolean checkAccountBind(TPFSdkInfo extraData);

    /**
     * 检测验证码
     *
     * @param extraData 扩展数据对象
     */
    public boolean verifyCode(TPFSdkInfo extraData);

    /**
     * 检测手机验证码
     *
     * @param extraData 扩展数据对象
     */
    public boolean checkPhoneCode(TPFSdkInfo extraData);

    /**
     * 关联账号
     */
    public boolean relateAccount();

    /**
     * 注册
     *
     * @param extraData 扩展数据对象
     */
    public boolean register(TPFSdkInfo extraData);

    /**
     * 绑定账号
     *
     * @param extraData 扩展数据对象
     */
    public boolean bindAccount(TPFSdkInfo extraData);

    /**
     * 绑定/修改手机
     *
     * @param extraData 扩展数据对象
     */
    public boolean bindPhone(TPFSdkInfo extraData);

    /**
     * 帐号修改密码
     *
     * @param extraData 扩展数据对象
     */
    public boolean changePwd(TPFSdkInfo extraData);

    /**
     * 帐号忘记密码
     *
     * @param extraData 扩展数据对象
     */
    public boolean forgetPwd(TPFSdkInfo extraData);

    /**
     * 获取手机号
     *
     * @param extraData 扩展数据对象
     */
    public boolean queryPhoneNum(TPFSdkInfo extraData);

    /**
     * 获取用户信息
     */
    public boolean getUserInfo();

    /**
     * 获取当前用户类型
     *
     * @return 用户类型
     */
    public int getCurrentUserType();

    /**
     * 防沉迷查询
     *
     * @param extraData 扩展数据对象
     */
    public boolean queryAntiAddiction(TPFSdkInfo extraData);

    /**
     * 跳转社区
     */
    public void jumpToCommunity();

    /**
     * 发送短信验证码
     *
     * @param extraData 扩展数据对象
     */
    public boolean fetchPhoneCode(TPFSdkInfo extraData);

    /**
     * 实名注册
     *
     * @param extraData 扩展数据对象
     */
    public boolean realNameRegister(TPFSdkInfo extraData);

    /**
     * 提交礼包码
     *
     * @param extraData 扩展数据对象
     */
    public boolean postGiftCode(TPFSdkInfo extraData);

    /**
     * 查询礼包码
     *
     * @param extraData 扩展数据对象
     */
    public boolean queryGiftCode(TPFSdkInfo extraData);

}

//end of file
