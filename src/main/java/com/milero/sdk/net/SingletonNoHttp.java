/*
 * Holds one NoHttp RequestQueue for the process: getInstance creates the single instance lazily,
 * its constructor takes the application from YPApp and builds the queue, and addToRequestQueue is
 * where BaseRequest.sendRequest puts its requests.
 */
package com.milero.sdk.net;

import android.content.Context;

import com.milero.sdk.YPApp;
import com.milero.sdk.lib.nohttp.NoHttp;
import com.milero.sdk.lib.nohttp.rest.OnResponseListener;
import com.milero.sdk.lib.nohttp.rest.Request;
import com.milero.sdk.lib.nohttp.rest.RequestQueue;

public class SingletonNoHttp {

    private static volatile SingletonNoHttp mInstance;

    private RequestQueue mRequestQueue;

    private Context mContext;



    private SingletonNoHttp() {
        mContext = YPApp.getInstance();
        mRequestQueue = getRequestQueue();
    }

    /**
     * Double-checked lazy creation; mInstance is volatile, so the check outside the lock sees a
     * fully built instance.
     */
    public static SingletonNoHttp getInstance() {
        if (mInstance == null) {
            synchronized (SingletonNoHttp.class) {
                if (mInstance == null) {
                    mInstance = new SingletonNoHttp();
                }
            }
        }

        return mInstance;
    }


    public <T> void addToRequestQueue(int what, Request<T> request, OnResponseListener listener) {
        // A null request is dropped with no error.
        if (request == null) {
            return;
        }

        // Goes through getRequestQueue so a null queue field is created again before use.
        getRequestQueue().add(what, request, listener);
    }

    public RequestQueue getRequestQueue() {
        // Creates the queue on first use only.
        if (mRequestQueue == null) {
            mRequestQueue = NoHttp.newRequestQueue();
        }

        return mRequestQueue;
    }

}
