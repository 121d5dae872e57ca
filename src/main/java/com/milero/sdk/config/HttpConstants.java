/*
 * Builds each backend endpoint URL by appending a fixed path to a base address. All five private
 * server helpers pick the same base: the test address while the debug flag is set, otherwise the
 * production host from the SDK config. The flag is read on every call, so setIsDebug affects only
 * URLs built afterwards.
 */
package com.milero.sdk.config;

import com.telvonix.sdk.TPFSdk;

/**
 * http接口全部放这里
 */

public class HttpConstants {

    /**
     * Looked up once when the class initialises, so the SDK config must be loaded before this
     * class is first touched.
     */
    private static String PRODUCT_IP = TPFSdk.getInstance().getTpfSdkConfigParam("yp_host");
    private static String TEST_IP = "http://192.168.1.117:3080";
    /**
     * False by default, so production URLs are returned until setIsDebug(true) is called.
     */
    private static boolean isDebug;
    public static boolean isDebug() {
        return isDebug;
    }
    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }


    // app init
    public static String INIT() {
        // With debug on this is the test address plus /sdk/conf.php; otherwise it is the
        // production host plus the same path.
        return USER_SERVER() + "/sdk/conf.php";
    }

    //登陆接口
    public  static   String LOGIN() {
        return USER_SERVER() + "/user/login.php";
    }


    //注册接口
    public  static   String REGISTER() {
        return USER_SERVER() + "/user/register.php";
    }

    //个人中心主页URL
    public  static   String PERSONAL_BASE_URL() {
        // The trailing /# means pages appended after it become hash-fragment routes.
        return H5_SERVER() +  "/#";
    }



    //实名认证
    public  static   String REALNAME() {
        return USER_SERVER() + "/user/id_auth.php";
    }

    //绑定手机号
    public  static   String BIND() {
        // BIND, UNBIND and FIND_PASSWD all return this same update URL.
        return USER_SERVER() + "/user/update.php";
    }

    //解绑手机号
    public  static   String UNBIND() {
        return USER_SERVER() + "/user/update.php";
    }


    //获取短信接口
    public  static   String GETSMSCODE() {
        return USER_SERVER() + "/user/send_code.php";
    }

    //找回密码
    public  static   String FIND_PASSWD() {
        return USER_SERVER() + "/user/update.php";
    }

    // 获取平台币比例接口
    public  static  String PAY_CURRENCY() {
        return PAY_SERVER() + "/user/get_platform_currency.php";
    }

    //发起支付接口
    public  static   String PAY() {
        return PAY_SERVER() + "/pay/open.php";
    }

    //获取支付状态
    public  static   String PAY_STATUS() {
        return PAY_SERVER() + "/pay/status.php";
    }

    //获取代金券列表（充值页面)
    public  static   String PAY_COUPON() {
        return PAY_SERVER() + "/coupon/user_usable_coupon_list.php";
    }

    //浮窗配置接口
    public  static   String FLOATVIEW_WINDOW_ACTIVITY_LIST() {
        return MAGAGER_SERVER() + "/api/activity/getActivity";
    }

    //刷新token
    public static String REFRESH_TOKEN() {
        // Unlike the .php endpoints, this one and the activity list use extensionless paths under
        // /api.
        return USER_SERVER() + "/api/user/refreshToken";
    }

    public static String CHECKINDULGE() {
        return USER_SERVER() + "/pay/checkindulge.php";
    }

    public static String Alive() {
        return LOG_SERVER() + "/log/alive.php";
    }

    public static String Log() {
        return LOG_SERVER() + "/log/event.php";
    }



    /**
     * All five helpers share this branch, so every endpoint group switches server together.
     */
    private static String PAY_SERVER() {
        if (isDebug()) {
            return TEST_IP + "";
        } else {
            return PRODUCT_IP + "";
        }
    }

    private static String USER_SERVER() {
        if (isDebug()) {
            return TEST_IP + "";
        } else {
            return PRODUCT_IP + "";
        }
    }
    private static String H5_SERVER() {
        if (isDebug()) {
            return TEST_IP + "";
        } else {
            return PRODUCT_IP + "";
        }
    }
    private static String MAGAGER_SERVER() {
        if (isDebug()) {
            return TEST_IP + "";
        } else {
            return PRODUCT_IP + "";
        }
    }

    private static String LOG_SERVER() {
        if (isDebug()) {
            return TEST_IP + "";
        } else {
            return PRODUCT_IP + "";
        }
    }

}
