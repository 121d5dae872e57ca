/*
 * Holds the integer status codes that plug-ins pass back with their callbacks, such as the pay
 * failure WeChatPay sends through PluginPaySdk. Login, logout, pay, share, update, exit, download,
 * order and prepay use small numbers up to 52. Feature codes use five-digit values grouped by
 * tens, like 10030 to 10038 for ads. Every value in the class is distinct, so a code alone
 * identifies its case.
 */
package com.telvonix.sdk.constant;

/**
 * Define the status codes of plug-ins
 */
public final class TPFCode {

    /**
     * Generic results: 0 is success and negative values are failures, with -4 flagging bad
     * parameters.
     */
    public static final int TPFCODE_SUCCESS = 0;
    public static final int TPFCODE_FAIL = -1;
    public static final int TPFCODE_NO_NETWORK = -2;
    public static final int TPFCODE_PARAM_ERROR = -4;

    //账号注册
    public static final int TPFCODE_REGISTER_SUCCESS = 10010;
    /**
     * Registration pairs success and failure as consecutive values, as most feature groups below
     * do.
     */
    public static final int TPFCODE_REGISTER_FAIL = 10011;

    //已存在账号
    public static final int REGISTER_ACCOUNT_EXIST = 1037;
    /**
     * REGISTER_ACCOUNT_EXIST is 1037, outside both the small range and the 100xx range, while
     * TPFCODE_REGISTER_FAIL_ACCOUNT_EXIST continues the registration block at 10012.
     */
    public static final int TPFCODE_REGISTER_FAIL_ACCOUNT_EXIST = 10012;

    //手机验证码
    public static final int TPFCODE_VERIFY_CODE_SUCCESS = 10020;
    public static final int TPFCODE_VERIFY_CODE_FAIL = 10021;
    //获取手机验证码
    public static final int TPFCODE_FETCH_PHONE_CODE_SUCCESS = 10022;
    /**
     * Verify and fetch codes share the 10020 block: verify is 10020 and 10021, fetch is 10022 and
     * 10023.
     */
    public static final int TPFCODE_FETCH_PHONE_CODE_FAIL = 10023;

    //2. 登录
    public static final int TPFCODE_LOGIN_SUCCESS = 4;
    /**
     * Login runs from 4 to 7 and logout from 8 to 9, so the two flows share no value.
     */
    public static final int TPFCODE_LOGIN_FAIL = 5;
    public static final int TPFCODE_LOGIN_TIMEOUT = 6;
    public static final int TPFCODE_LOGIN_CANCEL = 7;

    public static final int TPFCODE_LOGOUT_SUCCESS = 8;
    public static final int TPFCODE_LOGOUT_FAIL = 9;

    //3. 支付
    public static final int TPFCODE_PAY_SUCCESS = 10;
    /**
     * WeChatPay sends TPFCODE_PAY_FAIL for every failure it meets, from a missing WeChat app to a
     * JSON error.
     */
    public static final int TPFCODE_PAY_FAIL = 11;

    //4. 分享
    public static final int TPFCODE_SHARE_SUCCESS = 12;
    public static final int TPFCODE_SHARE_FAILED = 13;

    //5. 广告
    //广告加载成功
    public static final int TPFCODE_AD_READY = 10030;
    //广告展示成功
    public static final int TPFCODE_AD_SHOW = 10031;
    //广告点击
    public static final int TPFCODE_AD_CLICK = 10032;
    //广告完成
    public static final int TPFCODE_AD_COMPLETE = 10033;
    //广告奖励
    public static final int TPFCODE_AD_REWARD = 10034;
    //广告关闭
    public static final int TPFCODE_AD_CLOSE = 10035;
    //广告异常
    public static final int TPFCODE_AD_ERROR = 10036;
    //广告失败
    public static final int TPFCODE_AD_FAILED = 10037;
    //广告关闭失败 10038
    public static final int TPFCODE_AD_CLOSE_FAILED = 10038;

    //6. 更新
    public static final int TPFCODE_UPDATE_SUCCESS = 18;
    /**
     * Update codes 18 and 19 sit in the small range; no constant here uses the numbers 14 to 17.
     */
    public static final int TPFCODE_UPDATE_FAILED = 19;

    //7. 密码相关
    //更改密码成功
    public static final int TPFCODE_PWD_CHANGE_SUCCESS = 10040;
    //更改密码失败
    public static final int TPFCODE_PWD_CHANGE_FAIL = 10041;

    // 游戏退出界面退出
    public static final int TPFCODE_EXIT_SUCCESS = 33;
    /**
     * Exit, repeat payment and download errors fill 33 to 39 in one run.
     */
    public static final int TPFCODE_EXIT_CANCEL = 34;
    // 重复支付
    public static final int TPFCODE_PAY_REPEAT = 35;
    // 退出失败
    public static final int TPFCODE_EXIT_FAILED = 36;

    // 下载失败
    public static final int TPFCODE_DOWNLOAD_ERROR = 37;
    // 下载文件MD5校验失败
    public static final int TPFCODE_DOWNLOAD_FILE_MD5_ERROR = 38;
    // 下载文件复制失败
    public static final int TPFCODE_DOWNLOAD_FILE_COPY_ERROR = 39;

    //2.实名认证
    //实名认证成功
    public static final int TPFCODE_REAL_NAME_SUCCESS = 10060;
    //实名认证失败
    public static final int TPFCODE_REAL_NAME_FAIL = 10061;
    //验证码验证成功
    public static final int TPFCODE_CHECK_VERIFY_SUCCESS = 10062;
    //验证码验证失败
    public static final int TPFCODE_CHECK_VERIFY_FAIL = 10063;
    //实名认证不可用
    public static final int TPFCODE_REAL_NAME_UNABLE = 10064;

