/*
 * Downloads the file named by an intent's url extra on the IntentService worker thread, and
 * reports progress, success and failure as broadcasts. onHandleIntent resets the static flag and
 * calls startDownload. If a file with the derived name already sits in the download directory,
 * startDownload sends success straight away without fetching. Otherwise it runs the download
 * through SyncDownloadExecutor, whose listener moves flag between Init, Down and Done and reuses
 * one Intent for every broadcast.
 */
package com.milero.sdk.services;

import android.app.IntentService;
import android.content.Intent;

import com.milero.sdk.lib.nohttp.Headers;
import com.milero.sdk.lib.nohttp.RequestMethod;
import com.milero.sdk.lib.nohttp.download.DownloadRequest;
import com.milero.sdk.lib.nohttp.download.SimpleDownloadListener;
import com.milero.sdk.lib.nohttp.download.SyncDownloadExecutor;
import com.milero.sdk.util.DirUtil;
import com.milero.sdk.util.FileUtil;
import com.milero.sdk.util.LogUtil;

import java.io.File;

public class DownloadService extends IntentService {

    /**
     * Success carries a filePath extra and progress carries an int progress extra; failure adds no
     * extra of its own.
     */
    public static final String ACTION_DOWNLOAD_SUCCESS = "ppa_download_success";
    public static final String ACTION_DOWNLOAD_FAIL = "ppa_download_fail";
    public static final String ACTION_DOWNLOAD_PROGRESS = "ppa_download_progress";

    static final int Flag_Init = 0;
    static final int Flag_Down = 1;
    static final int Flag_Pause = 2;
    static final int Flag_Done = 3;
    /**
     * Static, so one value is shared by all instances and readable from other classes; it is
     * written from the worker thread and the download callbacks.
     */
    public static int flag = Flag_Init;

    public DownloadService() {
        super("download_service");
        flag = Flag_Init;
    }

    public DownloadService(String name) {
        super(name);
        flag = Flag_Init;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // getExtras() must be non-null, so the starting intent has to carry extras, normally the
        // url.
        String url = intent.getExtras().getString("url");
        flag = Flag_Init;
        startDownload(url);
    }


    public void startDownload(String url) {
        final Intent intent = new Intent();

        RequestMethod method = RequestMethod.GET;


        // url：下载地址。
        // downloadDir：下载文件的目录。
        LogUtil.dwithLine(DirUtil.getDownloadDir().getAbsolutePath());
        DownloadRequest request = new DownloadRequest(url, method, DirUtil.getDownloadDir().getAbsolutePath(), true, true);


        // Example: with download dir /sdcard/dl and a name of game.apk derived from the url, the
        // path is /sdcard/dl/game.apk; if a file is there, it is treated as already downloaded.
        String filePath = String.format("%s/%s", request.getFileDir(), FileUtil.getFileName(url));

        if (FileUtil.isFileExist(new File(filePath))) {
            flag = Flag_Done;
            LogUtil.dwithLine("what = %d filePath = %s", 0, filePath);
            intent.setAction(ACTION_DOWNLOAD_SUCCESS);
            intent.putExtra("filePath", filePath);
            sendBroadcast(intent);
            return;
        }


        /**
         * Init DownloadListener, in the callback.
         */

        SyncDownloadExecutor.INSTANCE.execute(0, request, new SimpleDownloadListener() {

            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {

                LogUtil.dwithLine("start");
                flag = Flag_Init;
            }


            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {

                // The same Intent object is reused, so each broadcast changes its action and adds
                // extras on top of those already set.
                flag = Flag_Down;
                intent.setAction(ACTION_DOWNLOAD_PROGRESS);
                intent.putExtra("progress", progress);
                sendBroadcast(intent);
            }

            @Override
            public void onFinish(int what, String filePath) {
                flag = Flag_Done;
                LogUtil.dwithLine("what = %d filePath = %s", what, filePath);
                LogUtil.dwithLine("finish " + filePath);
                intent.setAction(ACTION_DOWNLOAD_SUCCESS);
                intent.putExtra("filePath", filePath);
                sendBroadcast(intent);
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                intent.setAction(ACTION_DOWNLOAD_FAIL);
                sendBroadcast(intent);
            }

        });
    }


}
