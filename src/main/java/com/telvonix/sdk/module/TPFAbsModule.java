package com.telvonix.sdk.module;

import android.app.Activity;

import com.telvonix.sdk.TPFFacade;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.facade.IFacade;

/**
 * Base of the module singletons: holds the facade built for the module's type.
 */
public abstract class TPFAbsModule<T extends IFacade> {

    protected T mFacade;

    /**
     * Uses the facade tpf_facade.config names for getType(), else the built-in default one, with
     * TPFSdk's current Activity; modules without either keep no facade.
     */
    @SuppressWarnings("unchecked")
    public void init() {
        // Facades get whatever Activity TPFSdk holds at the time init runs.
        Activity activity = TPFSdk.getInstance().getContext();
        IFacade facade = TPFFacade.getInstance().newFacade(getType(), activity);
        if (facade == null) {
            facade = TPFFacade.getInstance().newDefaultFacade(getType(), activity);
        }
        // Unchecked cast: a configured class of the wrong facade kind fails only when mFacade is
        // first used.
        mFacade = (T) facade;
    }

    public boolean isSupportMethod(String methodName) {
        // With no facade, every method counts as unsupported.
        return mFacade != null && mFacade.isSupportMethod(methodName);
    }

    protected abstract int getType();
}
