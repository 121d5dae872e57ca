/*
 * Popup for changing the account password. The user enters the old and the new password; both are
 * checked with Utils.checkPassword, and modify() sends them with the LMZH user id to
 * LMZHfusion.changePwd. On success the saved account entry is rewritten with the new password and
 * the current time in seconds, and the popup closes. On failure the server's ErrorMsg is shown.
 * The layout's phone row is hidden.
 */
package com.milero.sdk.view.floatview;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.bean.UserInfo;
import com.milero.sdk.config.AccountConstants;
import com.milero.sdk.lmzh.LMZHJsonParams;
import com.milero.sdk.lmzh.LMZHListener;
import com.milero.sdk.lmzh.LMZHUserInfo;
import com.milero.sdk.lmzh.LMZHfusion;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.ToastUtil;
import com.milero.sdk.util.Utils;

public class FloatWindowViewPersonPwd extends FloatWindowViewPersonBase {

    private EditText passwordEdit;
    /**
     * The old password is typed into the field with id "et_verifyvode" in this layout.
     */
    private EditText oldPsdEditText;

    /**
     * Set to true by FloatWindowViewPersonPwdVerifyListener.
     */
    boolean isSendVerifyCodeSuccess = false;

    public FloatWindowViewPersonPwd(Context context) {
        super(context, "ppa_floatwindow_select_person_password");
        initView();
    }

    private void initView() {
        TextView phone = findView("phone");
        passwordEdit = findView("et_password");
        oldPsdEditText = findView("et_verifyvode");

        Button enterBtn = findView("btn_enter");

        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modify();
            }
        });

        // Hides the layout's "text" and "phone" views; INVISIBLE keeps their space.
        findView("text").setVisibility(View.INVISIBLE);
        findView("phone").setVisibility(View.INVISIBLE);
    }

    private void modify() {
        String passwordStr = passwordEdit.getText().toString();
        String oldPasswordStr = oldPsdEditText.getText().toString();

        // The new password is checked before the old one; the first check that fails ends the
        // method.
        if (!Utils.checkPassword(mContext, passwordStr)) {
            return;
        }

        if (!Utils.checkPassword(mContext, oldPasswordStr)) {
            return;
        }

        final String oldPwd = oldPsdEditText.getText().toString();
        final String newPwd = passwordEdit.getText().toString();


        LMZHUserInfo lmzhUser = AccountManager.get().getLMZHUser();
        // With no LMZH user the method returns without a request or a message.
        if (lmzhUser == null) {
            return;
        }

        JSONObject params = new JSONObject();
        params.put("id", lmzhUser.getId());
        params.put("password", oldPwd);
        params.put("newPassword", newPwd);
        LMZHfusion.getInstance().changePwd(params.toString(), new LMZHListener() {

            @Override
            public void onFailed(LMZHJsonParams lmzhJsonParams) {
                LogUtil.e("---------------fail");
                ToastUtil.show(mContext, lmzhJsonParams.ErrorMsg);

            }

            @Override
            public void onSucceed(LMZHJsonParams lmzhJsonParams) {
                ToastUtil.show(mContext, "修改成功");
                UserInfo user = AccountManager.get().getUser();
                // Saves only when a cached user with a user id exists. Example: at 1700000000123
                // ms the stored timestamp string is "1700000000".
                if (user != null && user.getUser_id() != null) {
                    AccountManager.get().saveAccount(user.getUser_id(), user.getUser_name(), newPwd,
                            "" + System.currentTimeMillis() / 1000, user.getUser_name(), AccountConstants.ACCOUNT_MAIN);
                }

                close();
            }
        });
    }

    /**
     * Nothing needs releasing when this popup is dismissed.
     */
    @Override
    void onClose() {

    }
}
