// Stand-in for the NoHttp library (vendored under com.milero.sdk.lib.nohttp): only the members this app calls, over okhttp.
package com.milero.sdk.lib.nohttp.download;

import com.milero.sdk.lib.nohttp.Headers;
import com.milero.sdk.lib.nohttp.NoHttp;
import com.milero.sdk.lib.nohttp.error.URLError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.HttpUrl;

/** Downloads on the calling thread; the listener is called on that thread too. */
public enum SyncDownloadExecutor {
    INSTANCE;

    public void execute(int what, DownloadRequest request, DownloadListener listener) {
        String filePath;
        try {
            HttpUrl url = HttpUrl.parse(request.mUrl);
            if (url == null) {
                throw new URLError("Invalid URL: " + request.mUrl);
            }
            List<String> segments = url.pathSegments();
            // The file name comes from the URL's last path segment alone, whereas NoHttp first
            // takes a name from the Content-Disposition response header.
            File file = new File(request.mFileFolder, segments.get(segments.size() - 1));
            filePath = file.getAbsolutePath();
            if (file.exists() && !request.mDeleteOld) {
                listener.onFinish(what, filePath);
                return;
            }
            file.delete();
            // Bytes go to a side file first, which a later ranged request resumes.
            File temp = new File(filePath + ".nohttp");
            long range = request.mRange && temp.exists() ? temp.length() : 0;
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url)
                    .method(request.mRequestMethod.name(), null);
            if (range > 0) {
                builder.header("Range", "bytes=" + range + "-");
            }
            try (okhttp3.Response response = NoHttp.execute(builder.build())) {
                if (!response.isSuccessful()) {
                    throw new IOException("Server answered " + response.code());
                }
                boolean resume = response.code() == 206;
                if (!resume) {
                    range = 0;
                }
                long length = response.body().contentLength();
                long allCount = length < 0 ? 0 : range + length;
                listener.onStart(what, resume, range, new Headers(response.code(), response.headers()), allCount);
                file.getParentFile().mkdirs();
                long start = System.currentTimeMillis();
                long count = range;
                int last = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(temp, resume)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        count += n;
                        int progress = allCount > 0 ? (int) (count * 100 / allCount) : 0;
                        if (progress != last) {
                            last = progress;
                            long millis = Math.max(1, System.currentTimeMillis() - start);
                            listener.onProgress(what, progress, count, (count - range) * 1000 / millis);
                        }
                    }
                }
            }
            if (!temp.renameTo(file)) {
                throw new IOException("Cannot move " + temp + " to " + file);
            }
        } catch (Exception e) {
            listener.onDownloadError(what, e);
            return;
        }
        listener.onFinish(what, filePath);
    }
}
