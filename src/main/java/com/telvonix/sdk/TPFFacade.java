package com.telvonix.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IFacade;
import com.telvonix.sdk.facade.TPFDefaultAd;
import com.telvonix.sdk.facade.TPFDefaultPay;
import com.telvonix.sdk.facade.TPFDefaultPluginPay;
import com.telvonix.sdk.facade.TPFDefaultShare;
import com.telvonix.sdk.facade.TPFDefaultUser;
import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.TPFUtil;

import java.lang.reflect.Constructor;

/**
 * Facade factory. The asset tpf_facade.config maps a module type id (TPFDefine.FACADE_TYPE_*,
 * as text) to the facade class name, e.g. {"1":"com.telvonix.sdk.official.OfficialUser"}.
 */
public class TPFFacade {

    private static final String TAG = "TPFFacade";
    /**
     * Eager singleton. facadeConfig starts empty, so newFacade returns null until loadFacadeConfig
     * runs.
     */
    private static final TPFFacade instance = new TPFFacade();

    private TPFSdkInfo facadeConfig = new TPFSdkInfo();

    public static TPFFacade getInstance() {
        return instance;
    }

    private TPFFacade() {}

    public void loadFacadeConfig(Context context) {
        // Replaces the previous mapping on every call.
        facadeConfig = TPFUtil.getTpfConfig(context, TPFDefine.TPF_FACADE_CONFIG);
    }

    /**
     * Builds the configured facade of this type through its (Activity) constructor, which need not
     * be public; null when none is configured or it cannot be built.
     */
    public IFacade newFacade(int type, Activity activity) {
        // The key is the type as decimal text: type 1 looks up "1".
        String className = facadeConfig.getString(String.valueOf(type));
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            // Only a constructor taking exactly one Activity is found. A class without one fails
            // here and gives null.
            Constructor<?> constructor = Class.forName(className).getDeclaredConstructor(Activity.class);
            constructor.setAccessible(true);
            // A class that is not an IFacade throws ClassCastException. That is caught below, so
            // it also gives null.
            return (IFacade) constructor.newInstance(activity);
        } catch (Exception e) {
            TPFLog.e(TAG, "cannot create facade " + className, e);
            return null;
        }
    }

    /**
     * The built-in no-op facade of this type; null for types that have none.
     */
    public IFacade newDefaultFacade(int type, Activity activity) {
        // Only these five types have a default; other types, such as push, get null.
        switch (type) {
            case TPFDefine.FACADE_TYPE_USER:
                return new TPFDefaultUser(activity);
            case TPFDefine.FACADE_TYPE_PAY:
                return new TPFDefaultPay(activity);
            case TPFDefine.FACADE_TYPE_SHARE:
                return new TPFDefaultShare(activity);
            case TPFDefine.FACADE_TYPE_AD:
                return new TPFDefaultAd(activity);
            case TPFDefine.FACADE_TYPE_PLUGIN_PAY:
                return new TPFDefaultPluginPay(activity);
            default:
                return null;
        }
    }
}