    //3.绑定账号
    //绑定账号成功
    public static final int TPFCODE_BIND_ACCOUNT_SUCCESS = 10050;
    //绑定账号失败
    public static final int TPFCODE_BIND_ACCOUNT_FAIL = 10051;
    //账号已被绑定
    public static final int TPFCODE_BIND_ACCOUNT_BINDED = 10052;
    //账号未绑定此平台
    public static final int TPFCODE_BIND_ACCOUNT_NOT_BIND = 10053;
    //查询绑定失败
    public static final int TPFCODE_BIND_ACCOUNT_QUERY_FAIL = 10054;

    //4.订单查询
    //订单查询成功
    public static final int TPFCODE_ORDER_QUERY_SUCCESS = 49;
    //订单查询失败
    public static final int TPFCODE_ORDER_QUERY_FAIL = 50;

    //5.订单确认
    //确定订单成功
    public static final int TPFCODE_ORDER_CONFIRM_SUCCESS = 51;
    //确定订单失败
    public static final int TPFCODE_ORDER_CONFIRM_FAIL = 52;

    //6.虚拟币交易
    //虚拟币交易成功
    public static final int TPFCODE_PREPAY_SUCCESS = 47;
    //虚拟币交易失败
    public static final int TPFCODE_PREPAY_FAIL = 48;

    //11.关联账号
    //关联账号成功
    public static final int TPFCODE_RELATE_ACCOUNT_SUCCESS = 10160;
    //关联账号失败
    public static final int TPFCODE_RELATE_ACCOUNT_FAIL = 10162;

    // 账号关联
    public static final int TPFCODE_RELATED_ACCOUNT = 10161;

    //13.KV存储
    //保存成功
    public static final int TPFCODE_KV_SAVE_SUCCESS = 10170;
    //保存失败
    public static final int TPFCODE_KV_SAVE_FAIL = 10171;
    //查询成功
    public static final int TPFCODE_KV_QUERY_SUCCESS = 10172;
    //查询失败
    public static final int TPFCODE_KV_QUERY_FAIL = 10173;
    //校验成功
    public static final int TPFCODE_KV_VERIFY_SUCCESS = 10174;
    //校验失败
    public static final int TPFCODE_KV_VERIFY_FAIL = 10175;
    //删除成功
    public static final int TPFCODE_KV_REMOVE_SUCCESS = 10176;
    //删除失败
    public static final int TPFCODE_KV_REMOVE_FAIL = 10177;

    //14.客服
    //客户信息配置成功
    public static final int CUSTOMER_SERVICE_CONFIG_SUC = 10180;
    //客户信息配置失败
    public static final int CUSTOMER_SERVICE_CONFIG_FAIL = 10181;

    /**
     * The 10190 code stands alone, with no paired failure value.
     */
    public static final int PUSH_MSG_CUSTOMER = 10190;

    /**
     * QQ states take 10200 to 10203 as one block.
     */
    public static final int QQ_ACTIVATE = 10200;
    public static final int QQ_NOT_ACTIVATE = 10201;
    public static final int QQ_JUMP = 10202;
    public static final int QQ_NOT_INSTALL = 10203;

    //手机登录失败
    public static final int LOGIN_FAIL_WITH_PHONE = 10150;
    //手机登录取消
    public static final int LOGIN_CANCEL_WITH_PHONE = 10151;

    // 领取礼包返回码
    // 查询礼包返回码
    public static final int TPFCODE_QUERY_GIFTCODE_SUCCESS = 10130;

    // 查询失败
    public static final int TPFCODE_QUERY_GIFTCODE_FAIL = 10131;

    // 领取成功
    public static final int TPFCODE_POST_GIFTCODE_SUCCESS = 10132;

    // 领取失败
    public static final int TPFCODE_POST_GIFTCODE_FAIL = 10133;

    //用户协议返回码
    // 服务协议成功
    public static final int TPFCODE_USER_PROTOCOL_SUCCESS = 10140;
    // 服务协议失败
    public static final int TPFCODE_USER_PROTOCOL_FAIL = 10141;

    // 绑定手机号返回码
    // 绑定手机号成功
    public static final int TPFCODE_BIND_PHONE_SUCCESS = 10120;
    // 绑定手机号失败
    public static final int TPFCODE_BIND_PHONE_FAIL = 10121;

    // 验证码返回码
    // 验证码校验成功
    public static final int TPFCODE_VERIFY_CODE_CHECK_SUCCESS = 10110;
    // 验证码校验失败
    public static final int TPFCODE_VERIFY_CODE_CHECK_FAIL = 10111;

    // 充值界面关闭
    public static final int TPFCODE_PAY_CANCEL = 10082;
    // 未年满8周岁
    public static final int TPFCODE_PAY_UNDER_8 = 10083;
    // 8—16周岁
    public static final int TPFCODE_PAY_UNDER_16 = 10084;
    // 16-18周岁
    public static final int TPFCODE_PAY_UNDER_18 = 10085;
    // 18周岁以上不足200元
    public static final int TPFCODE_PAY_UNDER_200 = 10086;
    // 18周岁以上不足400元余额
    public static final int TPFCODE_PAY_UNDER_400 = 10087;
    // 其他情况
    public static final int TPFCODE_PAY_UNKNOWN = 10088;

    // 缺少定位权限
    public static final int GEO_LOCATION_PERMISSION = 10211;

    // 获取手机位置失败
    public static final int GEO_LOCATION_FAIL = 10212;
}
