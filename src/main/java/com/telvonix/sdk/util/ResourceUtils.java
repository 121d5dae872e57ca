/*
 * Looks up Android resource ids by type and name in the application package of the running TPFSdk,
 * and converts between dp and px using the display density. Every typed getter passes a fixed type
 * string to getResIdByName. That method uses Resources.getIdentifier for all types except
 * styleable, which it reads by reflection from the generated R$styleable class. A failed lookup
 * returns 0 and logs an error instead of throwing.
 */
package com.telvonix.sdk.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.telvonix.sdk.TPFSdk;

public class ResourceUtils {

    private static final String TAG = ResourceUtils.class.getSimpleName();

    public static int getIdByName(String resourcesName) {
        return getResIdByName("id", resourcesName);
    }

    public static int getDrawableIdByName(String resourcesName) {
        return getResIdByName("drawable", resourcesName);
    }

    public static int getStringIdByName(String resourcesName) {
        return getResIdByName("string", resourcesName);
    }

    public static int getColorIdByName(String resourcesName) {
        return getResIdByName("color", resourcesName);
    }

    public static int getLayoutIdByName(String resourcesName) {
        return getResIdByName("layout", resourcesName);
    }

    public static int getAnimIdByName(String resourcesName) {
        return getResIdByName("anim", resourcesName);
    }

    public static int getStyleIdByName(String resourcesName) {
        return getResIdByName("style", resourcesName);
    }

    public static int getAttrIdByName(String resourcesName) {
        return getResIdByName("attr", resourcesName);
    }

    public static int getMenuIdByName(String resourcesName) {
        return getResIdByName("menu", resourcesName);
    }

    /**
     * 根据资源类型及名称获取资源Id
     */
    public static int getResIdByName(String resourceType, String resourcesName) {
        Context context = TPFSdk.getInstance().getApplication().getApplicationContext();
        // styleable is not a resource type that getIdentifier resolves, so it is read as a static
        // int field of the app's R$styleable class. Any failure, such as a missing class or field,
        // returns 0.
        if ("styleable".equals(resourceType)) {
            try {
                Class<?> rClass = Class.forName(context.getPackageName()
                        + ".R$" + resourceType);
                return rClass.getField(resourcesName).getInt(null);
            } catch (Throwable throwable) {
                TPFLog.e("get id failed", "Styleable id " + resourcesName + " could not be found");
                return 0;
            }
        }
        int id = context.getResources().getIdentifier(resourcesName,
                resourceType, context.getPackageName());

        // 0 is never a valid resource id, so it signals a miss to the caller; the miss is only
        // logged here.
        if (id == 0) {
            TPFLog.e(TAG, "getResIdByName, resourcesName: " + resourcesName);
        }
        return id;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // widthPixels is already an int, so adding 0.5 and truncating returns it unchanged; the
        // same holds for height below.
        return (int) (displayMetrics.widthPixels + 0.5D);
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (displayMetrics.heightPixels + 0.5D);
    }

    /**
     * dip 转换为 px
     */
    public static int dip2px(float dpValue) {
        final float scale = TPFSdk.getInstance().getApplication().getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest integer. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px 转换为 dp
     */
    public static int px2dip(float pxValue) {
        final float scale = TPFSdk.getInstance().getApplication().getApplicationContext().getResources().getDisplayMetrics().density;
        // The same rounding in the other direction: 28 px at density 2.75 gives 10.18 + 0.5, which
        // truncates to 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

}
