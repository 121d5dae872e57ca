package com.telvonix.sdk.facade;

/**
 * Geography facade (type 19). No plug-in of this kind ships with this product.
 */
public interface IPluginGeography extends IFacade {

    /**
     * Returns nothing; the weather must be delivered by another path.
     */
    void getLiveWeather();
}
