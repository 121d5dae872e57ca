/*
 * Fallback IShare whose share call and isSupportMethod both return false; the Activity passed in
 * is ignored.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

public class TPFDefaultShare implements IShare {

    public TPFDefaultShare(Activity act) {
        // do nothing
    }

    @Override
    public boolean share(TPFSdkInfo extraData) {
        return false;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

}

//end of file
