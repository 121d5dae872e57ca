/*
 * Forwards payment calls to the pay facade through a lazily created singleton, and each call is
 * guarded by isSupportMethod with its own name constant. pay is posted to the main thread and
 * returns whether it was dispatched. The order calls return the facade's own boolean on the
 * caller's thread, and the info getters fall back to an empty string.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IPay;

/**
 * 支付接口
 */

public final class TPFPay extends TPFAbsModule<IPay> {

    public static final String METHOD_NAME_PAY = "pay";
    public static final String METHOD_NAME_QUERY_ORDER_LIST = "queryOrderList";
    public static final String METHOD_NAME_CONFIRM_ORDER  = "orderQueryConfirm";
    public static final String METHOD_NAME_PRE_PAY_INFO = "payInfo";
    public static final String METHOD_NAME_PAY_REAL_NAME_INFO = "payRealNameInfo";

    private static TPFPay instance;

    public static TPFPay getInstance() {
        if (instance == null) {
            synchronized (TPFPay.class) {
                if (instance == null) {
                    instance = new TPFPay();
                }
            }
        }
        return instance;
    }

    private TPFPay() {}

    /**
     * 购买商品接口
     */
    public boolean pay(final TPFSdkInfo info) {
        // An unsupported pay returns false without queuing anything, while true only means the
        // facade call was posted.
        if (!isSupportMethod(METHOD_NAME_PAY)) {
            return false;
        }

        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.pay(info);
            }
        });

        return true;
    }

    /**
     * 订单列表查询接口
     */
    public boolean queryOrderList(final TPFSdkInfo info) {
        // The && short-circuits, so the facade is not called when the method is unsupported, and
        // the result is then false.
        return isSupportMethod(METHOD_NAME_QUERY_ORDER_LIST) && mFacade.queryOrderList(info);

    }

    /**
     * 补单接口
     */
    public boolean confirmOrder(final TPFSdkInfo info) {
        return isSupportMethod(METHOD_NAME_CONFIRM_ORDER) && mFacade.confirmOrder(info);
    }

    /**
     * 获取支付的預处理信息接口
     */
    public String getPayInfo() {
        // An empty string is the default returned when payInfo is unsupported.
        String payInfo = "";

        if (isSupportMethod(METHOD_NAME_PRE_PAY_INFO)) {
            payInfo = mFacade.getPrePayInfo();
        }

        return payInfo;
    }

    /**
     * 获取支付的实名认证信息接口
     */
    public String getPayRealNameInfo() {
        String realNameInfo = "";

        if (isSupportMethod(METHOD_NAME_PAY_REAL_NAME_INFO)) {
            realNameInfo = mFacade.getRealNameInfo();
        }

        return realNameInfo;
    }

    /**
     * 设置支付的实名认证信息接口
     */
    public void setRealNameInfo(String realNameInfoStr) {

        // The same payRealNameInfo name gates both getting and setting real-name info.
        if (!isSupportMethod(METHOD_NAME_PAY_REAL_NAME_INFO)) {
            return;
        }
        mFacade.setRealNameInfo(realNameInfoStr);
    }


    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PAY;
    }
}
