/*
 * Lazily created singleton that forwards share requests to the share facade on the main thread. It
 * returns false when share is unsupported and true once the call is queued.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IShare;

/**
 * 分享接口
 */
public final class TPFShare extends TPFAbsModule<IShare> {

    public static final String METHOD_NAME_SHARE = "share";

    private static TPFShare instance;

    public static TPFShare getInstance() {
        if (instance == null) {
            synchronized (TPFShare.class) {
                if (instance == null) {
                    instance = new TPFShare();
                }
            }
        }
        return instance;
    }

    private TPFShare() {}

    /**
     * 分享接口
     */
    public boolean share(final TPFSdkInfo info) {
        if (!isSupportMethod(METHOD_NAME_SHARE)) {
            return false;
        }

        // The share outcome is not returned here, so true only means the facade call was posted to
        // the main thread.
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.share(info);
            }
        });

        return true;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_SHARE;
    }
}
