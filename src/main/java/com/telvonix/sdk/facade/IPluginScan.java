package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * QR-code scan facade (type 10); the result arrives through onScanQRCodeResult. No plug-in of this
 * kind ships with this product.
 */
public interface IPluginScan extends IFacade {

    /**
     * The boolean is known before any scan result arrives.
     */
    boolean scanQRCode(TPFSdkInfo info);
}
