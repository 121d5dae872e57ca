package com.telvonix.sdk.facade;

/**
 * Plug-in manager facade (type 11). No plug-in of this kind ships with this product.
 */
public interface IPluginMgr extends IFacade {
}
