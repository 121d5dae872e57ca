/*
 * Verify-code callback that sets the owning password popup's package-visible flag to mark the code
 * as sent.
 */
package com.milero.sdk.view.floatview;

import com.milero.sdk.manager.VerifyCode;

class FloatWindowViewPersonPwdVerifyListener implements VerifyCode.VerifyCodeListener {
    final FloatWindowViewPersonPwd owner;

    FloatWindowViewPersonPwdVerifyListener(FloatWindowViewPersonPwd owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.isSendVerifyCodeSuccess = true;
    }
}
