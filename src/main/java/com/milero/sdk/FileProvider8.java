package com.milero.sdk;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Content URIs for files the app shares (authority: package name + ".fileprovider").
 */
public class FileProvider8 extends FileProvider {

    /**
     * The authority is the package name plus ".fileprovider", e.g. "a.b" gives "a.b.fileprovider".
     */
    public static Uri getUriForFile(Context context, File file) {
        return getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
