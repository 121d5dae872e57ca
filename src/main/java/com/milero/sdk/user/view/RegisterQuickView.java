/*
 * Handles account-and-password registration in two modes, chosen by a data string. "QuickRegister"
 * fills in a random 6-letter account and an 8-character password. "AccountRegister" clears both
 * fields so the user can type them. A link swaps the mode by storing the other string in mData and
 * re-running setData. Registration requires the agreement checkbox, then goes through the
 * LMZHfusion register call, a server register request and an automatic main-account login. A
 * successful login takes a screenshot, closes the activity and shows the real-name dialog on the
 * game activity.
 */
package com.milero.sdk.user.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.manager.LoginManager;
import com.milero.sdk.net.RequestHelper;
import com.milero.sdk.user.UserActivity;
import com.milero.sdk.user.UserBaseView;
import com.milero.sdk.user.UserViewEnum;
import com.milero.sdk.user.UserWebViewActivity;
import com.milero.sdk.user.VerifyRealnameDialog;
import com.milero.sdk.util.ConfigUtil;
import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.ToastUtil;
import com.milero.sdk.util.Utils;
import com.milero.sdk.util.screenshot.ScreenShotUtil;
import com.milero.sdk.view.TextViewWithoutLine;

import java.security.SecureRandom;
import java.util.Map;

import org.json.JSONException;

/**
 * Screen shown by UserActivity for UserViewEnum.RegisterQuickView; the phone registration screen
 * opens it with "QuickRegister" or "AccountRegister" as its data.
 */
public class RegisterQuickView extends UserBaseView implements View.OnClickListener {
    private TextView accountTextView;
    private TextView backTextView;
    private EditText passwordEditText;
    private Button registerButton;
    private TextView refreshTextView, phoneRegisterTextView;
    TextViewWithoutLine otherRegisterTextView;
    private LinearLayout llBackLogin;
    private CheckBox eyeCheckBox;
    private CheckBox protocolCheckBox;
    private TextView protocolText;
    final String TEXT_CUTSCREEN = "截屏保存";
    final String TEXT_REFRESH_ACCOUNT = "刷新账号";

    public RegisterQuickView(Context context) {
        super(context);
    }

    public RegisterQuickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegisterQuickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RegisterQuickView(Context context, AttributeSet attrs, String data) {
        super(context, attrs, data);
    }

    @Override
    public UserViewEnum getViewIndex() {
        return UserViewEnum.RegisterQuickView;
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        // Inflates the quick-register layout by resource name; the findViewId calls below find its
        // children by id name.
        mView = createView("ppa_user_register_quick_view");

        passwordEditText = findViewId("et_password");
        accountTextView = findViewId("et_account");
        refreshTextView = findViewId("tv_refresh_account");
        TextViewWithoutLine backToLoginTextView = findViewId("tv_back_to_login");
        llBackLogin = findViewId("ll_back_to_login");
        registerButton = findViewId("btn_enter");
        TextViewWithoutLine phoneRegisterView = findViewId("tv_phone_register");
        this.otherRegisterTextView = findViewId("tv_other_register");
        this.otherRegisterTextView.setOnClickListener(this);
        protocolCheckBox = findViewId("cb_select");
        TextViewWithoutLine tvProtocol = findViewId("tv_service_detail");
        eyeCheckBox = findViewId("cb_eye");

        refreshTextView.setText(TEXT_REFRESH_ACCOUNT);
        refreshTextView.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        llBackLogin.setOnClickListener(this);
        phoneRegisterView.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);

        // The password starts out visible, which matches the eye checkbox that generaAccount
        // checks.
        passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        eyeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads isChecked from the box itself, which always equals the listener's
                // isChecked argument. Checked shows the password in plain text and unchecked masks
                // it.
                if (eyeCheckBox.isChecked()) {
                    passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        // setData runs here only for the two known mode strings; any other registerType leaves the
        // fields as the layout defines them.
        if (registerType.equals("AccountRegister") || registerType.equals("QuickRegister")) {
            setData(registerType);
        }
    }

    /**
     * Clears both fields and checks both boxes. Checking the eye box fires its listener if its
     * state changes, which makes the password visible.
     */
    public void generaAccount() {
        passwordEditText.setText("");
        accountTextView.setText("");
        protocolCheckBox.setChecked(true);
        eyeCheckBox.setChecked(true);
    }


    @Override
    public void onClick(View v) {
        if (isDoubleClick()) return;
        int id = v.getId();

        if (id == getViewId("tv_refresh_account")) {
            // The refresh button has no action here
        } else if (id == getViewId("ll_back_to_login")) {
            ((UserActivity) mContext).OnReplaceView(UserViewEnum.LoginView, null);
        } else if (id == getViewId("btn_enter")) {
            register();
        } else if (id == getViewId("tv_other_register")) {
            // Swaps between the two modes, and setData then applies the new one. Switching to
            // quick mode generates a new random account and password each time.
            if (mData == "AccountRegister") {
                mData = "QuickRegister";
            } else if (mData == "QuickRegister") {
                mData = "AccountRegister";
            }
            setData(mData);
        } else if (id == getViewId("tv_phone_register")) {
            ((UserActivity) mContext).OnReplaceView(UserViewEnum.RegisterPhoneView, null);
        } else if (id == getViewId("tv_service_detail")) {
            // Opens the user agreement page bundled in the app's assets in UserWebViewActivity.
            Intent intent = UserWebViewActivity.createIntent(mContext, "file:///android_asset/用户协议.html", "用户协议");
            mContext.startActivity(intent);
        }
    }

