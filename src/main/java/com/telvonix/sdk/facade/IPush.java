package com.telvonix.sdk.facade;

/**
 * Push facade (type 3). No plug-in of this kind ships with this product.
 */
public interface IPush extends IFacade {

    /**
     * Takes any number of tags, including none.
     */
    void addTags(String... tags);
}
