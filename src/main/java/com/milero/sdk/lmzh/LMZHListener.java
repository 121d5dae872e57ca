/*
 * Receives LMZHfusion's parsed result. The value of ErrorCode decides which method runs.
 */
package com.milero.sdk.lmzh;

public interface LMZHListener {
    void onSucceed(LMZHJsonParams result);
    void onFailed(LMZHJsonParams result);
}
