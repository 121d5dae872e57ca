package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * Analytics (attribution) facade; TPFAnalytics calls every configured one.
 */
public interface IAnalytics extends IFacade {

    /**
     * Each event returns a boolean; the default facade returns false for all of them.
     */
    boolean register(TPFSdkInfo info);

    boolean login(TPFSdkInfo info);

    boolean order(TPFSdkInfo info);

    boolean pay(TPFSdkInfo info);

    boolean customEvent(TPFSdkInfo info);
}
