package com.milero.sdk.util;

import android.net.Uri;

import java.io.File;

public class FileUtil {

    /** The last path segment of the URL, e.g. "game.apk" for "http://host/dl/game.apk?v=2". */
    public static String getFileName(String url) {
        return Uri.parse(url).getLastPathSegment();
    }

    public static boolean isFileExist(File file) {
        // False for a missing file and for a directory.
        return file.isFile();
    }
}
