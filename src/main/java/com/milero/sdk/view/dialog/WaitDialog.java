package com.milero.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.milero.sdk.util.ResourceUtil;

/**
 * The "please wait" dialog shown while a request runs.
 */
public class WaitDialog extends Dialog {

    /**
     * themeResId sets the look. The layout is looked up by the name "ppa_wait_dialog" at run time.
     */
    public WaitDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(ResourceUtil.getLayoutId(context, "ppa_wait_dialog"));
    }
}
