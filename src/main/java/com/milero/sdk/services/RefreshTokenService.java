/*
 * Started service that refreshes the login token every five minutes while it runs. startRTS starts
 * it with the start tag, and onStartCommand begins a five-minute countdown without refreshing
 * right away. Each time a countdown ends, the token is refreshed through RequestHelper and the
 * next countdown begins. A refresh whose updateToken result is 1006 shows an InvalidLoginDialog on
 * the game activity, at most once per service instance. stopRTS or onDestroy cancels the pending
 * countdown.
 */
package com.milero.sdk.services;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.lib.nohttp.rest.Response;
import com.milero.sdk.listener.HttpListener;
import com.milero.sdk.manager.LoginManager;
import com.milero.sdk.net.RequestHelper;
import com.milero.sdk.util.LogUtil;
import com.milero.sdk.view.dialog.InvalidLoginDialog;

import java.util.HashMap;

public class RefreshTokenService extends Service {

    /**
     * One cycle is 5 * 60 * 1000 = 300000 ms; PER_SECOND is only the tick interval, and onTick
     * does nothing.
     */
    private static final long PER_CYCLE_TIME = 5 * 60 * 1000L;
    private static final long PER_SECOND = 1000L;
    private CountDownTimer mCountDownTimer;
    public static final int START_REFRESH_TOKEN_SERVICE = 0;
    public static final int STOP_REFRESH_TOKEN_SERVICE = 1;
    public static final String RTS_KEY = "RefreshTokenService_Job_Tag";
    /**
     * Set the first time a dialog is shown and never cleared in this class, which limits the
     * dialog to one per service instance.
     */
    private InvalidLoginDialog mInvalidLoginDialog;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public RefreshTokenService() {
    }

    /**
     * 启动刷新服务
     */
    public static void startRTS(Activity activity) {
        Intent intent = new Intent(activity, RefreshTokenService.class);
        intent.putExtra(RTS_KEY, START_REFRESH_TOKEN_SERVICE);
        activity.startService(intent);
    }

    /**
     * 主动停止刷新服务
     */
    public static void stopRTS(Activity activity) {
        activity.stopService(new Intent(activity, RefreshTokenService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d("RefreshTokenService onStartCommand");
        // A sticky restart after the process was killed delivers no intent: it counts as a start.
        int tag = intent == null ? START_REFRESH_TOKEN_SERVICE : intent.getIntExtra(RTS_KEY, START_REFRESH_TOKEN_SERVICE);
        // Any other tag does nothing. A repeated start while running cancels the pending countdown
        // and starts a fresh five minutes. The activity is taken from YPSdk once here and reused
        // for every later cycle.
        if (tag == START_REFRESH_TOKEN_SERVICE) {
            refreshTokenAndStartCount(YPSdk.get().getGameActivity(), true);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * isServiceStart true marks the first cycle: only the countdown starts, so the first refresh
     * comes one full cycle later. Example: started at minute 0, refreshes happen at minutes 5, 10,
     * 15 and so on.
     */
    private void refreshTokenAndStartCount(Activity activity, boolean isServiceStart) {
        LogUtil.d("RefreshTokenService Start Count");
        if (!isServiceStart) {
            //如果不是Service的启动的refreshToken
            //则去刷新
            refreshToken(activity);
        }
        //开始重启倒计时
        toCount(activity);
    }

    /**
     * Sends an empty parameter map. Failures are only logged, and the next countdown still runs
     * because toCount is called right after the request is issued, whatever its result.
     */
    private void refreshToken(final Activity activity) {
        LogUtil.d("RefreshTokenService refreshToken");
        RequestHelper.createRefreshTokenRequest(activity, new HashMap<String, Object>(),
                "", new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        LogUtil.d("RefreshTokenService onSucceed : " + response.get());
                        checkResponseCode(activity, response);
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        LogUtil.d("RefreshTokenService onFailed : " + response.get());
                    }
                });
    }

    private void checkResponseCode(Activity activity, Response<String> response) {
        // updateToken both stores the refreshed user data and returns the response code; 1006 is
        // the only code acted on.
        int code = LoginManager.get().updateToken(response); //刷新token保存用户信息
        if (code == 1006) {
            String msg = LoginManager.get().getContentMsg(response);
            showDialog(activity, true, msg);
        }
    }

    private void showDialog(Activity activity, boolean isError, String msg) {
        if (mInvalidLoginDialog != null) {
            LogUtil.d("RefreshTokenService dialog is not null, don't show again");
            return;
        }
        mInvalidLoginDialog = new InvalidLoginDialog(activity);
        if (isError) {
            mInvalidLoginDialog.setDialogTitle("提示").setDialogMessage(msg);
        }
        mInvalidLoginDialog.show();
    }

    /**
     * Cancels any running countdown first so at most one is live. CountDownTimer delivers its
     * callbacks on the Looper of the thread that creates it, which here is the main thread, where
     * onStartCommand and onFinish run.
     */
    private void toCount(final Activity activity) {
        cancle();
        mCountDownTimer = new CountDownTimer(PER_CYCLE_TIME, PER_SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                LogUtil.d("RefreshTokenService onFinish ");
                refreshTokenAndStartCount(activity, false);
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void onDestroy() {
        LogUtil.d("RefreshTokenService onDestroy");
        // Cancelling here stops the pending onFinish, which would otherwise issue another refresh
        // after the service has gone.
        cancle();
        super.onDestroy();
    }

    private void cancle() {
        LogUtil.d("RefreshTokenService cancle CountDownTimer: ");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

}
