package com.telvonix.sdk.facade;

/**
 * Login-method plug-in facade (type 18). No plug-in of this kind ships with this product.
 */
public interface IPluginLogin extends IFacade {

    /**
     * The request is passed as text, and nothing is returned.
     */
    void login(String request);
}
