/*
 * Looks up integer resource ids by name at run time, one method per resource type, in the calling
 * context's own package through Resources.getIdentifier. Every method returns 0 when the context
 * is null, and getIdentifier also returns 0 when no resource of that name and type exists. Callers
 * therefore cannot tell the two cases apart and should treat 0 as not found.
 */
package com.milero.sdk.util;

import android.content.Context;

public class ResourceUtil {

    /**
     * 获取资源文件id
     */
    public static int getAnimId(Context context, String resName) {
        // A null context returns 0 before getResources is reached; the same guard is repeated in
        // each method below.
        if (context == null) {
            return 0;
        }
        // The type string picks the resource folder, so a name such as "slide_in" here matches
        // R.anim.slide_in of the package returned by getPackageName.
        return context.getResources().getIdentifier(resName, "anim", context.getPackageName());
    }

    public static int getArrayId(Context context, String resName) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(resName, "array", context.getPackageName());
    }

    public static int getAttr(Context context, String resName) {
        if (context == null) {
            return 0;
        }
        // Looks up under the "attr" type, so the result is the id of an attribute declaration, not
        // its resolved value.
        return context.getResources().getIdentifier(resName, "attr", context.getPackageName());
    }

    public static int getColorId(Context context, String resName) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(resName, "color", context.getPackageName());
    }

    public static int getDrawableId(Context context, String resName) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
    }

    public static int getId(Context context, String resName) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(resName, "id", context.getPackageName());
    }

    public static int getLayoutId(Context context, String resName) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(resName, "layout", context.getPackageName());
    }

    public static int getStringId(Context context, String resName) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(resName, "string", context.getPackageName());
    }

    public static int getStyleId(Context context, String resName) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(resName, "style", context.getPackageName());
    }

    public static int getStyleable(Context context, String resName) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(resName, "styleable", context.getPackageName());
    }
}
