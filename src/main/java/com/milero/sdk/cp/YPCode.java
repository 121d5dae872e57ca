package com.milero.sdk.cp;

/**
 * Result of each YPSdkListener callback.
 */
public enum YPCode {
    /**
     * onInit, onLogout and onCheckPay each get one of these.
     */
    CODE_SUCCESS,
    CODE_FAIL,
    CODE_CANCEL
}
