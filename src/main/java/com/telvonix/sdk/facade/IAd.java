package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * Ad operations keyed by an int ad type. Each returns a boolean; TPFDefaultAd returns false from
 * every method, so callers must treat false as a valid result.
 */
public interface IAd extends IFacade {

    /**
     * 加载广告
     *
     * @param adType    广告类型
     * @param extraData 扩展数据对象
     */
    public boolean loadAd(int adType, TPFSdkInfo extraData);

    /**
     * 显示广告
     *
     * @param adType    广告类型
     * @param extraData 扩展数据对象
     */
    public boolean showAd(int adType, TPFSdkInfo extraData);

    /**
     * 关闭广告
     *
     * @param adType    广告类型
     * @param extraData 扩展数据对象
     */
    public boolean closeAd(int adType, TPFSdkInfo extraData);

    /**
     * 销毁广告
     *
     * @param adType    广告类型
     * @param extraData 扩展数据对象
     */
    public boolean destroyAd(int adType, TPFSdkInfo extraData);

    /**
     * 点击广告
     *
     * @param extraData 扩展数据对象
     */
    public boolean clickAd(TPFSdkInfo extraData);

    /**
     * 通过广告类型获取广告ID
     *
     * @param adType 广告类型
     * @return 广告ID
     */
    public String getAdPosId(int adType);

}
