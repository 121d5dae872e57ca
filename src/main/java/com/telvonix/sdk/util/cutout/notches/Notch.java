/*
 * Picks a device-specific notch helper from Build.MANUFACTURER, caches it in static fields, and
 * forwards notch checks and size queries to it through a lazily created singleton. Sizes come back
 * as an int pair, and negative pairs mark why no size exists.
 */
package com.telvonix.sdk.util.cutout.notches;

import android.content.Context;
import android.os.Build;

import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.cutout.phone.NotchesPhoneBase;

public class Notch {
    private static final String TAG = Notch.class.getSimpleName();

    private static NotchesPhoneBase phone;

    private static volatile Notch sInstance;

    public static Notch getInstance() {
        if (sInstance == null) {
            synchronized (Notch.class) {
                if (sInstance == null) {
                    sInstance = new Notch();
                }
            }
        }
        return sInstance;
    }

    private static ManufactureName manufactureName = ManufactureName.None;

    /**
     * Upper-cases the manufacturer and matches it to an enum constant. An unmatched name falls
     * back to Google on API 28+ and is otherwise cached as Worse, so later calls return false
     * without trying again.
     */
    private boolean initManufacture() {
        if(manufactureName.equals(ManufactureName.Worse)) {
            return false;
        }
        if(manufactureName.equals(ManufactureName.None)) {
            try {
                manufactureName = ManufactureName.valueOf(Build.MANUFACTURER.toUpperCase());
            }catch (Exception e) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    manufactureName = ManufactureName.Google;
                }else{
                    manufactureName = ManufactureName.Worse;
                    return false;
                }
            }
            TPFLog.d(TAG, "manufacture=" + manufactureName.name());

            return true;
        }
        return true;
    }

    private boolean initPhone() {
        if(phone != null) {
            return true;
        } else {
            if(!initManufacture()) {
                return false;
            }

            phone = ManufactureName.instantiatePhone(manufactureName);
            return true;
        }
    }

    public boolean isNotchScreen(Context context) {
        if( initPhone() ) {
            return phone.hasNotch(context);
        }
        return false;
    }

    public int[] getNotchSize(Context context) {
        if( ManufactureName.Worse == manufactureName ) {
            return new int[]{-1, -2};
        }

        // isNotchScreen also creates phone, and once phone exists later calls skip the check and
        // always ask it for a size. If this call's lookup sets Worse, the result is {-1, -1}, not
        // {-1, -2}.
        if(phone == null && !isNotchScreen(context)) {
            return new int[]{-1, -1};
        }
        return phone.getNotchSize(context);
    }
}
