/*
 * Bound service that sends an alive report first after firstDelay ms and then every ten minutes,
 * once a client calls startTimer on the binder it gets from onBind. Each reply is checked for ret
 * -4001 or -4002. The msg text for -4001 is forwarded to the YPSdk handler as a marquee, and for
 * -4002 as a showYouke toast. onDestroy stops the timer through the same binder.
 */
package com.milero.sdk.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.bean.LogRequestInfo;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.lib.nohttp.rest.Response;
import com.milero.sdk.listener.HttpListener;
import com.milero.sdk.net.RequestHelper;
import com.milero.sdk.util.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GameTimeService extends Service {

    /**
     * Clients cast the IBinder from onBind to this interface; binding alone schedules nothing
     * until startTimer is called.
     */
    public interface IGameTimeService {
        void startTimer();

        void stopTimer();
    }

    /** Time to the first report (ms); tests shorten it. */
    static long firstDelay = 120 * 1000;

    /**
     * One binder per service instance; it owns the Timer that stopTimer cancels.
     */
    private class GameTimeServiceBinder extends Binder implements IGameTimeService {

        private Timer timer;

        /**
         * A new Timer is built on every call because a cancelled Timer cannot be scheduled again.
         * Its task runs on the Timer's own background thread, with a period of 10 * 60 * 1000 =
         * 600000 ms.
         */
        private void createTimer() {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    Map<String, Object> mapVs = new HashMap<>();
                    mapVs.put("ver", 1);
                    // The payload is ver 1 plus data built by LogRequestInfo from this service as
                    // context.
                    mapVs.put("data", LogRequestInfo.buildAliveRequestInfo(GameTimeService.this));
                    RequestHelper.createLogAliveRequest(mapVs, new HttpListener<String>() {
                        @Override
                        public void onSucceed(int what, Response<String> response) {

                            LogUtil.e("Alive请求成功：" + response.get());
                            JSONObject jo = JSONObject.parseObject(response.get());
                            // containsKey is checked first, so a reply without ret skips both
                            // branches; only -4001 and -4002 cause anything to be shown.
                            if(jo.containsKey("ret") && jo.getInteger("ret")==-4001){
                                GameTimeService.this.show(jo.getString("msg"));
                            }
                            if(jo.containsKey("ret") && jo.getInteger("ret")==-4002){
                                GameTimeService.this.showYouke(jo.getString("msg"));
                            }
                        }

                        @Override
                        public void onFailed(int what, Response<String> response) {
                            LogUtil.e("Alive请求失败");
                        }
                    });
                }
            }, firstDelay, 10 * 60 * 1000);
        }

        @Override
        public void startTimer() {

            System.out.println("开始服务");
            this.createTimer();
        }

        @Override
        public void stopTimer() {
            System.out.println("停止服务");
            if (timer != null) {
                timer.cancel();
            }
        }

    }

    private GameTimeServiceBinder binder = new GameTimeServiceBinder();

    public GameTimeService() {
    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        binder.stopTimer();
        super.onDestroy();
    }

    /**
     * Display happens on whatever thread owns the YPSdk handler; any exception while obtaining or
     * sending the message, such as a null handler, is only printed.
     */
    public void show(String content){
        try {
            Message msg = Message.obtain();
            msg.what = YPSdk.HANDLER_CODE_SHOW_MARQUEEVIEW;
            msg.obj = content;
            YPSdk.get().getHandler().sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as show, but with HANDLER_CODE_SHOW_TOAST_YOUKE as the message code.
     */
    public void showYouke(String content){
        try {
            Message msg = Message.obtain();
            msg.what = YPSdk.HANDLER_CODE_SHOW_TOAST_YOUKE;
            msg.obj = content;
            YPSdk.get().getHandler().sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
