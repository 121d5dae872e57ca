package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * Share facade; the result is delivered through ITPFSdkListener.onShareResult.
 */
public interface IShare extends IFacade {

    /**
     * 分享
     *
     * @param extraData   扩展数据参数
     */
    public boolean share(TPFSdkInfo extraData);

}

//end of file
