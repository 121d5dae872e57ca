/*
 * Builds the account login screen, lets the user fill the name and password fields from saved
 * accounts, and turns its buttons into login, register, password-recovery and third-party-client
 * actions. initView inflates the layout and wires every clickable view to the single onClick,
 * which dispatches by resource id. initData then prefills the first saved account, and the
 * pull-down icon opens a popup listing all saved accounts. A successful login shows a real-name
 * dialog on the game activity and closes the hosting UserActivity, so mContext must be a
 * UserActivity.
 */
package com.milero.sdk.user.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.milero.sdk.config.AccountConstants;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.manager.LoginManager;
import com.milero.sdk.user.UserActivity;
import com.milero.sdk.user.UserBaseView;
import com.milero.sdk.user.UserViewEnum;
import com.milero.sdk.user.VerifyRealnameDialog;
import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.util.SystemUtils;
import com.milero.sdk.util.ToastUtil;
import com.milero.sdk.util.Utils;
import com.milero.sdk.util.ViewUtil;
import com.milero.sdk.view.TextViewWithoutLine;

import java.util.List;

public class LoginView extends UserBaseView implements View.OnClickListener {

    private EditText etUserName;
    private EditText etPassword;
    private Button btnLogin;
    private CheckBox cbEye;
    private Button btnFind;
    private ImageView ivMoreAccount;
    /**
     * Replaced with a new adapter each time the account popup opens, so it only refers to the list
     * shown most recently.
     */
    private AccountListAdapter adapter;
    private LinearLayout llWeixinLogin;
    private LinearLayout llQQLogin;

    public LoginView(Context context) {
        super(context);
    }

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        // Every findViewId lookup below searches this inflated layout, so it must be created
        // first.
        mView = createView("ppa_user_login_view");

        etUserName = findViewId("et_account");
        etPassword = findViewId("et_password");

        btnLogin = findViewId("btn_enter");
        TextViewWithoutLine tvQuickRegister = findViewId("tv_quick_register");
        TextViewWithoutLine tvAccountRegister = findViewId("tv_account_register");
        TextViewWithoutLine tvPhoneRegister = findViewId("tv_phone_register");
        btnFind = findViewId("btn_find_account_pas");

        ivMoreAccount = findViewId("iv_pulldown_icon");
        llWeixinLogin = findViewId("ll_wechat_login");
        llQQLogin = findViewId("ll_qq_login");

