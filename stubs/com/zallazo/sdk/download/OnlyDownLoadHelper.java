// Stand-in for the OnlySDK host's update downloader: records each version check it is asked for.
package com.zallazo.sdk.download;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OnlyDownLoadHelper {
    /** Every check, in order: {fileUrl, activity, fileMd5, updateType}. */
    public static final List<Object[]> CHECKS = new CopyOnWriteArrayList<>();

    private static final OnlyDownLoadHelper INSTANCE = new OnlyDownLoadHelper();

    public static OnlyDownLoadHelper getInstance() {
        return INSTANCE;
    }

    public void checkVersion(String fileUrl, Activity activity, String fileMd5, int updateType) {
        CHECKS.add(new Object[]{fileUrl, activity, fileMd5, updateType});
    }
}
