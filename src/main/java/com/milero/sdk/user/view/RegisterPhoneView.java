/*
 * Runs the phone-number registration screen: one button requests an SMS verification code and
 * starts a resend countdown, and another submits phone, code and password for registration.
 * Network callbacks do not touch the countdown directly. They post messages to a main-looper
 * CountTimeHandler, and its handleMessage calls countTime or delCountTime. Registration goes
 * through the LMZHfusion register call, then a server register request, then an automatic login,
 * and finally closes the user activity. The isSendVerifyCodeSuccess flag connects the two buttons:
 * register refuses to run until a code request has succeeded since the last initData.
 */
package com.milero.sdk.user.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.applog.GameReportHelper;
import com.milero.sdk.bean.UserRegisterRequestInfo;
import com.milero.sdk.config.AccountConstants;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.lib.nohttp.rest.Response;
import com.milero.sdk.listener.HttpListener;
import com.milero.sdk.lmzh.LMZHJsonParams;
import com.milero.sdk.lmzh.LMZHListener;
import com.milero.sdk.lmzh.LMZHfusion;
import com.milero.sdk.manager.LoginManager;
import com.milero.sdk.net.RequestHelper;
import com.milero.sdk.user.UserActivity;
import com.milero.sdk.user.UserBaseView;
import com.milero.sdk.user.UserViewEnum;
import com.milero.sdk.user.VerifyRealnameDialog;
import com.milero.sdk.util.ConfigUtil;
import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.util.ToastUtil;
import com.milero.sdk.util.Utils;
import com.milero.sdk.view.TextViewWithoutLine;

import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

/**
 * Screen shown by UserActivity for UserViewEnum.RegisterPhoneView; it handles its own clicks and
 * switches to the login or quick/account registration screens through OnReplaceView.
 */
public class RegisterPhoneView extends UserBaseView implements View.OnClickListener {
    private EditText phoneEditText;
    private EditText verifyCodeEditText;
    private Button sendVerifyCodeButton;
    private EditText passwdEditText;
    private Button registerButton;
    private TextView backTextView;
    private TextView quickRegisterButton;
    private LinearLayout llBackLogin;

    /**
     * Set only by a successful verification-code request and cleared by initData, so register
     * works only after a code was sent on this showing of the view.
     */
    private boolean isSendVerifyCodeSuccess;
    /**
     * Created inside countTime, which runs from CountTimeHandler on the main looper, so this
     * handler is bound to the main thread as well.
     */
    private Handler handler;
    /**
     * Lazily created by getHandler; the LMZHfusion callbacks send their countdown messages here
     * instead of touching views from the callback.
     */
    private CountTimeHandler mCountTimeHandler;
    Runnable runnable;
    /**
     * Length of the resend countdown in one-second ticks.
     */
    final int COUNT_TIME = 60;
    private String smsCode = "";

    /**
     * Seconds left on the resend countdown; it goes from COUNT_TIME down to 1 and is reset to
     * COUNT_TIME when the countdown ends or is cancelled.
     */
    private int recLen = COUNT_TIME;

