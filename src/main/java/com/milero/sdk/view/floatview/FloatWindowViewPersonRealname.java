/*
 * Popup for real-name verification. The confirm button checks the name and ID number, then sends
 * them with the LMZH user's userId, token, id and tokenL, plus cardType 1, to
 * LMZHfusion.realNameVerify. On success the cached user is marked authenticated and the popup
 * closes. A second request is then built through RequestHelper, carrying the app id, uid, the
 * entered values, a seconds timestamp, the verify request body as tpf_res and a sign computed over
 * those fields.
 */
package com.milero.sdk.view.floatview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.bean.CommonRequestInfo;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.lmzh.LMZHJsonParams;
import com.milero.sdk.lmzh.LMZHListener;
import com.milero.sdk.lmzh.LMZHUserInfo;
import com.milero.sdk.lmzh.LMZHfusion;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.net.RequestHelper;
import com.milero.sdk.user.OnNoDoubleClickListener;
import com.milero.sdk.util.ToastUtil;
import com.milero.sdk.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class FloatWindowViewPersonRealname extends FloatWindowViewPersonBase {
    private EditText nameEdit, idcardEdit;

    public FloatWindowViewPersonRealname(Context context) {
        super(context, "ppa_floatwindow_select_person_realname");
        initView();
    }

    @Override
    void onClose() {

    }

    private void initView() {
        nameEdit = findView("et_realname");
        idcardEdit = findView("et_idcard");

        Button confirm = findView("btn_confirm");
        // Taps reach onClickFilter through OnNoDoubleClickListener.
        confirm.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onClickFilter(View v) {
                final String idcard = idcardEdit.getText().toString();
                final String name = nameEdit.getText().toString();
                if (!Utils.checkRealName(mContext, name)) {
                    return;
                }

                if (!Utils.checkIdCardNum(mContext, idcard)) {
                    return;
                }

                // Read without a null check, so a missing LMZH user throws NullPointerException at
                // the first getter below.
                LMZHUserInfo lmzhUserInfo = AccountManager.get().getLMZHUser();

                JSONObject params = new JSONObject();
                params.put("userId", lmzhUserInfo.getUserId());
                params.put("token", lmzhUserInfo.getToken());
                params.put("id", lmzhUserInfo.getId());
                params.put("tokenL", lmzhUserInfo.getTokenL());
                params.put("idCard", idcard);
                params.put("realName", name);
                params.put("cardType", 1);
                // Keeps the exact JSON sent for verification so the follow-up request can echo it
                // as tpf_res.
                final String tpfRes = params.toString();
                LMZHfusion.getInstance().realNameVerify(params.toString(), new LMZHListener() {
                    @Override
                    public void onFailed(LMZHJsonParams lmzhJsonParams) {
                        ToastUtil.show(mContext, lmzhJsonParams.ErrorMsg);
                    }

                    @Override
                    public void onSucceed(LMZHJsonParams lmzhJsonParams) {

                        ToastUtil.show(mContext, "实名认证成功");
                        // Marking the user authenticated hides the auth entry in the next menu and
                        // leaves only change password in the personal popup.
                        AccountManager.get().getUser().setIs_idauth(1);
                        close();

                        Map<String, Object> map = new HashMap<String, Object>();

                        map.put("app_id", YPSdk.get().getAppInfo().getAppId());
                        map.put("user_id", AccountManager.get().getUid());
                        // These values are read again from the edit fields instead of the captured
                        // locals; both hold the same text unless the fields were edited in
                        // between.
                        map.put("id_number", idcardEdit.getText().toString());
                        map.put("real_name", nameEdit.getText().toString());
                        long time = System.currentTimeMillis() / 1000;
                        map.put("time", time);
                        map.put("tpf_res", tpfRes);
                        // The sign is computed before it is added to the map, so it covers every
                        // other field but not itself.
                        String sign = CommonRequestInfo.createSign(map);
                        map.put("sign", sign);
                        RequestHelper.createRealNameRequest((Activity)mContext, map, "", null);
                    }
                });
            }
        });
    }
}
