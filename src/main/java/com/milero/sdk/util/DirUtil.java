package com.milero.sdk.util;

import android.os.Environment;

import com.milero.sdk.YPApp;

import java.io.File;

/**
 * Folders the SDK writes to.
 */
public class DirUtil {

    /** The app's own download folder on external storage (no storage permission needed). */
    public static File getDownloadDir() {
        // Null when shared storage is not available.
        return YPApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }
}
