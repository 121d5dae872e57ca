package com.milero.sdk.user.view;

import android.content.Context;
import android.util.AttributeSet;

import com.milero.sdk.user.UserBaseView;
import com.milero.sdk.user.UserViewEnum;

/**
 * The set-password screen; its content is not written yet (nothing navigates to it).
 */
public class SetPasswordView extends UserBaseView {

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
    }

    @Override
    public void setView() {
    }
}
