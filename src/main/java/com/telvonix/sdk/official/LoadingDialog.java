/*
 * A modal loading dialog that shows a message at full screen width over a half-dimmed background
 * and cannot be cancelled by the user; callers open it with showLoading and close it with
 * hideLoading.
 */
package com.telvonix.sdk.official;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.telvonix.sdk.util.ResourceUtils;

public class LoadingDialog extends Dialog {
    private String content;
    private TextView descTv;

    public LoadingDialog(Context context) {
        super(context, ResourceUtils.getStyleIdByName("TPF_Theme_Dialog_Custom"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutIdByName("tpf_dialog_loading"));
        setCancelable(false);
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ResourceUtils.getScreenWidth(getContext());
            getWindow().setAttributes(params);
            getWindow().setDimAmount(0.5f);
        }
        descTv = findViewById(ResourceUtils.getIdByName("tpf_desc_tv"));
        descTv.setText(content);
    }

    /**
     * content is stored first because descTv only exists after onCreate, which runs on the first
     * show(); later calls update the text directly.
     */
    void showLoading(String desc) {
        this.content = desc;
        if (descTv != null) {
            descTv.setText(desc);
        }
        show();
    }

    void hideLoading() {
        dismiss();
    }
}
