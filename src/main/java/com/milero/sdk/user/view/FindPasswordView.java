/*
 * Lets a user reset a password with an SMS code. initView prefills the account from the first
 * saved account, and the phone too when that account passes the eleven-digit check. The send
 * button asks VerifyCode for a forget-password code and sets a flag on success. Submit validates
 * the fields and sends them to LMZHfusion.forgetPwd. On success it stops the countdown, saves the
 * new password for the current user and switches the UserActivity back to the login view; initView
 * must run before initData, which uses the views and mVerifyCode it creates.
 */
package com.milero.sdk.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.bean.UserInfo;
import com.milero.sdk.config.AccountConstants;
import com.milero.sdk.lmzh.LMZHJsonParams;
import com.milero.sdk.lmzh.LMZHListener;
import com.milero.sdk.lmzh.LMZHfusion;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.manager.VerifyCode;
import com.milero.sdk.user.UserActivity;
import com.milero.sdk.user.UserBaseView;
import com.milero.sdk.user.UserViewEnum;
import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.ToastUtil;
import com.milero.sdk.util.Utils;
import com.milero.sdk.view.TextViewWithoutLine;

import java.util.List;

public class FindPasswordView extends UserBaseView implements View.OnClickListener {

    private String smsCode = "";

    private EditText accountEditText;
    private EditText mobileEditText;
    private EditText passwdEditText;
    private EditText verifyCodeEditText;

    private Button sendVerifyCodeButton;
    private Button findButton;
    private TextViewWithoutLine backTextView;
    private LinearLayout llBackLogin;

    private VerifyCode mVerifyCode;

    /**
     * Set only by VerifyCode's success callback and cleared by initData; modify refuses to submit
     * while it is false.
     */
    private boolean isSendVerifyCodeSuccess = false;

    public FindPasswordView(Context context) {
        super(context);
    }

    public FindPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initData() {
        isSendVerifyCodeSuccess = false;
        smsCode = "";
        verifyCodeEditText.setText("");
        // Re-enables the send button and clears the code, so a fresh code must be sent before the
        // next submit.
        mVerifyCode.setVerifyButtonState(VerifyCode.STATE_ENABLE);
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        mView = createView("ppa_user_findpassword_view");
        setTitle("重置密码");
        accountEditText= findViewId("et_account");
        mobileEditText = findViewId("et_mobile");
        // Only the first saved account is used; an empty list leaves both fields blank.
        List<String> accounts = AccountManager.get().getAccounts();
        if (accounts.size() > 0) {
            String account = accounts.get(0);
            accountEditText.setText(account);
            if (Utils.checkPhoneEleven(context, account)){
                mobileEditText.setText(account);
            }
        }
        passwdEditText = findViewId("et_password");
        verifyCodeEditText = findViewId("et_verifyvode");

        sendVerifyCodeButton = findViewId("btn_find_account_pas");
        findButton = findViewId("btn_enter");
        backTextView = findViewId("tv_back_to_login");

        findButton.setOnClickListener(this);
        sendVerifyCodeButton.setOnClickListener(this);
        backTextView.setOnClickListener(this);

        // VerifyCode is given the send button so it can change the button's state itself.
        mVerifyCode = new VerifyCode(mContext, sendVerifyCodeButton);
    }

    private void getVerifyCode(){
        String mobileNum = mobileEditText.getText().toString();
        // The raw mobile text is handed over without a local check; the flag is only set if
        // VerifyCode reports success.
        mVerifyCode.getVerifyCode(mobileNum, VerifyCode.Type_Forget_PASSWD, new VerifyCode.VerifyCodeListener() {
            @Override
            public void onSuccess() {
                isSendVerifyCodeSuccess = true;
            }
        });
    }

    private void modify() {
        // Checks run in order and return at the first failure: code-sent flag, then account,
        // phone, password and code.
        if (!isSendVerifyCodeSuccess){
            ToastUtil.show(mContext, "未发送验证码成功");
            return;
        }
        if (!Utils.checkAccount(mContext, accountEditText.getText().toString())) return;
        if (!Utils.checkPhone(mContext, mobileEditText.getText().toString())) return;
        if (!Utils.checkPassword(mContext, passwdEditText.getText().toString())) return;
        if (!Utils.checkVerifyCode(mContext, verifyCodeEditText.getText().toString())) return;
        final String account = accountEditText.getText().toString();
        final String phone = mobileEditText.getText().toString();
        final String verifyCode = verifyCodeEditText.getText().toString();
        final String password = passwdEditText.getText().toString();

        // These key names are what forgetPwd receives as its JSON string.
        JSONObject jo = new JSONObject();
        jo.put("account",account);
        jo.put("phoneNum",phone);
        jo.put("newPassword",password);
        jo.put("msgCode",verifyCode);
        LMZHfusion.getInstance().forgetPwd(jo.toString(), new LMZHListener() {
            @Override
            public void onSucceed(LMZHJsonParams rspData) {
                ToastUtil.show(mContext, "修改成功");
                // Requires the hosting context to be a UserActivity, or this cast throws.
                UserActivity activity = (UserActivity) mContext;
                mVerifyCode.delCountTime();
                UserInfo userInfo = AccountManager.get().getUser();
                // Saved only when a logged-in user with a non-null id exists; the typed account is
                // stored as both account and name, with a timestamp in seconds.
                if (userInfo != null && userInfo.getUser_id() != null) {
                    String time = System.currentTimeMillis() / 1000 + "";
                    AccountManager.get().saveAccount(userInfo.getUser_id(), account, password, time, account, AccountConstants.ACCOUNT_MAIN);
                }
                activity.OnReplaceView(UserViewEnum.LoginView, "");
            }

            @Override
            public void onFailed(LMZHJsonParams rspData) {
                LogUtil.e("---------------fail");
                // On failure the code-sent flag stays true, so the user can correct the fields and
                // resubmit without requesting a new code.
                ToastUtil.show(mContext,rspData.ErrorMsg);
            }
        });

    }


    /**
     * 处理重置密码、发送验证码和返回登录界面的点击。
     * */
    @Override
    public void onClick(View v) {
        // Repeated taps within the base class's double-click window are ignored for all three
        // buttons.
        if (isDoubleClick()) {
            return;
        }
        // Matches ids resolved by resource name, because the layout is looked up by name rather
        // than through R constants.
        int vid = v.getId();
        if (vid == getViewId("btn_enter")) {
            modify();
        } else if(vid == getViewId("btn_find_account_pas")){
            getVerifyCode();
        } else if (vid == getViewId("tv_back_to_login")) {
            ((UserActivity) mContext).OnReplaceView(UserViewEnum.LoginView, null);
        }
    }

    @Override
    public void setView() {

    }

    @Override
    public UserViewEnum getViewIndex() {
        return UserViewEnum.FindPasswordView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep running after the view is destroyed.
        mVerifyCode.delCountTime();
    }
}
