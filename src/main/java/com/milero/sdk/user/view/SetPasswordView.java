/*
 * A UserBaseView screen with one password field and an eye toggle. On enter, it sends the LMZH
 * changePwd request with the LMZH user id, the saved password and the new one. On success, it
 * stores the new password in the account database and closes the screen. The LMZH user comes from
 * AccountManager, where LoginManager puts it at login, so the request runs only after a login.
 */
package com.milero.sdk.user.view;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.config.AccountConstants;
import com.milero.sdk.config.StringConstants;
import com.milero.sdk.lmzh.LMZHJsonParams;
import com.milero.sdk.lmzh.LMZHListener;
import com.milero.sdk.lmzh.LMZHUserInfo;
import com.milero.sdk.lmzh.LMZHfusion;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.user.UserBaseView;
import com.milero.sdk.user.UserViewEnum;
import com.milero.sdk.util.ToastUtil;
import com.milero.sdk.util.Utils;

/**
 * Sets a new password for the logged-in account; the saved password stands in for the old one.
 */
public class SetPasswordView extends UserBaseView implements View.OnClickListener {

    private EditText passwordEditText;
    private CheckBox eyeCheckBox;

    public SetPasswordView(Context context) {
        super(context);
    }

    @Override
    public UserViewEnum getViewIndex() {
        return UserViewEnum.SetPasswordView;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        // The view ids are looked up in this layout, so createView has to come before the
        // findViewId calls.
        mView = createView("ppa_user_register_phone_setpassword_view");
        setTitle(StringConstants.USER_TITLE_SETPASSWORD);
        passwordEditText = findViewId("et_password");
        eyeCheckBox = findViewId("cb_eye");
        Button enterButton = findViewId("btn_enter");
        enterButton.setOnClickListener(this);
        eyeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the plain text, and unchecked masks it again.
                passwordEditText.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Guards against a second request from fast repeated taps.
        if (isDoubleClick()) return;
        final String password = passwordEditText.getText().toString();
        final LMZHUserInfo lmzhUser = AccountManager.get().getLMZHUser();
        // The button does nothing when Utils.checkPassword rejects the input or when no LMZH user
        // is stored.
        if (!Utils.checkPassword(mContext, password) || lmzhUser == null) {
            return;
        }
        final String account = lmzhUser.getAccount();
        JSONObject params = new JSONObject();
        params.put("id", lmzhUser.getId());
        // The old password is read from the saved account, because the screen does not ask the
        // user for it.
        params.put("password", AccountManager.get().getPassword(account));
        params.put("newPassword", password);
        LMZHfusion.getInstance().changePwd(params.toString(), new LMZHListener() {
            @Override
            public void onSucceed(LMZHJsonParams result) {
                ToastUtil.show(mContext, "设置成功");
                // The account name is also saved as the user name, and the type is ACCOUNT_PHONE
                // when Utils.checkPhoneEleven accepts the account, else ACCOUNT_MAIN; the time is
                // in seconds.
                AccountManager.get().saveAccount(AccountManager.get().getUid(), account, password,
                        System.currentTimeMillis() / 1000 + "", account, Utils.checkPhoneEleven(mContext, account) ? AccountConstants.ACCOUNT_PHONE : AccountConstants.ACCOUNT_MAIN);
                finish();
            }

            @Override
            public void onFailed(LMZHJsonParams result) {
                // On a failure the screen stays open, so the user can try again.
                ToastUtil.show(mContext, result.ErrorMsg);
            }
        });
    }

    @Override
    public void setView() {
    }
}
