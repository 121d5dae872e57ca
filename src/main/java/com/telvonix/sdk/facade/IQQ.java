package com.telvonix.sdk.facade;

/**
 * QQ group facade (type 15). No plug-in of this kind ships with this product.
 */
public interface IQQ extends IFacade {

    /**
     * getQQConfig returns nothing; joinQQGroup reports through a boolean.
     */
    void getQQConfig();

    boolean joinQQGroup();
}
