package com.telvonix.sdk.facade;

/**
 * Log plug-in facade (type 13). No plug-in of this kind ships with this product.
 */
public interface IPluginLog extends IFacade {
}
