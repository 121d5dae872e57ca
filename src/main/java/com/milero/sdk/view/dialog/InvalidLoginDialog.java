/*
 * Builder for a login-expired prompt. Setters store the title, message, button labels and optional
 * listeners, and show builds a fresh CommonDialog from whatever is stored at that moment. Without
 * custom listeners, the left button only dismisses, while the right one dismisses, logs out
 * through LoginManager and then reports a successful logout to the SDK listener. Setters called
 * after show affect only the next show.
 */
package com.milero.sdk.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.milero.sdk.cp.YPCode;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.manager.LoginManager;

public class InvalidLoginDialog {

    private DialogInterface.OnClickListener leftClickInterface;
    private CommonDialog               commonDialog;
    private DialogInterface.OnClickListener rightClickInterface;
    private String   dialogTitle     = "登录失效";
    private String   dialogMessage   = "登录信息已失效，请重新登录";
    private String   leftBtnText     = "取消";
    private String   rightBtnText    = "重新登录";
    private Activity mActivity;

    public InvalidLoginDialog(Activity mActivity) {
        this.mActivity = mActivity;
    }

    private void init() {
        // Each call creates a new dialog and replaces commonDialog, so dismiss reaches only the
        // most recent one.
        commonDialog = new CommonDialog(mActivity, dialogTitle, dialogMessage)
                .setLeftButtonText(leftBtnText)
                .setRightButtonText(rightBtnText);
        if (leftClickInterface != null) {
            // A custom listener replaces the default entirely, and CommonDialog doesn't dismiss on
            // its own, so the custom listener must close the dialog itself.
            commonDialog.setOnLeftCliListener(leftClickInterface);
        } else {
            commonDialog.setOnLeftCliListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        if (rightClickInterface != null) {
            commonDialog.setOnRightCliListener(rightClickInterface);
        } else {
            commonDialog.setOnRightCliListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // doLogout runs before the SDK listener is notified, so the callback fires
                    // only after doLogout has returned.
                    LoginManager.get().doLogout(mActivity);
                    if (YPSdk.get().getYPSdkListener() != null) {
                        YPSdk.get().getYPSdkListener().onLogout(YPCode.CODE_SUCCESS);
                    }
                }
            });
        }
        commonDialog.show();
    }

    public void dismiss() {
        // Before the first show there is no dialog, so this call does nothing.
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
    }

    public String getDialogMessage() {
        return dialogMessage;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public InvalidLoginDialog setDialogMessage(String dialogMessage) {
        this.dialogMessage = dialogMessage;
        return this;
    }

    public InvalidLoginDialog setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
        return this;
    }

    public InvalidLoginDialog setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
        return this;
    }

    public InvalidLoginDialog setLeftClickListener(DialogInterface.OnClickListener leftClickListener) {
        this.leftClickInterface = leftClickListener;
        return this;
    }

    public InvalidLoginDialog setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
        return this;
    }

    public InvalidLoginDialog setRightClickListener(DialogInterface.OnClickListener rightClickInterface) {
        this.rightClickInterface = rightClickInterface;
        return this;
    }

    public void show() {
        init();
    }
}
