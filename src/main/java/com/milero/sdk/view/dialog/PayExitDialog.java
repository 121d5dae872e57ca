package com.milero.sdk.view.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.milero.sdk.bean.Payinfo;
import com.milero.sdk.cp.YPCode;
import com.milero.sdk.cp.YPSdk;

/**
 * Exit confirmation of the pay screen: "continue" closes the dialog and keeps the screen, "cancel"
 * tells the game the pay was cancelled and closes the screen.
 */
public class PayExitDialog extends BaseDialogFragment {

    private FragmentActivity mActivity;
    private Payinfo mPayinfo;

    /**
     * The clicks read mActivity and mPayinfo, so both are stored before the dialog shows.
     */
    public void show(FragmentActivity activity, Payinfo payinfo) {
        mActivity = activity;
        mPayinfo = payinfo;
        // Back and outside taps cannot close it; one of the two buttons must be pressed.
        setCancelable(false);
        show(activity, "");
    }

    @Override
    protected int setLayoutId() {
        return getLayoutId("ppa_pay_exit_dialog_view");
    }

    @Override
    protected void initView() {
        setViewClick("btn_right", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "btn_right" is continue: only the dialog closes.
                dismiss();
            }
        });
        setViewClick("btn_left", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is: dismiss, then the game gets CODE_CANCEL with its own order id,
                // then the pay activity finishes.
                dismiss();
                YPSdk.get().getYPSdkListener().onPay(YPCode.CODE_CANCEL, mPayinfo.getCpOrderId());
                mActivity.finish();
            }
        });
    }
}
