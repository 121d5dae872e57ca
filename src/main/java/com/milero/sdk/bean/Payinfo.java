/*
 * Holds one order's amount, ids, product name and server id, and polls the server for that order's
 * pay result. The order fields cross Android components through Parcelable, but the Handler and
 * the polling Runnable do not. handlePayResult posts a Runnable that reschedules itself every
 * intervalTime seconds and sends a check request on each run. Polling stops when a response
 * reports status 200, which cancels the pending run through removeRunnable, or after maxCount
 * checks, when listener.onFinish(true, cpOrderId) is called.
 */
package com.milero.sdk.bean;

import android.app.Activity;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.lib.nohttp.rest.Response;
import com.milero.sdk.listener.HttpListener;
import com.milero.sdk.listener.PayListener;
import com.milero.sdk.net.RequestHelper;

import java.util.HashMap;
import java.util.Map;

public class Payinfo implements Parcelable {
    private float amount;
    private String cpOrderId;
    private String productId;
    private String productName;
    private int serverId;

    /**
     * new Handler() binds to the Looper of the thread that creates this object, including objects
     * rebuilt from a Parcel, so that thread must have a Looper.
     */
    private Handler mHandler = new Handler();
    private Runnable runnable;

    public Payinfo() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them: float, three strings, int.
     */
    protected Payinfo(Parcel in) {
        amount = in.readFloat();
        cpOrderId = in.readString();
        productId = in.readString();
        productName = in.readString();
        serverId = in.readInt();
    }

    public static final Creator<Payinfo> CREATOR = new Creator<Payinfo>() {
        @Override
        public Payinfo createFromParcel(Parcel in) {
            return new Payinfo(in);
        }

        @Override
        public Payinfo[] newArray(int size) {
            return new Payinfo[size];
        }
    };

    public float getAmount() {
        return amount;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getServerId() {
        return serverId;
    }

    /**
     * SDK查询支付结果
     * @param intervalTime 查询间隔时间，单位：秒
     * @param maxCount 查询最大次数
     * @param activity 上下文
     * @param listener 查询结果回调
     */
    public ResponseResult handlePayResult(int intervalTime, final int maxCount, final Activity activity, final PayListener listener) {
        // The caller always gets this placeholder (0, "", null); the real outcome arrives only
        // through the listener.
        ResponseResult res = new ResponseResult<>(0, "", null);
        runnable = new Runnable() {
            // The counter lives inside each new Runnable, so every call to handlePayResult starts
            // counting from zero.
            private int count = 0;

            @Override
            public void run() {
                count++;
                // With maxCount 30, runs 1 to 30 each send a check and run 31 calls onFinish
                // instead.
                if (count > maxCount) {
                    listener.onFinish(true, cpOrderId);
                    mHandler.removeCallbacks(this);
                }else {
                    // The next run is scheduled before the request is sent, so polling goes on
                    // whatever the request returns; seconds are turned into milliseconds here.
                    mHandler.postDelayed(this, intervalTime * 1000);
                    Map<String, Object> mparams = new HashMap<>();
                    mparams.put("cp_order_id", cpOrderId);
                    mparams.put("tenant_id", YPSdk.get().getAppInfo().getAppId());
                    RequestHelper.checkPayResult(activity, mparams, "", new HttpListener<String>() {
                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            JSONObject jsonObject = JSONObject.parseObject(response.get());
                            // Any other status leaves the already scheduled next check in place.
                            if (jsonObject.getIntValue("status") == 200) {
                                listener.onSucceed(what, response);
                                removeRunnable();
                            }
                        }

                        // A failed request is ignored; the next scheduled run simply checks again.
                        @Override
                        public void onFailed(int what, Response<String> response) {

                        }
                    });
                }
            }
        };
        // The first check runs at once on the Handler's thread, not after one interval.
        mHandler.post(runnable);
        return res;
    }

    /**
     * Defaults to a check every 5 seconds, at most 30 times, which is about 150 seconds in all.
     */
    public ResponseResult handlePayResult(Activity activity, PayListener listener) {
        return handlePayResult(5, 30, activity, listener);
    }

    public void removeRunnable() {
        mHandler.removeCallbacks(runnable);
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(amount);
        parcel.writeString(cpOrderId);
        parcel.writeString(productId);
        parcel.writeString(productName);
        parcel.writeInt(serverId);
    }
}
