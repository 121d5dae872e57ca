/*
 * Single-button notice dialog with a title and text whose button behaviour depends on the type
 * passed in. With PAY the button only dismisses the dialog. With INVALID_TIME it dismisses the
 * dialog and then reports a successful logout to the SDK listener, if one is registered.
 */
package com.milero.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.milero.sdk.cp.YPCode;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.cp.listener.YPSdkListener;
import com.milero.sdk.util.ResourceUtil;

public class FangchenmiDialog extends Dialog {

    public final static int PAY         = 1;
    public static final int INVALID_TIME = 2;
    private TextView titleTextView;
    private TextView contentTextView;
    private Button   okButton;

    public FangchenmiDialog(Context context, String title, String content, int type) {
        super(context, ResourceUtil.getStyleId(context, "ppa_waite_dialog"));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside touch closes it. With a type other than PAY or
        // INVALID_TIME the button gets no listener, so only code calling dismiss can close the
        // dialog.
        setCancelable(false);
        // 找到指定的View对象,并把它填充到当前对话框上
        // 获得当前对话框的View对象
        View dialogView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "ppa_fangchenmi_dialog"), null);
        setContentView(dialogView);
        // 在View对象里通过Id找到指定的Button按钮对象
        titleTextView = dialogView.findViewById(ResourceUtil.getId(context, "title"));
        contentTextView = dialogView.findViewById(ResourceUtil.getId(context, "content"));
        okButton = dialogView.findViewById(ResourceUtil.getId(context, "ok"));
        titleTextView.setText(title);
        contentTextView.setText(content);
        if (type == PAY) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (type == INVALID_TIME) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss runs before the callback, so the dialog is already closing when the
                    // listener handles the logout; a null listener skips the notice.
                    dismiss();
                    YPSdkListener listener = YPSdk.get().getYPSdkListener();
                    if (listener != null) {
                        listener.onLogout(YPCode.CODE_SUCCESS);
                    }
                }
            });
        }
    }
}
