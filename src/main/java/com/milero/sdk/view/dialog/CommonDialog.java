/*
 * Two-button confirmation dialog whose title and text are fixed at construction and whose button
 * labels and click handlers are set afterwards through chained calls. Each button forwards its
 * click to the matching DialogInterface listener when one is set. The dialog does not dismiss
 * itself on a click, so listeners must close it.
 */
package com.milero.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.milero.sdk.util.ResourceUtil;

public class CommonDialog extends Dialog {

    private OnClickListener leftListener;
    private OnClickListener rightListener;
    private TextView        titleTextView;
    private TextView        contentTextView;
    private Button          leftButton;
    private Button          rightButton;

    /**
     * @param context 上下文
     * @param title   标题
     * @param content 内容
     */
    public CommonDialog(Context context, String title, String content) {
        super(context, ResourceUtil.getStyleId(context, "ppa_waite_dialog"));
        // requestWindowFeature has to come before setContentView; Android throws if a window
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches don't close it, but the back key still can, because cancelable is left
        // at its default.
        setCanceledOnTouchOutside(false);
        // 找到指定的View对象,并把它填充到当前对话框上
        // 获得当前对话框的View对象
        View dialogView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "ppa_common_dialog"), null);
        setContentView(dialogView);
        // 在View对象里通过Id找到指定的Button按钮对象
        titleTextView = dialogView.findViewById(ResourceUtil.getId(context, "title"));
        contentTextView = dialogView.findViewById(ResourceUtil.getId(context, "content"));
        leftButton = dialogView.findViewById(ResourceUtil.getId(context, "left"));
        rightButton = dialogView.findViewById(ResourceUtil.getId(context, "right"));
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so it can be set after construction.
                // Both buttons pass 0 as which, so a shared listener can't tell them apart by that
                // argument.
                if (leftListener != null) {
                    leftListener.onClick(CommonDialog.this, 0);
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    rightListener.onClick(CommonDialog.this, 0);
                }
            }
        });
        titleTextView.setText(title);
        contentTextView.setText(content);
    }

    public CommonDialog setLeftButtonText(String text) {
        leftButton.setText(text);
        return this;
    }

    public CommonDialog setOnLeftCliListener(OnClickListener listener) {
        this.leftListener = listener;
        return this;
    }

    public CommonDialog setOnRightCliListener(OnClickListener listener) {
        this.rightListener = listener;
        return this;
    }

    public CommonDialog setRightButtonText(String text) {
        rightButton.setText(text);
        return this;
    }
}
