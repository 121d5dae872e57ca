/*
 * Popup for binding a phone number to the current account. The code button asks VerifyCode to send
 * a code and, on success, sets a flag. The enter button runs bind(), which requires that flag,
 * checks phone, code and password through Utils, and sends them with the user's id and tokenL to
 * LMZHfusion.bindAccount. On success the cached user is marked as bound with the new phone, and
 * the popup closes. Closing stops the VerifyCode countdown through onClose().
 */
package com.milero.sdk.view.floatview;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.lmzh.LMZHJsonParams;
import com.milero.sdk.lmzh.LMZHListener;
import com.milero.sdk.lmzh.LMZHUserInfo;
import com.milero.sdk.lmzh.LMZHfusion;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.manager.VerifyCode;
import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.ToastUtil;
import com.milero.sdk.util.Utils;

public class FloatWindowViewPersonBind extends FloatWindowViewPersonBase {

    /**
     * Tied to the code button. It is created at the end of initView, and onClose() depends on it
     * being set.
     */
    private VerifyCode mVerifyCode;

    /**
     * Once true it stays true, so later bind attempts don't need a fresh code.
     */
    private boolean isSendVerifyCodeSuccess = false;

    EditText phoneEdit, codeEdit, passwdEdit;

    public FloatWindowViewPersonBind(Context context) {
        super(context, "ppa_floatwindow_select_person_bind");
        initView();
    }


    private void bind() {
        // No bind request goes out before a code was sent successfully.
        if (!isSendVerifyCodeSuccess) {
            ToastUtil.show(mContext, "未发送验证码");
            return;
        }

        final String mobilePhoneNum = phoneEdit.getText().toString();
        final String code = codeEdit.getText().toString();
        final String passwd = passwdEdit.getText().toString();
        // The && chain stops at the first failed check, so later fields are not checked once one
        // fails.
        if (Utils.checkPhone(mContext, mobilePhoneNum) && Utils.checkVerifyCode(mContext, code) && Utils.checkPassword(mContext, passwd)) {

            JSONObject params = new JSONObject();
            LMZHUserInfo lmzhUser = AccountManager.get().getLMZHUser();
            // With no LMZH user the method returns without showing any message.
            if (lmzhUser == null) {
                return;
            }
            params.put("id", lmzhUser.getId());
            params.put("tokenL", lmzhUser.getTokenL());
            params.put("phoneNum", mobilePhoneNum);
            params.put("msgCode", code);
            params.put("password", passwd);
            LMZHfusion.getInstance().bindAccount(params.toString(), new LMZHListener() {


                @Override
                public void onFailed(LMZHJsonParams lmzhJsonParams) {
                    LogUtil.e("解除绑定fail");
                    ToastUtil.show(mContext, lmzhJsonParams.ErrorMsg);

                }

                @Override
                public void onSucceed(LMZHJsonParams lmzhJsonParams) {
                    ToastUtil.show(mContext, "绑定成功");
                    // Updating the cached user makes the next personal-center popup treat the
                    // phone as bound, so change password goes straight to the password popup.
                    AccountManager.get().getUser().setIs_bindphone(1);
                    AccountManager.get().getUser().setUser_phone(mobilePhoneNum);
                    close();
                }
            });
        }
    }

    private void getVerifyCode() {
        String userName = AccountManager.get().getUser().getUser_name();
        // The number is passed as typed; no local phone check runs before the code request.
        String mobilePhoneNum = phoneEdit.getText().toString();

        // TYPE_BIND ("bind_phone") is the code purpose sent with the request. The flag is set only
        // when sending succeeds.
        mVerifyCode.getVerifyCode(mobilePhoneNum, VerifyCode.TYPE_BIND, new VerifyCode.VerifyCodeListener() {
            @Override
            public void onSuccess() {
                isSendVerifyCodeSuccess = true;
            }
        });

    }

    private void initView() {
        phoneEdit = findView("et_phone");
        codeEdit = findView("et_verifyvode");
        passwdEdit = findView("et_pwd");


        Button codeBtn = findView("codebutton");
        Button enterBtn = findView("btn_enter");
        codeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVerifyCode();
            }
        });
        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bind();
            }
        });

        // Created after both listeners are set, with the code button passed in so VerifyCode can
        // drive it.
        mVerifyCode = new VerifyCode(mContext, codeBtn);
    }


    @Override
    void onClose() {
        mVerifyCode.delCountTime();
    }
}
