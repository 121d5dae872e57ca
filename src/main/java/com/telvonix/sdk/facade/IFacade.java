package com.telvonix.sdk.facade;

/**
 * Base of every module facade: modules ask it before each call.
 */
public interface IFacade {

    /**
     * False means the module should not call that method; the default facades always answer false.
     */
    boolean isSupportMethod(String methodName);
}
