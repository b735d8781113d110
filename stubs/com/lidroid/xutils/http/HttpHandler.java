package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * Stand-in for xUtils' HttpHandler: a running request that can be cancelled. Once cancelled, the
 * request is aborted and no further callback is delivered.
 */
public class HttpHandler<T> {

    private final HttpRequestBase request;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public HttpHandler(HttpRequestBase request) {
        this.request = request;
    }

    public void cancel() {
        cancelled = true;
        request.abort();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Runs the callback on the main thread, unless cancelled by then. */
    public void post(Runnable callback) {
        mainHandler.post(() -> {
            if (!cancelled) {
                callback.run();
            }
        });
    }
}
