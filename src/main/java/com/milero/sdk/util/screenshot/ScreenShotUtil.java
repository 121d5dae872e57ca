package com.milero.sdk.util.screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.milero.sdk.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves a picture of the activity's window into the app's own pictures folder (no permission needed).
 */
public class ScreenShotUtil {

    /** Returns the saved file, or null when there is nothing to save. */
    public static File cutScreen(Activity activity) {
        if (activity == null) {
            return null;
        }
        View view = activity.getWindow().getDecorView();
        // A view not yet laid out has width or height 0, which createBitmap rejects; Math.max
        // turns that into a 1x1 blank picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The millisecond timestamp gives each capture its own file name.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "account_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream on both paths. Any write error is logged and gives
        // null.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (Exception e) {
            LogUtil.e("screenshot: " + e);
            return null;
        }
    }

    /** cutScreen asks for no permission, so there is nothing to continue here. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
