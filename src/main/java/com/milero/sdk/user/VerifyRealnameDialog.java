/*
 * Shows a real-name verification dialog that collects a name and an ID number, signs them and
 * posts them to the server, then marks the current user as verified when the reply's "ret" is 0.
 * The three static show methods check the app config and the current user's verification flag,
 * then build the dialog with a page type. The constructor's init inflates the layout, looks up the
 * widgets, makes the dialog non-cancelable and sets the tip text by page type. It also wires the
 * cancel, submit and close handlers; for any type other than LOGIN or PAY, cancel logs out through
 * the SDK listener.
 */
package com.milero.sdk.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.bean.CommonRequestInfo;
import com.milero.sdk.bean.UserInfo;
import com.milero.sdk.cp.YPCode;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.cp.listener.YPSdkListener;
import com.milero.sdk.lib.nohttp.rest.Response;
import com.milero.sdk.listener.HttpListener;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.net.RequestHelper;
import com.milero.sdk.util.ConfigUtil;
import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.util.ToastUtil;
import com.milero.sdk.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class VerifyRealnameDialog extends Dialog {

    private View rootView;
    private Context mContext;
    private Button submitButton;
    private ImageView closeImageView;
    private EditText realNameEditText;
    private EditText idCardEditText;
    private EditText phoneEditText;
    private Button cancelButton;
    private TextView tvTitle;
    private TextView tips;
    /**
     * Page types passed to the constructor. LOGIN keeps the layout's own tip text, PAY sets a
     * fixed payment tip, and YOUKE shows the caller's tip and turns cancel into a logout.
     */
    public static final int LOGIN = 1;
    public static final int PAY = 2;
    public static final int YOUKE = 3;

    /**
     * The context must be an Activity, because the submit handler casts mContext to Activity when
     * it builds the request.
     */
    public VerifyRealnameDialog(Context context, int pageType, String loginDialogTip) {
        super(context, ResourceUtil.getStyleId(context, "ppa_waite_dialog"));
        this.mContext = context;
        init(pageType, loginDialogTip);
        setCanceledOnTouchOutside(false);

    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findViewId(String idStr) {
        if (rootView == null) {
            return null;
        } else {
            return (T) rootView.findViewById(ResourceUtil.getId(mContext, idStr));
        }
    }

    private void init(final int pageType, String loginDialogTip) {
        // rootView must be assigned before any findViewId call, since every lookup goes through
        // it.
        rootView = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(getContext(), "ppa_user_realname"), null);
        setContentView(rootView);
        tvTitle = findViewId("tv_login_title");
        tvTitle.setText("实名认证");
        idCardEditText = findViewId("et_idcard");
        realNameEditText = findViewId("et_realname");
        phoneEditText = findViewId("et_realphone");
        submitButton = findViewId("btn_confirm");
        closeImageView = findViewId("iv_close");
        cancelButton = findViewId("btn_cancel");
        tips = findViewId("tips");
        // Must run after closeImageView is looked up. With true, the close icon is hidden and the
        // back key and outside touches cannot cancel, so the buttons are the only way out.
        setIsForceRealName(true);
        switch (pageType) {
            case LOGIN:
                break;
            case PAY:
                tips.setText("根据国家相关法规，在充值前需要您进行实名认证");
                break;
            case YOUKE:
                tips.setText(loginDialogTip);
                break;
        }
        // LOGIN and PAY only dismiss; YOUKE and any other value get the logout behaviour below.
        if (pageType == LOGIN || pageType == PAY) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            cancelButton.setText("退出登录");
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before notifying, and the logout callback is skipped when no SDK
                    // listener is registered.
                    dismiss();
                    YPSdkListener sdkListener = YPSdk.get().getYPSdkListener();
                    if (sdkListener != null) {
                        sdkListener.onLogout(YPCode.CODE_SUCCESS);
                    }
                }
            });
        }

        submitButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onClickFilter(View v) {
                String idCardNo = idCardEditText.getText().toString();
                String realName = realNameEditText.getText().toString();
                phoneEditText.getText().toString();
                // && short-circuits, so the ID number is checked only when the name has passed; if
                // either check fails, no request is sent.
                if (Utils.checkRealName(mContext, realName) && Utils.checkIdCardNum(mContext, idCardNo)) {
                    Map<String, Object> requestMap = new HashMap<String, Object>();
                    requestMap.put("app_id", YPSdk.get().getAppInfo().getAppId());
                    requestMap.put("user_id", AccountManager.get().getUid());
                    requestMap.put("id_number", idCardNo);
                    requestMap.put("real_name", realName);
                    // Seconds rather than milliseconds, e.g. 12345678 ms becomes 12345.
                    requestMap.put("time", System.currentTimeMillis() / 1000);
                    // The sign is computed from the map before "sign" is added, so it never covers
                    // itself.
                    String sign = CommonRequestInfo.createSign(requestMap);
                    requestMap.put("sign", sign);
                    RequestHelper.createRealNameRequest((Activity) mContext, requestMap, "", new HttpListener<String>() {
                        @Override
                        public void onFailed(int what, Response<String> response) {
                            ToastUtil.show(mContext, "实名认证失败");
                        }

                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            JSONObject json = JSONObject.parseObject(response.get());
                            int result = json.getInteger("ret");
                            // Only ret == 0 counts as success; any other value shows the server's
                            // msg and leaves the dialog open so the user can submit again.
                            if (result == 0) {
                                dismiss();
                                ToastUtil.show(mContext, "实名认证成功");
                                // Updating the local flag makes later calls to the show methods
                                // skip the dialog for this user.
                                AccountManager.get().getUser().setIs_idauth(1);
                            } else {
                                ToastUtil.show(mContext, json.getString("msg"));
                            }
                        }
                    });
                }
            }
        });

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Drives the close icon, the back key and outside touches from one flag, so the three always
     * agree.
     */
    private void setIsForceRealName(boolean isForce) {
        closeImageView.setVisibility(isForce ? View.GONE : View.VISIBLE);
        setCancelable(!isForce);
        setCanceledOnTouchOutside(!isForce);
    }

    public static void showLoginVerifyDialog(final Activity activity) {
        // Returns without showing when the app config is not loaded or ID auth is off; a null user
        // also shows nothing.
        if (YPSdk.get().getAppInfo().getAppConfigInfo() == null || !ConfigUtil.isIdauth()) {
            return;
        }
        UserInfo userInfo = AccountManager.get().getUser();
        if (userInfo != null && userInfo.getIs_idauth() == 0) {
            new VerifyRealnameDialog(activity, LOGIN, "").show();
        }
    }

    /**
     * Returns true only when the pay dialog was shown, so the caller can hold back payment. A
     * missing user counts as not verified.
     */
    public static boolean showPayVerifyDialog(final Activity activity) {
        if (YPSdk.get().getAppInfo().getAppConfigInfo() == null) {
            return false;
        }
        boolean isVerified = false;
        UserInfo userInfo = AccountManager.get().getUser();
        // Any flag other than exactly 1 counts as unverified here, whereas the login and guest
        // paths show the dialog only when the flag is exactly 0.
        if (userInfo != null && userInfo.getIs_idauth() == 1) {
            isVerified = true;
        }
        LogUtil.e(ConfigUtil.isShowIdauthOnPay() + "");
        // Unlike the other paths, this one ignores isIdauth and depends only on the pay-time
        // setting.
        if (ConfigUtil.isShowIdauthOnPay() && !isVerified) {
            new VerifyRealnameDialog(activity, PAY, "").show();
            return true;
        }
        return false;
    }

    /**
     * Uses the same gate as the login path, but with the YOUKE type and the caller's tip text.
     */
    public static void showYoukeVerifyDialog(final Activity activity, String loginDialogTip) {
        if (YPSdk.get().getAppInfo().getAppConfigInfo() == null || !ConfigUtil.isIdauth()) {
            return;
        }
        UserInfo userInfo = AccountManager.get().getUser();
        if (userInfo != null && userInfo.getIs_idauth() == 0) {
            new VerifyRealnameDialog(activity, YOUKE, loginDialogTip).show();
        }
    }
}
