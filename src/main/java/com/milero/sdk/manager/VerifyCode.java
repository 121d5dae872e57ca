/*
 * Requests an SMS verification code for a phone number, then runs a one-second countdown on the
 * send button. One getVerifyCode overload sends a JSON request with a numeric type through
 * LMZHfusion and starts the countdown by posting a message to CountTimeHandler. The other builds a
 * signed parameter map, sends it through RequestHelper and calls countTime directly. The two share
 * recLen, handler and runnable: countTime sets them up, and the cancel message that delCountTime
 * posts tears them down.
 */
package com.milero.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.bean.CommonRequestInfo;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.lib.nohttp.rest.Response;
import com.milero.sdk.listener.HttpListener;
import com.milero.sdk.lmzh.LMZHJsonParams;
import com.milero.sdk.lmzh.LMZHListener;
import com.milero.sdk.lmzh.LMZHfusion;
import com.milero.sdk.net.RequestHelper;
import com.milero.sdk.util.DeviceUtil;
import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.util.ToastUtil;
import com.milero.sdk.util.Utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class VerifyCode {

    private Context mContext;

    private Button sendVerifyCodeButton;

    /**
     * These are the type strings getVerifyCode accepts; the LMZH path maps them to numbers in
     * getVerifyCodeType, and the signed path sends them as they are.
     */
    public static final String TYPE_REGISTER = "register";
    public static final String TYPE_LOGIN = "login";
    public static final String TYPE_BIND = "bind_phone";
    public static final String TYPE_UNBIND = "unbind_phone";
    public static final String TYPE_RESET_PASSWD = "reset_passwd";
    public static final String Type_Forget_PASSWD = "forget_passwd";

    private Handler handler;

    Runnable runnable;

    final int COUNT_TIME = 60; // 设置计时器的基本时间

    public static final int STATE_ENABLE = 0;
    public static final int STATE_INVALID = 1;
    public static final int STATE_ENABLE_AGAIN = 2;

    /**
     * Counts down from COUNT_TIME to 1 and is reset to COUNT_TIME when the countdown ends or is
     * cancelled.
     */
    private int recLen = COUNT_TIME;  // 用来控制计时器变化

    private VerifyCodeListener mListener;

    /**
     * Created lazily by getHandler and bound to the main looper, so the messages posted to it are
     * handled on the UI thread, whatever thread posts them.
     */
    private CountTimeHandler mCountTimeHandler;

    public interface VerifyCodeListener {
        void onSuccess();
    }

    public class CountTimeHandler extends Handler {

        public CountTimeHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Start and cancel both arrive as messages, so they are handled in the order they were
            // posted.
            if (msg.what == LMZHfusion.HANDLER_CODE_REGISTERPHONE_COUNTTIME) {
                countTime();
            } else if (msg.what == LMZHfusion.HANDLER_CODE_REGISTERPHONE_DELCOUNTTIME) {
                setVerifyButtonState(STATE_ENABLE);
                recLen = COUNT_TIME;
                // Clearing handler and runnable makes the next countTime build fresh ones, while a
                // countdown that ends on its own keeps them for reuse.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                    runnable = null;
                    handler = null;
                }
            }
        }
    }

    public CountTimeHandler getHandler() {
        if (mCountTimeHandler == null)
            mCountTimeHandler = new CountTimeHandler();
        return mCountTimeHandler;
    }

    public VerifyCode(Context context, Button view) {
        mContext = context;
        sendVerifyCodeButton = view;
    }

    public void setListener(VerifyCodeListener listener) {
        mListener = listener;
    }

    public void setVerifyButtonState(int state) {
        // With no button there is nothing to update, so every state is ignored.
        if (sendVerifyCodeButton == null) {
            return;
        }
        if (state == STATE_ENABLE) {
            sendVerifyCodeButton.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "ppa_verifycode_btn_bg"));
            sendVerifyCodeButton.setEnabled(true);
            sendVerifyCodeButton.setText("发送验证码");
            sendVerifyCodeButton.setTextColor(mContext.getResources().getColor(ResourceUtil.getColorId(mContext, "ppa_button_font_color")));
        } else if (state == STATE_INVALID) {
            // The disabled state sets no text; the countdown runnable writes the remaining seconds
            // right after this call.
            sendVerifyCodeButton.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "ppa_verifycode_btn_gray_bg"));
            sendVerifyCodeButton.setEnabled(false);
            sendVerifyCodeButton.setTextColor(mContext.getResources().getColor(ResourceUtil.getColorId(mContext, "ppa_box_line_color")));
        } else if (state == STATE_ENABLE_AGAIN) {
            sendVerifyCodeButton.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "ppa_verifycode_btn_bg"));
            sendVerifyCodeButton.setEnabled(true);
            sendVerifyCodeButton.setText("重新发送");
            sendVerifyCodeButton.setTextColor(ResourceUtil.getColorId(mContext, "ppa_button_font_color"));
            // This call sets the color value resolved from resources, which is the text color the
            // button keeps.
            sendVerifyCodeButton.setTextColor(mContext.getResources().getColor(ResourceUtil.getColorId(mContext, "ppa_button_font_color")));
        }
    }

    private void countTime() {
        if (handler == null) {
            // new Handler() binds to the calling thread's looper, so countTime must run on a
            // thread that has one, such as the main thread.
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Trace from 60: the first run shows 59, and each later run one less, down to
                    // 1. The run after that finds recLen at 1, resets it to 60 and shows the
                    // resend label, so the button stays disabled for about 59 seconds.
                    if (recLen > 1) {
                        recLen--;
                        setVerifyButtonState(STATE_INVALID);
                        sendVerifyCodeButton.setText(String.format(Locale.CHINESE, "重新发送 (%dS)", recLen));
                        handler.postDelayed(this, 1000);
                    } else {
                        recLen = COUNT_TIME;
                        setVerifyButtonState(STATE_ENABLE_AGAIN);
                    }
                }
            };
        }
        // With a delay of 0, the first tick runs as soon as the handler's queue reaches it.
        handler.postDelayed(runnable, 0);
    }

    public void delCountTime() {
        // Cancelling goes through CountTimeHandler rather than touching the handler directly, so
        // it runs on the main thread.
        Message message = Message.obtain();
        message.what = LMZHfusion.HANDLER_CODE_REGISTERPHONE_DELCOUNTTIME;
        getHandler().sendMessage(message);
    }

    public void getVerifyCode(String phone, String selectedType, VerifyCodeListener listener) {
        mListener = listener;
        // A number rejected by Utils.checkPhone stops here, and no request is sent.
        if (!Utils.checkPhone(mContext, phone))
            return;

        // bind_phone 绑定手机 unbind_phone 解除绑定手机 register 注册 reset_passwd 重置密码 login 登录
        final int type = getVerifyCodeType(selectedType);
        // type is the number from getVerifyCodeType; for example, reset_passwd becomes 3.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("type", type);
        jsonParam.put("phoneNum", phone);

        LMZHfusion.getInstance().verifyCode(jsonParam.toString(),
                new LMZHListener() {
                    // These callbacks read the mListener field, so if getVerifyCode was called
                    // again before the answer arrived, the newer listener is told; that listener
                    // must not be null.
                    @Override
                    public void onFailed(LMZHJsonParams data) {
                        LogUtil.e("---------------fail");
                        ToastUtil.show(mContext,data.ErrorMsg);
                    }

                    @Override
                    public void onSucceed(LMZHJsonParams data) {
                        ToastUtil.show(mContext, "请求验证码成功！");
                        // 开启倒计时
                        Message message= Message.obtain();
                        message.what = LMZHfusion.HANDLER_CODE_REGISTERPHONE_COUNTTIME;
                        getHandler().sendMessage(message);
                        mListener.onSuccess();
                    }
                }
        );


    }

    public void getVerifyCode(String appKey, String phone, String selectedType, VerifyCodeListener listener) {
        mListener = listener;
        if (!Utils.checkPhone(mContext, phone))
            return;

        // bind_phone 绑定手机 unbind_phone 解除绑定手机 register 注册 reset_passwd 重置密码 login 登录
        String time = "" + System.currentTimeMillis() / 1000;
        // time is the current time in whole seconds, written as a string.
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", YPSdk.get().getAppInfo().getAppId());
        params.put("device", DeviceUtil.getUniqueID(mContext));
        params.put("name", appKey);
        params.put("phone", phone);
        params.put("time", time);
        params.put("type", selectedType);
        // The sign is computed before it is added to the map, so it covers only the six other
        // fields.
        String sign = CommonRequestInfo.createSign(params);
        params.put("sign", sign);

        // mContext is cast to Activity here, so this overload needs an Activity context.
        RequestHelper.getSmsCode((Activity) mContext, params, "",
                new HttpListener<String>() {
                    @Override
                    public void onFailed(int what, Response<String> response) {
                        LogUtil.e("---------------fail");
                        ToastUtil.show(mContext, "请求验证码失败！");
                    }

                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        JSONObject json = JSONObject.parseObject(response.get());
                        int ret = json.getInteger("ret");
                        // A ret of 0 means success; any other value shows the server's msg field
                        // and starts no countdown.
                        if (ret == 0) {
                            ToastUtil.show(mContext, "请求验证码成功！");
                            //开启倒计时
                            countTime();
                            mListener.onSuccess();
                        } else {
                            ToastUtil.show(mContext, json.getString("msg"));
                        }
                    }
                }
        );

    }

    private int getVerifyCodeType(String type) {
        int verifyType = -1;
        // A switch on a null String throws, so type must not be null; unbind_phone has no case and
        // gets 2, the same as bind_phone.
        switch (type) {
            case TYPE_LOGIN:
                verifyType = 0;
                break;
            case TYPE_BIND:
                verifyType = 2;
                break;
            case TYPE_REGISTER:
                verifyType = 1;
                break;
            case TYPE_RESET_PASSWD:
                verifyType = 3;
                break;
            case Type_Forget_PASSWD:
                verifyType = 4;
                break;
            default:
                // 未知类型按绑定手机处理
                verifyType = 2;
                break;

        }
        return verifyType;
    }

    public VerifyCodeListener getListener() {
        return mListener;
    }
}
