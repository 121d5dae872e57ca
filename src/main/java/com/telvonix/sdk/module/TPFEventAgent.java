/*
 * Reports SDK events and runs two repeating timers on a Handler: a batch resend every
 * FAIL_RETRY_INTERVAL and a heartbeat every HEART_BEAT_INTERVAL. init must run first, because it
 * builds the TPFEventHandler, reads the tpf_event_report switch, reports app_start and starts the
 * resend loop. Every report and timer start is skipped while the switch is off.
 */
package com.telvonix.sdk.module;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.net.event.TPFEventHandler;
import com.telvonix.sdk.net.login.TPFLogin;

/**
 * 事件上报接口
 */
public class TPFEventAgent {

    public static final int MSG_RETRY = 1;
    public static final int MSG_HEART_BEAT = 2;

    private static final long FAIL_RETRY_INTERVAL = 15 * 1000; // 15s
    private static final long HEART_BEAT_INTERVAL = 60 * 1000; // 60s

    private static TPFEventHandler sEventHandler;

    public static void init(Activity activity) {
        sEventHandler = new TPFEventHandler(activity);

        // The switch is read before the app_start report below because eventReport drops events
        // while eventFlag is false.
        eventFlag = TPFSdk.getInstance().getTpfConfig().getBoolean("tpf_event_report");
        eventReport("app_start",null);
        // A Handler built with no Looper argument binds to the Looper of the thread calling init,
        // so the timer callbacks run on that thread.
        mHandler = new TimerHandler();
        startTimer(TPFEventAgent.MSG_RETRY);  //启动重试上报
    }

    private static boolean eventFlag = false; //事件上报开关
    private static TimerHandler mHandler;
    private static class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_RETRY:
                    sEventHandler.reportBatchEvent();
                    // Each run reschedules itself, so the resend keeps firing every 15000 ms until
                    // stopTimer removes MSG_RETRY.
                    mHandler.sendEmptyMessageDelayed(MSG_RETRY, FAIL_RETRY_INTERVAL);
                    break;
                case MSG_HEART_BEAT:
                    sEventHandler.reportHeart();
                    mHandler.sendEmptyMessageDelayed(MSG_HEART_BEAT, HEART_BEAT_INTERVAL);
                    break;
                default:
                    break;
            }
        }
    };

    private static void startTimer(int msgWhat) {
        if (eventFlag) {
            // Clearing pending messages first keeps one loop per message type, so a second start
            // replaces the scheduled run with an immediate one instead of adding a parallel loop.
            mHandler.removeMessages(msgWhat);
            mHandler.sendEmptyMessage(msgWhat);
        }
    }

    public static void stopTimer(final int msgWhat) {
        mHandler.removeMessages(msgWhat);
        if (mHandler.getLooper() == Looper.myLooper()) {
            mHandler.removeMessages(msgWhat);
        } else {
            // From another thread, the removal is also posted to the handler's own thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mHandler.removeMessages(msgWhat);
                }
            });
        }
    }

    public static void eventReport(String eventName,TPFSdkInfo info) {
        if ( eventFlag ){
            sEventHandler.reportEvent(eventName,info);
        }
    }

    public static void gameEventReport(String token, String url) {
        if ( eventFlag ){
            sEventHandler.gameReportEvent(token,url);
        }
    }

    public static void sendHeartBeat() {
        // Heartbeats start only once the event handler reports a logged-in user, and startTimer
        // still applies the eventFlag check.
        if (sEventHandler.isLogin()) {
            startTimer(MSG_HEART_BEAT);
        }
    }

    public static void loginTrack(int loginStep, long statusCode, String sdkErrCode, String sdkErrMsg) {
        // Builds a login_track event in which the numeric step and status are sent as decimal
        // strings; for example, step 2 and status 200 become "2" and "200".
        TPFSdkInfo info = new TPFSdkInfo();
        info.put("logId",TPFLogin.sLogId);
        info.put("loginStep",Integer.toString(loginStep));
        info.put("statusCode",Long.toString(statusCode));
        info.put("SdkErrCode",sdkErrCode);
        info.put("SdkErrMsg",sdkErrMsg);
        eventReport("login_track",info);
    }
}
