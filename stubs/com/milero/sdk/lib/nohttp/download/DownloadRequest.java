// Stand-in for the NoHttp library (vendored under com.milero.sdk.lib.nohttp): only the members this app calls, over okhttp.
package com.milero.sdk.lib.nohttp.download;

import com.milero.sdk.lib.nohttp.RequestMethod;

/**
 * Downloads url into fileFolder under the last path segment of the URL. isRange resumes a partial
 * earlier download; isDeleteOld replaces a finished file instead of reporting it as done.
 */
public class DownloadRequest {

    final String mUrl;
    final RequestMethod mRequestMethod;
    final String mFileFolder;
    final boolean mRange;
    final boolean mDeleteOld;

    public DownloadRequest(String url, RequestMethod requestMethod, String fileFolder, boolean isRange,
                           boolean isDeleteOld) {
        mUrl = url;
        mRequestMethod = requestMethod;
        mFileFolder = fileFolder;
        mRange = isRange;
        mDeleteOld = isDeleteOld;
    }

    public String getFileDir() {
        return mFileFolder;
    }
}
