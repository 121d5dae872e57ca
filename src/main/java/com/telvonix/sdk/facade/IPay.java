package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * Payment facade. Results of pay arrive later through ITPFSdkListener.onPayResult, not through the
 * boolean returned here.
 */
public interface IPay extends IFacade {

    /**
     * 支付
     *
     * @param orderInfo 订单信息对象
     */
    public boolean pay(TPFSdkInfo orderInfo);

    /**
     * 确认订单
     *
     * @param extraData 扩展数据参数
     */
    public boolean confirmOrder(TPFSdkInfo extraData);

    /**
     * 支付订单列表
     *
     * @param extraData 扩展数据参数
     */
    public boolean queryOrderList(TPFSdkInfo extraData);

    /**
     * 获取预支付信息
     */
    public String getPrePayInfo();

    /**
     * 设置实名支付信息
     *
     * @param data 实名支付的信息数据
     */
    public void setRealNameInfo(String data);

    /**
     * 获取实名支付信息
     */
    public String getRealNameInfo();

}

//end of file