        etUserName.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);

        cbEye = findViewId("cb_eye");
        // Checked shows the password as plain text and unchecked masks it again. Only the
        // transformation changes, so the typed text is kept either way.
        cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cbEye.isChecked()) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
            }
        });

        // All eight views share onClick, which tells them apart by comparing resource ids.
        btnLogin.setOnClickListener(this);
        tvQuickRegister.setOnClickListener(this);
        tvAccountRegister.setOnClickListener(this);
        tvPhoneRegister.setOnClickListener(this);
        btnFind.setOnClickListener(this);
        ivMoreAccount.setOnClickListener(this);
        llQQLogin.setOnClickListener(this);
        llWeixinLogin.setOnClickListener(this);
    }

    /**
     * Places v horizontally centred under the view with id "layout2", with a 7dp top margin and a
     * 13dp bottom margin. The rules are RelativeLayout ones, so v's parent must be a
     * RelativeLayout.
     */
    private void setInCenter(View v) {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.BELOW, ResourceUtil.getId(getContext(), "layout2"));
        params.bottomMargin = SystemUtils.dpToPx(13, v);
        params.topMargin = SystemUtils.dpToPx(7, v);
        v.setLayoutParams(params);
    }

    /**
     * Shows saved account names in a popup dropped below v, the user name field here. Picking a
     * row fills both fields with that account and its stored password.
     */
    private void showPopuwindowList(View v) {

        View popuView = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext, "ppa_login_more_account_popouwindow"), null);
        final PopupWindow popupWindow = new PopupWindow(popuView);
        final List<String> usernameList = AccountManager.get().getAccounts();
        // Matching the anchor's width lines the list up under the field.
        popupWindow.setWidth(v.getWidth()); //得到父View的宽度
        // With more than five accounts the list is capped to the space below the field and
        // scrolls. For example, if this view is 960px tall and the field's bottom is at 300px, the
        // popup is 660px tall. Five or fewer use their natural height.
        if (usernameList.size() > 5){
            popupWindow.setHeight(getHeight() - etUserName.getBottom());
        }else {
            popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        Drawable drawable = getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "ppa_dialog_bg"));
        popupWindow.setBackgroundDrawable(drawable);
        // Focusable, with a background set, lets a touch outside or the back key close the popup.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v);

        ListView lvAccountList = popuView.findViewById(ResourceUtil.getId(mContext, "lv_account_list"));

        adapter = new AccountListAdapter(mContext);
        lvAccountList.setAdapter(adapter);
        adapter.setData(usernameList);
        //将popUpWindow消失
        if (usernameList.size() <= 0){
            popupWindow.dismiss();
        }

        //给listView添加选项的单机事件
        lvAccountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                popupWindow.dismiss();

                // position indexes the same list captured when the popup opened, so rows and names
                // stay aligned even if the stored accounts change meanwhile.
                String userName = usernameList.get(position);
                String password = AccountManager.get().getPassword(userName);
                etUserName.setText(userName);
                etPassword.setText(password);
            }
        });
    }

    @Override
    public void setView() {


    }

    @Override
    public void setData(Object obj) {
        super.setData(obj);

        // Fixes the view at 320dp, converted to pixels for the current screen density.
        int height = ViewUtil.dpToPx(320, this);
        this.setViewHeight(height);
    }

    @Override
    public void onClick(View v) {

        // Returns at once when the base class reports a repeated click, so one tap cannot start
        // two logins or open two screens.
        if (isDoubleClick()) {
            return;
        }

        // Both register links open RegisterQuickView and differ only in the tag string passed with
        // it.
        int vid = v.getId();
        if (vid == getViewId("btn_enter")) { //登录

            final String userName = etUserName.getText().toString();
            final String password = etPassword.getText().toString();
            // Name is checked before password, and the first check that fails stops the login.
            if (!Utils.checkAccount(mContext, userName)) {
                return;
            }
            if (!Utils.checkPassword(mContext, password)) {
                return;
            }

            //是否手机号登录
            boolean isPhone = Utils.checkPhoneEleven(mContext, userName);
            // A name that passes the eleven-digit phone check logs in as a phone account. Any
            // other name logs in as a main account.
            int loginType = isPhone ? AccountConstants.ACCOUNT_PHONE : AccountConstants.ACCOUNT_MAIN;

            LoginManager.get().doLogin((Activity)mContext, userName, password, loginType,
                    LoginManager.LOGIN_TAG_NORMAL, new LoginManager.LoginListener(){

                @Override
                public void onComplete(boolean result) {

                    if (result){
                        // The dialog is shown on the game activity, not on mContext, because
                        // mContext is finished right after. A failed result leaves this screen
                        // open.
                        VerifyRealnameDialog.showLoginVerifyDialog(YPSdk.get().getGameActivity());
                        ((UserActivity) mContext).finishActivity();
                    }
                }
            });

        } else if (vid == getViewId("tv_quick_register")) {
            ((UserActivity) mContext).OnReplaceView(UserViewEnum.RegisterQuickView, "QuickRegister");
        } else if (vid == getViewId("tv_account_register")) {
            ((UserActivity) mContext).OnReplaceView(UserViewEnum.RegisterQuickView, "AccountRegister");
        } else if (vid == getViewId("tv_phone_register")) {
            ((UserActivity) mContext).OnReplaceView(UserViewEnum.RegisterPhoneView, null);
        }else if (vid == getViewId("btn_find_account_pas")){
            ((UserActivity) mContext).OnReplaceView(UserViewEnum.FindPasswordView, null);
        }else if (vid == getViewId("iv_pulldown_icon")){
            // The user name field is the anchor, so the popup lines up under it rather than under
            // the small icon.
            showPopuwindowList(etUserName);
        }else if (vid == getViewId("ll_wechat_login")){
            // The third-party buttons only warn with a toast when the client app is missing. When
            // it is installed this method does nothing further.
            if (!LoginManager.isWeixinAvilible(mContext)){
                ToastUtil.show(mContext, "请确认已安装微信客户端");
            }
        }else if (vid == getViewId("ll_qq_login")){
            if (!LoginManager.isQQClientAvailable(mContext)){
                ToastUtil.show(mContext, "请确认已安装QQ客户端");
            }
        }
    }

    @Override
    public UserViewEnum getViewIndex() {
        return UserViewEnum.LoginView;
    }

    @Override
    public void initData() {

        // Prefills the first saved account and its password. With an empty list the fields keep
        // whatever they already hold.
        List<String> usernameList = AccountManager.get().getAccounts();
        if (usernameList.size()>0){
            String userName = usernameList.get(0);
            String password = AccountManager.get().getPassword(userName);
            etUserName.setText(userName);
            etPassword.setText(password);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }
}
