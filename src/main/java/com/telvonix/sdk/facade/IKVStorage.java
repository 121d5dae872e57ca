package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * Game data key/value storage facade (type 16). No plug-in of this kind ships with this product.
 */
public interface IKVStorage extends IFacade {

    /**
     * Save calls take the whole info bag and a type; query and remove take a single key.
     */
    boolean kvSaveGameInfo(TPFSdkInfo info, long type);

    boolean kvQueryGameInfo(String key);

    boolean kvRemoveGameInfo(String key);

    boolean kvBatchSaveGameInfo(TPFSdkInfo info, long type);
}
