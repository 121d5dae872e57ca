// Stand-in for the NoHttp library (vendored under com.milero.sdk.lib.nohttp): only the members this app calls, over okhttp.
package com.milero.sdk.lib.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** Runs requests on three background threads and reports to the listener on the main thread. */
public class RequestQueue {

    private static final AtomicInteger sPending = new AtomicInteger();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "NoHttp");
        thread.setDaemon(true);
        return thread;
    });

    /** The listener may be null: the request is still sent. */
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        sPending.incrementAndGet();
        mExecutor.execute(() -> {
            mMainHandler.post(() -> {
                if (listener != null) {
                    listener.onStart(what);
                }
            });
            final Response<T> response = request.execute();
            mMainHandler.post(() -> {
                try {
                    if (listener != null) {
                        if (response.getException() == null) {
                            listener.onSucceed(what, response);
                        } else {
                            listener.onFailed(what, response);
                        }
                        listener.onFinish(what);
                    }
                } finally {
                    sPending.decrementAndGet();
                }
            });
        });
    }

    /** Requests added to any queue whose last main-thread callback has not run yet (for tests). */
    public static int getPendingCount() {
        return sPending.get();
    }
}