    /**
     * Starts or restarts the resend countdown on the handler's thread. The handler and runnable
     * are created lazily and reused; a pending tick is removed first, so a second call while a
     * countdown is running keeps a single chain.
     */
    private void countTime() {
        if (handler == null) {
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Trace with COUNT_TIME 60: the first tick runs at once and shows 59, and
                    // later ticks show 58 down to 1. The tick after that, about 59 seconds in,
                    // takes the else branch.
                    if (recLen > 1) {
                        recLen--;
                        setVerifyButtonState(VerifyButtonState.STATE_INVALID);
                        sendVerifyCodeButton.setText(String.format(Locale.CHINESE, "重新发送 (%dS)", recLen));
                        // Re-posts the same runnable, so only one tick is ever pending per chain.
                        handler.postDelayed(this, 1000);
                    } else {
                        // Resets the counter so the next code request starts a full countdown
                        // again.
                        recLen = COUNT_TIME;
                        setVerifyButtonState(VerifyButtonState.STATE_ENABLE_AGAIN);
                    }
                }
            };
        }
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 0);
    }

    /**
     * Stops the countdown and resets the button to its initial "send" state. Nulling handler and
     * runnable makes the next countTime build fresh ones; recLen is reset too, so a new countdown
     * starts from COUNT_TIME again.
     */
    private void delCountTime() {
        setVerifyButtonState(VerifyButtonState.STATE_ENABLE);
        recLen = COUNT_TIME;
        // runnable and handler are always created together in countTime, so a non-null runnable
        // means handler is non-null too.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
            handler = null;
        }
    }

    public RegisterPhoneView(Context context) {
        super(context);
    }

    public RegisterPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegisterPhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public UserViewEnum getViewIndex() {
        return UserViewEnum.RegisterPhoneView;
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        // Inflates the layout by resource name; every findViewId below looks up children of that
        // layout by id name.
        mView = createView("ppa_user_register_phone_view");

        phoneEditText = findViewId("et_phone");
        verifyCodeEditText = findViewId("et_verifyvode");
        passwdEditText = findViewId("et_passwd");
        registerButton = findViewId("btn_register");
        TextViewWithoutLine quickRegisterTextView = findViewId("tv_quick_register");
        TextViewWithoutLine accountRegisterTextView = findViewId("tv_account_register");
        sendVerifyCodeButton = findViewId("btn_find_account_pas");
        TextViewWithoutLine backToLoginTextView = findViewId("tv_back_to_login");
        llBackLogin = findViewId("ll_back_to_login");

        // The quick and account registration links both open RegisterQuickView, and onClick passes
        // a different data string to pick its mode.
        registerButton.setOnClickListener(this);
        sendVerifyCodeButton.setOnClickListener(this);
        llBackLogin.setOnClickListener(this);
        quickRegisterTextView.setOnClickListener(this);
        accountRegisterTextView.setOnClickListener(this);
    }

    /**
     * Sends an SMS code request for the typed phone number. On success it marks the code as sent
     * and asks CountTimeHandler to start the countdown. On failure it only shows the returned
     * error message.
     */
    private void getVerifyCode() {
        if (!ConfigUtil.isAllowRegister(mContext)) {
            ToastUtil.show(mContext, "您正在使用模拟器，无法发送注册验证码！");
            return;
        }

        // Stops silently here if the phone number does not pass Utils.checkPhone.
        if (!Utils.checkPhone(mContext, phoneEditText.getText().toString())) return;
        String phoneNum = phoneEditText.getText().toString();
        JSONObject object = new JSONObject();
        // A type of 1 is the value both requests in this view send for phone registration.
        object.put("type", 1);
        object.put("phoneNum", phoneNum);

        LMZHfusion.getInstance().verifyCode(object.toString(), new LMZHListener() {
            @Override
            public void onSucceed(LMZHJsonParams result) {
                ToastUtil.show(mContext, "请求验证码成功！");
                isSendVerifyCodeSuccess = true;
                Message msg = Message.obtain();
                msg.what = LMZHfusion.HANDLER_CODE_REGISTERPHONE_COUNTTIME;
                // Routed through the main-looper handler, so countTime builds its Handler and
                // updates the button on the main thread.
                getHandler().sendMessage(msg);
            }

            @Override
            public void onFailed(LMZHJsonParams result) {
                LogUtil.e("---------------fail");
                ToastUtil.show(mContext, result.ErrorMsg);
            }
        });
    }

    /**
     * Registers in three chained steps. The LMZHfusion register call returns the account name in
     * its Extra JSON. That account and the password go into a server register request. A ret of 0
     * then triggers a phone-type login, after which the real-name dialog is shown and the activity
     * finishes.
     */
    private void register() {
        if (!ConfigUtil.isAllowRegister(mContext)) {
            ToastUtil.show(mContext, "您正在使用模拟器，无法注册！");
            return;
        }

        // Guard that requires a successful code request before any field validation.
        if (!isSendVerifyCodeSuccess) {
            ToastUtil.show(mContext, "未发送验证码成功");
            return;
        }

        // Phone, password and code are checked in that order, and the first failing check ends the
        // method.
        if (!Utils.checkPhone(mContext, phoneEditText.getText().toString()))
            return;
        else if (!Utils.checkPassword(mContext, passwdEditText.getText().toString()))
            return;
        else if (!Utils.checkVerifyCode(mContext, verifyCodeEditText.getText().toString()))
            return;

        String phoneNum = phoneEditText.getText().toString();
        final String passwordPar = passwdEditText.getText().toString();
        String verifyCode = verifyCodeEditText.getText().toString();
        JSONObject object = new JSONObject();
        object.put("type", 1);
        object.put("phoneNum", phoneNum);
        object.put("msgCode", verifyCode);
        object.put("password", passwordPar);

        LMZHfusion.getInstance().register(object.toString(), new LMZHListener() {
            @Override
            public void onSucceed(LMZHJsonParams result) {
                // Cancels the countdown and restores the send button before the server request is
                // made.
                Message msg = Message.obtain();
                msg.what = LMZHfusion.HANDLER_CODE_REGISTERPHONE_DELCOUNTTIME;
                getHandler().sendMessage(msg);

                String extra = result.Extra;
                // The Extra field is expected to be a JSON object holding an "Account" key; that
                // value, not the typed phone number, is the account used for the server request
                // and the login.
                JSONObject extraObject = JSONObject.parseObject(extra);
                final String account = extraObject.getString("Account");

                Map<String, Object> params = UserRegisterRequestInfo.buildParames(mContext, account + "", passwordPar);

                // mContext must be an Activity here, and later a UserActivity, because of the
                // casts below.
                RequestHelper.createRegisterRequest((Activity) mContext, params, passwordPar, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) throws JSONException {
                        JSONObject object = JSONObject.parseObject(response.get());
                        int ret = object.getInteger("ret");
                        // Only a ret of 0 counts as success; any other value shows the server's
                        // msg text.
                        if (ret == 0) {
                            GameReportHelper.onEventRegister("phone", true);
                            LoginManager.get().doLogin((Activity) mContext, account, passwordPar, AccountConstants.ACCOUNT_PHONE, LoginManager.LOGIN_TAG_REGISTER_TO_LOGIN, new LoginManager.LoginListener() {
                                @Override
                                public void onComplete(boolean success) {
                                    if (success) {
                                        // The dialog is shown on the game's activity from YPSdk,
                                        // since the user activity is finished on the next line.
                                        VerifyRealnameDialog.showLoginVerifyDialog(YPSdk.get().getGameActivity());
                                        ((UserActivity) mContext).finishActivity();
                                    }
                                }
                            });
                        } else {
                            LogUtil.e("---------------fail:---" + object.getString("msg"));
                            ToastUtil.show(mContext, object.getString("msg"));
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                    }
                });
            }

            @Override
            public void onFailed(LMZHJsonParams result) {
                LogUtil.e("---------------fail");
                ToastUtil.show(mContext, result.ErrorMsg);
            }
        });
    }

    @Override
    public CountTimeHandler getHandler() {
        // Creates the handler on first use and returns the same instance afterwards, so all
        // countdown messages go to one main-looper handler.
        if (mCountTimeHandler == null) {
            mCountTimeHandler = new CountTimeHandler();
        }
        return mCountTimeHandler;
    }

    @Override
    public void onClick(View v) {
        // Clicks the base class reports as double clicks are dropped before any action runs.
        if (isDoubleClick()) return;
        int id = v.getId();

        // View ids are matched by resource name through getViewId, not by compile-time R
        // constants.
        if (id == getViewId("btn_register")) {
            register();
        } else if (id == getViewId("btn_find_account_pas")) {
            getVerifyCode();
        } else if (id == getViewId("ll_back_to_login")) {
            ((UserActivity) mContext).OnReplaceView(UserViewEnum.LoginView, null);
        } else if (id == getViewId("tv_quick_register")) {
            ((UserActivity) mContext).OnReplaceView(UserViewEnum.RegisterQuickView, "QuickRegister");
        } else if (id == getViewId("tv_account_register")) {
            ((UserActivity) mContext).OnReplaceView(UserViewEnum.RegisterQuickView, "AccountRegister");
        }
    }

    @Override
    public void initData() {
        // Resets the code-sent flag and clears the phone and code fields, so each new showing
        // needs a fresh code request. The send button goes back to its initial state.
        this.isSendVerifyCodeSuccess = false;
        this.smsCode = "";

        phoneEditText.setText("");
        verifyCodeEditText.setText("");
        // This sets only the button appearance; a countdown still pending keeps ticking until
        // delCountTime runs.
        setVerifyButtonState(VerifyButtonState.STATE_ENABLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending countdown tick when the view is destroyed.
        delCountTime();
    }

    /**
     * Bound to the main looper whichever thread creates it, so handleMessage and the countdown
     * code it calls run on the main thread.
     */
    public class CountTimeHandler extends Handler {
        public CountTimeHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message code other than the two countdown codes is ignored.
            if (msg.what == LMZHfusion.HANDLER_CODE_REGISTERPHONE_COUNTTIME) {
                countTime();
            } else if (msg.what == LMZHfusion.HANDLER_CODE_REGISTERPHONE_DELCOUNTTIME) {
                delCountTime();
            }
        }
    }

    /**
     * Int states understood by setVerifyButtonState; a value outside these three changes nothing.
     */
    interface VerifyButtonState {
        int STATE_ENABLE = 0;
        int STATE_INVALID = 1;
        int STATE_ENABLE_AGAIN = 2;
    }

    /**
     * 设置当前的发送验证码按钮状态
     *
     * @param state {@link VerifyButtonState}
     */
    public void setVerifyButtonState(int state) {
        // STATE_ENABLE and STATE_ENABLE_AGAIN share a background and enabled state and differ only
        // in the button text.
        if (state == VerifyButtonState.STATE_ENABLE) {
            sendVerifyCodeButton.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "ppa_pay_exit_left_bg"));
            sendVerifyCodeButton.setEnabled(true);
            sendVerifyCodeButton.setText("发送验证码");
            sendVerifyCodeButton.setTextColor(mContext.getResources().getColor(ResourceUtil.getColorId(mContext, "ppa_white")));
        } else if (state == VerifyButtonState.STATE_INVALID) {
            // Text is left unchanged here; the countdown tick sets the remaining-seconds label
            // right after calling this.
            sendVerifyCodeButton.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "ppa_verifycode_btn_gray_bg"));
            sendVerifyCodeButton.setEnabled(false);
            sendVerifyCodeButton.setTextColor(mContext.getResources().getColor(ResourceUtil.getColorId(mContext, "ppa_box_line_color")));
        } else if (state == VerifyButtonState.STATE_ENABLE_AGAIN) {
            sendVerifyCodeButton.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "ppa_pay_exit_left_bg"));
            sendVerifyCodeButton.setEnabled(true);
            sendVerifyCodeButton.setText("重新发送");
            sendVerifyCodeButton.setTextColor(ResourceUtil.getColorId(mContext, "ppa_button_font_color"));
            sendVerifyCodeButton.setTextColor(mContext.getResources().getColor(ResourceUtil.getColorId(mContext, "ppa_white")));
        }
    }

    @Override
    public void setView() {

    }
}
