// Stand-in for the NoHttp library (vendored under com.milero.sdk.lib.nohttp): only the members this app calls, over okhttp.
package com.milero.sdk.lib.nohttp.download;

import com.milero.sdk.lib.nohttp.Headers;

public interface DownloadListener {

    void onDownloadError(int what, Exception exception);

    /** rangeSize: bytes already on disk when resuming; allCount: full file size, 0 when unknown. */
    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    /** progress in percent (0 while the size is unknown), fileCount bytes so far, speed in bytes/s. */
    void onProgress(int what, int progress, long fileCount, long speed);

    void onFinish(int what, String filePath);
}
