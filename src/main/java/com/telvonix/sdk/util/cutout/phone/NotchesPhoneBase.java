package com.telvonix.sdk.util.cutout.phone;

import android.content.Context;

/**
 * Maker-specific notch query. getNotchSize gives {notch height, 0}, or {-1, reason} when unknown.
 */
public abstract class NotchesPhoneBase {

    /**
     * Returns a two-element array; a negative first value means no notch is known.
     */
    public abstract int[] getNotchSize(Context context);

    public abstract boolean hasNotch(Context context);
}
