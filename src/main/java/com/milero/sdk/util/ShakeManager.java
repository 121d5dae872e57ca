/*
 * Turns accelerometer events into shake callbacks. The constructor registers through start, each
 * event is compared with the previous reading, and a large enough jump at least one second after
 * the last accepted shake calls the ShakeListener. For a logged-in user the first such shake can
 * also open MobileShakeDialog once, tracked by a shared-preferences flag.
 */
package com.milero.sdk.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.milero.sdk.cache.SharePrefConstant;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.view.dialog.MobileShakeDialog;

public class ShakeManager implements SensorEventListener {
    private static final String KEY_HAS_SHOWN_SHAKE_DIALOG = "KEY_HAS_SHOWN_SHAKE_DIALOG";
    //传感器管理器
    private SensorManager sensorManager;

    //传感器
    private Sensor sensor;

    private Context mContext;
    //手机摇动监听
    private ShakeListener shakeListener;

    //上次检测时间
    private long lastUpdateTime;

    //两次检测的时间间隔
    private static final int UPTATE_INTERVAL_TIME = 1000;

    //上次X,Y,Z三周的数据
    private float lastX;
    private float lastY;
    private float lastZ;

    //摇动的临界值
    private static final int SPEED_SHRESHOLD = 3500;

    public ShakeManager(Context context) {
        mContext = context;
        start();
    }

    /*
     * 第一次摇动要弹窗，后续摇动不弹窗
     * */
    private boolean hasShownShakeDialogInFirstShake() {
        return SharePrefUtil.getBoolean(KEY_HAS_SHOWN_SHAKE_DIALOG, false);
    }

    /*
     * 第一次摇动要弹窗，后续摇动不弹窗
     * */
    private void setHasShownShakeDialogInFirstShake() {
        SharePrefUtil.putBoolean(KEY_HAS_SHOWN_SHAKE_DIALOG, true);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;

        // The change between consecutive readings is taken as a vector length and scaled by
        // 10000/50, which is 200, so the 3500 threshold means a change of at least 17.5 m/s². For
        // example, deltas of 10, 10 and 10 give about 17.3, or 3464, which does not count as a
        // shake.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / 50 * 10000;
        if (speed >= SPEED_SHRESHOLD) {
            // Only accepted shakes move lastUpdateTime, so a shake less than 1000 ms after the
            // previous accepted one is dropped without reaching the listener.
            if (currentUpdateTime - lastUpdateTime < UPTATE_INTERVAL_TIME) {
                return;
            }
            lastUpdateTime = currentUpdateTime;
            /*
             *手机摇晃之后的 操作
             * */
            shakeListener.onShake();
            /*
             * 是否登陆，  第一次摇动要弹窗，后续摇动不弹窗
             * */
            if (YPSdk.get().isLogin() && !hasShownShakeDialogInFirstShake()) {
                /*
                 * 设置手机摇晃之后，摇一摇窗口是否显示，默认是显示的
                 * */
                if (SharePrefUtil.getBoolean(SharePrefConstant.KEY_FLOAT_SHOW_SHAKE_WINDOW, true)) {
                    // The once-only flag is written only after the dialog is actually shown; while
                    // the window setting is off, shakes leave the flag unset.
                    new MobileShakeDialog(mContext).show();
                    setHasShownShakeDialogInFirstShake();
                }
            }
        }
    }

    /**
     * Must be set before a shake crosses the threshold, because onSensorChanged calls the listener
     * without a null check.
     */
    public void setShakeListener(ShakeListener shakeListener) {
        this.shakeListener = shakeListener;
    }

    /*
     * 启动监听
     * */
    public void start() {
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * 停止检测
     */
    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public interface ShakeListener {
        void onShake();
    }
}
