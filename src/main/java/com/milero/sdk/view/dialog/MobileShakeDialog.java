package com.milero.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * The shake (lottery) window shown on the first shake while logged in.
 */
public class MobileShakeDialog extends Dialog {

    public MobileShakeDialog(Context context) {
        super(context);
        setTitle("摇一摇");
        TextView text = new TextView(context);
        text.setText("摇一摇抽奖");
        // 24 dp in pixels, e.g. 72 px at density 3.0.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        // Built in code with no layout resource; a tap outside closes it.
        setContentView(text);
        setCanceledOnTouchOutside(true);
    }
}
