/*
 * Fallback IPay that ignores its Activity and handles nothing: each boolean method returns false,
 * both getters return an empty string, and isSupportMethod returns false for any name.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

public class TPFDefaultPay implements IPay {

    public TPFDefaultPay(Activity act) {
        // do nothing
    }

    @Override
    public boolean pay(TPFSdkInfo orderInfo) {
        return false;
    }

    @Override
    public boolean confirmOrder(TPFSdkInfo extraData) {
        return false;
    }

    @Override
    public boolean queryOrderList(TPFSdkInfo extraData) {
        return false;
    }

    @Override
    public String getPrePayInfo() {
        return "";
    }

    /**
     * The data is discarded, so getRealNameInfo stays empty after this call.
     */
    @Override
    public void setRealNameInfo(String data) {

    }

    @Override
    public String getRealNameInfo() {
        return "";
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

}

//end of file
