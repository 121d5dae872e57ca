/*
 * Lazily created singleton that bridges request calls to the TPFUnitySdk singleton and routes its
 * string-named callbacks back to the listeners. Each request method first stores its listener in a
 * per-event field and then forwards the JSON. initCallback registers one ITPFListener, which
 * parses every callback into LMZHJsonParams and picks the stored listener by callbackName. Success
 * means that ErrorCode equals the success string for that event. initCallback has to run before
 * results can reach any listener.
 */
package com.milero.sdk.lmzh;

import com.alibaba.fastjson.JSONObject;
import com.telvonix.sdk.unity.ITPFListener;
import com.telvonix.sdk.unity.TPFUnitySdk;

public class LMZHfusion {
    /**
     * One slot per event. A new request overwrites its slot, and slots are never cleared, so the
     * latest listener also receives later results for that event.
     */
    private LMZHListener login_listener;
    private LMZHListener register_listener;
    private LMZHListener bindAccount_listener;
    private LMZHListener changePwd_listener;
    private LMZHListener verifyCode_listener;
    private LMZHListener prePay_listener;
    private LMZHListener pay_listener;
    private LMZHListener realNameVerify_listener;

    public static final String CHANNEL_PREFIX="";
    public static int HANDLER_CODE_REGISTERPHONE_COUNTTIME=0x2001;
    public static int HANDLER_CODE_REGISTERPHONE_DELCOUNTTIME=0x2002;

    private static LMZHfusion _instance=null;
    private LMZHfusion() {
    }
    public static LMZHfusion getInstance() {
        // The class lock is taken on every call, even after creation, so all callers get the same
        // instance.
        synchronized (LMZHfusion.class) {
            if (_instance == null)_instance = new LMZHfusion();
            return _instance;
        }
    }
    /**
     * Each call builds a new ITPFListener and hands it to the SDK.
     */
    public void initCallback(){
        ITPFListener itpfListener = new ITPFListener() {
            @Override
            public void sendCallback(String callbackName,String jsonObjStr) {
                // Every callback is parsed before routing. Fields that are absent from the JSON
                // stay null.
                LMZHJsonParams jsonParams = JSONObject.parseObject(jsonObjStr, LMZHJsonParams.class);
                // A callback name that matches no case is dropped.
                switch (callbackName){
                    case "OnLoginResult":
                        if (login_listener != null) {
                            // Success is an exact string match: ErrorCode "4" calls onSucceed, and
                            // any other value, such as "5", calls onFailed.
                            if (jsonParams.ErrorCode.equals("4")){//登录成功
                                login_listener.onSucceed(jsonParams);
                            }else {
                                login_listener.onFailed(jsonParams);
                            }
                        }
                        break;
                    case "OnRegisterResult":
                        if (register_listener != null) {
                            if (jsonParams.ErrorCode.equals("10010")){//注册成功
                                register_listener.onSucceed(jsonParams);
                            }else {
                                register_listener.onFailed(jsonParams);
                            }
                        }
                        break;
                    case "OnPasswordResult":
                        if (changePwd_listener != null) {
                            if (jsonParams.ErrorCode.equals("10040")){//改密码成功
                                changePwd_listener.onSucceed(jsonParams);
                            }else {
                                changePwd_listener.onFailed(jsonParams);
                            }
                        }
                        break;
                    case"OnCommonResult":
                        if (jsonParams.CommonEventKey.equals("CommonEventKey_PrePay")){
                            if (prePay_listener!=null){
                                if (jsonParams.ErrorCode.equals("47")){
                                    prePay_listener.onSucceed(jsonParams);

                                }else {
                                    prePay_listener.onFailed(jsonParams);

                                }
                            }
                        }
                        break;

                    case "OnPayResult":
                        // pay_listener is set only through setPayListener, with no matching
                        // request here, so a pay result reaches whichever listener was set last.
                        if (pay_listener != null) {
                            if (jsonParams.ErrorCode.equals("10")){
                                pay_listener.onSucceed(jsonParams);
                            }else {
                                pay_listener.onFailed(jsonParams);
                            }

                        }
                        break;
                    case "OnVerifyCodeResult":
                        if (verifyCode_listener != null) {
                            if (jsonParams.ErrorCode.equals("10020")){//验证码
                                verifyCode_listener.onSucceed(jsonParams);
                            }else {
                                verifyCode_listener.onFailed(jsonParams);
                            }

                        }
                        break;
                    case "OnRealNameResult":
                        if (realNameVerify_listener != null) {
                            if (jsonParams.ErrorCode.equals("10060")){//实名认证成功
                                realNameVerify_listener.onSucceed(jsonParams);
                            }else {
                                realNameVerify_listener.onFailed(jsonParams);
                            }

                        }
                        break;
                    case "OnBindAccountResult":
                        if (bindAccount_listener != null) {
                            if (jsonParams.ErrorCode.equals("10050")){//绑定账号成功
                                bindAccount_listener.onSucceed(jsonParams);
                            }else {
                                bindAccount_listener.onFailed(jsonParams);
                            }

                        }
                        break;

                }
            }
        };
        TPFUnitySdk.getInstance().addCallback(itpfListener);
    }


    public boolean register(String json,LMZHListener listener){
        register_listener=listener;
        // The listener is stored before the SDK call, so a result delivered during the call
        // already finds it. The returned boolean comes straight from the SDK.
        return TPFUnitySdk.getInstance().register(json);
    }
    public boolean login(String json,LMZHListener listener){
        login_listener=listener;
       // The same ordering as register: the listener is stored before the SDK login call and the
       // SDK's boolean is returned.
       return TPFUnitySdk.getInstance().login(json);
    }

    /*验证码*/
    public void verifyCode(String param,LMZHListener listener){
        verifyCode_listener=listener;
        TPFUnitySdk.getInstance().verifyCode(param);
    }

    /*预支付*/
    public void prePay(String json, LMZHListener listener) {
        prePay_listener = listener;
        TPFUnitySdk.getInstance().prePay(json);
    }


    /*支付结果*/
    public void setPayListener(LMZHListener listener) {
        // Replaces the listener for OnPayResult without starting any request.
        pay_listener = listener;
    }

    public void changePwd(String json, LMZHListener listener){
        changePwd_listener=listener;
        TPFUnitySdk.getInstance().changePwd(json);
    }

    /*忘记密码*/
    public void forgetPwd(String json,LMZHListener listener){
        // forgetPwd shares changePwd_listener with changePwd. Both answer through
        // OnPasswordResult, and whichever was called last receives results for either.
        changePwd_listener=listener;
        TPFUnitySdk.getInstance().forgetPwd(json);
    }

    /*绑定账号*/
    public void bindAccount(String json,LMZHListener listener) {
        bindAccount_listener=listener;
        TPFUnitySdk.getInstance().bindAccount(json);
    }

    /*实名认证相关*/
    public void realNameVerify(String json,LMZHListener listener){
        realNameVerify_listener = listener;
        // Results come back through OnRealNameResult, and "10060" marks success.
        TPFUnitySdk.getInstance().realNameVerify(json);
    }


}