    /**
     * Checks run in order: agreement box, whether registration is allowed, then password format.
     * Only the password is validated here; the account text is sent as typed or generated.
     */
    public void register() {
        if (!protocolCheckBox.isChecked()) {
            ToastUtil.show(mContext, "请勾选同意用户协议");
            return;
        }

        if (!ConfigUtil.isAllowRegister(mContext)) {
            ToastUtil.show(mContext, "您正在使用模拟器，无法进行注册！");
            return;
        }

        final String passwordPar = passwordEditText.getText().toString();
        final String accountText = accountTextView.getText().toString();
        if (!Utils.checkPassword(mContext, passwordPar)) {
            return;
        }

        JSONObject object = new JSONObject();
        // A type of 0 is the value this view sends for account registration, where the phone view
        // sends 1.
        object.put("type", 0);
        object.put("account", accountText);
        object.put("password", passwordPar);

        LMZHfusion.getInstance().register(object.toString(), new LMZHListener() {
            @Override
            public void onSucceed(LMZHJsonParams result) {
                String extra = result.Extra;
                JSONObject extraObject = JSONObject.parseObject(extra);
                // The account used for the server request and the login is the "Account" value in
                // Extra, which can differ from the text that was sent.
                final String account = extraObject.getString("Account");

                Map<String, Object> params = UserRegisterRequestInfo.buildParames(mContext, account + "", passwordPar);

                RequestHelper.createRegisterRequest((Activity) mContext, params, passwordPar, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) throws JSONException {
                        JSONObject object = JSONObject.parseObject(response.get());
                        int ret = object.getInteger("ret");
                        // Only ret 0 leads to a login, which uses the main account type; other
                        // values show the server's msg text.
                        if (ret == 0) {
                            GameReportHelper.onEventRegister("quick", true);
                            LoginManager.get().doLogin((Activity) mContext, account, passwordPar, AccountConstants.ACCOUNT_MAIN, LoginManager.LOGIN_TAG_REGISTER_TO_LOGIN, new LoginManager.LoginListener() {
                                @Override
                                public void onComplete(boolean success) {
                                    if (success) {
                                        // The screenshot step runs only after a successful login.
                                        cutscreen();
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
                        // On a failed HTTP request the temporary account kept by AccountManager is
                        // set to empty and the refresh link is shown.
                        LogUtil.dwithLine("quick login fail");
                        AccountManager.get().setTempAccount("");
                        refreshTextView.setVisibility(VISIBLE);
                    }
                });
            }

            @Override
            public void onFailed(LMZHJsonParams result) {
                // A failed register call is logged and its error message is shown as a toast; no
                // field is changed.
                LogUtil.dwithLine(result.ErrorMsg);
                ToastUtil.show(mContext, result.ErrorMsg);
            }
        });
    }

    /**
     * The screenshot is taken before finish so the activity is still on screen. The real-name
     * dialog then goes to the game activity, which remains after the user activity closes.
     */
    private void cutscreen() {
        ScreenShotUtil.cutScreen((UserActivity) mContext);
        ((Activity) mContext).finish();
        VerifyRealnameDialog.showLoginVerifyDialog(YPSdk.get().getGameActivity());
    }

    @Override
    public void setData(Object data) {
        // The mode is chosen from data.toString(), so data must not be null. Any string other than
        // the two mode names changes no fields but is still stored in mData.
        if (data.toString().equals("AccountRegister")) {
            passwordEditText.setText("");
            accountTextView.setText("");
            otherRegisterTextView.setText("游客注册");
        } else if (data.toString().equals("QuickRegister")) {
            // Gives a 6-letter lowercase account and an 8-character lowercase-and-digit password,
            // that is 26^6 = 308,915,776 and 36^8 = 2,821,109,907,456 possible values.
            accountTextView.setText(generaString("abcdefghijklmnopqrstuvwxyz", 6));
            passwordEditText.setText(generaString("abcdefghijklmnopqrstuvwxyz0123456789", 8));
            otherRegisterTextView.setText("账号注册");
        }
        // mData stores the current mode, which the tv_other_register click reads to choose the
        // next one.
        mData = data;
    }

    /**
     * Builds num characters, each drawn independently and uniformly from str using SecureRandom. A
     * num of 0 returns an empty string, and an empty str with num above 0 throws
     * IllegalArgumentException from nextInt.
     */
    private String generaString(String str, int num) {
        SecureRandom random = new SecureRandom();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < num; i++) {
            result.append(str.charAt(random.nextInt(str.length())));
        }
        return result.toString();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setView() {

    }
}
