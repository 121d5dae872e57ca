package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * APK download facade (type 9); results arrive through onDownloadResult/Progress. No plug-in of
 * this kind ships with this product.
 */
public interface IPluginDownload extends IFacade {

    /**
     * All three calls take an info bag and return at once; outcomes come later.
     */
    boolean download(TPFSdkInfo info);

    boolean pause(TPFSdkInfo info);

    boolean installApk(TPFSdkInfo info);
}
