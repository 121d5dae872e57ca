package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * WeChat / Alipay payment facade; results arrive through ITPFSdkListener.onPayResult.
 */
public interface IPluginPay extends IFacade {

    /**
     * TPFDefaultPluginPay answers false here, to payAli and to isSupportMethod.
     */
    boolean payWechat(TPFSdkInfo orderInfo);

    boolean payAli(TPFSdkInfo orderInfo);
}
