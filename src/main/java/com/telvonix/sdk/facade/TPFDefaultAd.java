/*
 * Fallback IAd that ignores the Activity it is built with and reports every ad operation as
 * unhandled: each boolean method returns false, and isSupportMethod returns false for any name.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

public class TPFDefaultAd implements IAd {

    public TPFDefaultAd(Activity act) {
        // do nothing
    }

    @Override
    public boolean loadAd(int adType, TPFSdkInfo extraData) {
        return false;
    }

    @Override
    public boolean showAd(int adType, TPFSdkInfo extraData) {
        return false;
    }

    @Override
    public boolean closeAd(int adType, TPFSdkInfo extraData) {
        return false;
    }

    @Override
    public boolean destroyAd(int adType, TPFSdkInfo extraData) {
        return false;
    }

    @Override
    public boolean clickAd(TPFSdkInfo extraData) {
        return false;
    }

    /**
     * Returns an empty string rather than null for any adType.
     */
    @Override
    public String getAdPosId(int adType) {
        return "";
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }
}

//end of file
