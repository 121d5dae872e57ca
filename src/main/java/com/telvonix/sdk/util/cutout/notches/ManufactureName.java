package com.telvonix.sdk.util.cutout.notches;

import com.telvonix.sdk.util.cutout.phone.HuaWei;
import com.telvonix.sdk.util.cutout.phone.NotchesPhoneBase;
import com.telvonix.sdk.util.cutout.phone.Vivo;

/**
 * Device makers with their own notch handling, named as Build.MANUFACTURER upper-cased.
 * None means not looked up yet, Worse an unknown maker below Android P, Google the API 28 cutout.
 */
public enum ManufactureName {
    None, Worse, Google, HUAWEI, VIVO;

    /**
     * Null only for Worse; every other value (None included) falls back to the API 28 cutout.
     */
    public static NotchesPhoneBase instantiatePhone(ManufactureName name) {
        // A switch on a null name throws NullPointerException.
        switch (name) {
            case HUAWEI:
                return new HuaWei();
            case VIVO:
                return new Vivo();
            case Worse:
                // Worse gets no handler, so callers have to handle null.
                return null;
            default:
                return new com.telvonix.sdk.util.cutout.phone.Google();
        }
    }
}
