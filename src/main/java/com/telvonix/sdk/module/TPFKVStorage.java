/*
 * Singleton key-value storage module. Each of its four methods returns false without touching
 * mFacade when isSupportMethod rejects its name, because && short-circuits. Otherwise it returns
 * the facade's own boolean. A false result therefore means either unsupported or a facade failure,
 * and callers cannot tell which.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IKVStorage;

/**
 * KV存储接口. No plug-in ships for it here, so without a configured facade every call
 * answers unsupported (false / nothing).
 */
public final class TPFKVStorage extends TPFAbsModule<IKVStorage> {

    private static final TPFKVStorage instance = new TPFKVStorage();

    public static TPFKVStorage getInstance() {
        return instance;
    }

    private TPFKVStorage() {}

    public boolean kvSaveGameInfo(TPFSdkInfo info, long type) {
        // Example: if isSupportMethod("kvSaveGameInfo") is false, mFacade is never dereferenced
        // and the result is false.
        return isSupportMethod("kvSaveGameInfo") && mFacade.kvSaveGameInfo(info, type);
    }

    public boolean kvQueryGameInfo(String key) {
        return isSupportMethod("kvQueryGameInfo") && mFacade.kvQueryGameInfo(key);
    }

    public boolean kvRemoveGameInfo(String key) {
        return isSupportMethod("kvRemoveGameInfo") && mFacade.kvRemoveGameInfo(key);
    }

    public boolean kvBatchSaveGameInfo(TPFSdkInfo info, long type) {
        return isSupportMethod("kvBatchSaveGameInfo") && mFacade.kvBatchSaveGameInfo(info, type);
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_KV_STORAGE;
    }
}
