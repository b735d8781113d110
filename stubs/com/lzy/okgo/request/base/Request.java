package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

/**
 * Stand-in for OkGo's base Request: url, tag and retry count, run on a background thread through
 * OkHttp. A 2xx answer goes to onSuccess with the converted body; any other status, or an
 * IOException once the retries are used up, goes to onError. Both on the main thread.
 */
public abstract class Request<T> {

    protected final String url;
    private Object tag;
    private int retryCount;

    protected Request(String url) {
        this.url = url;
    }

    public Request<T> retryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public Request<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** The OkHttp request for this method. */
    protected abstract okhttp3.Request.Builder builder();

    public void execute(AbsCallback<T> callback) {
        okhttp3.Request request = builder().tag(tag).build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            for (int attempt = 0; ; attempt++) {
                try (okhttp3.Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        T body = callback.convertResponse(response);
                        mainHandler.post(() -> callback.onSuccess(new Response<>(body)));
                    } else {
                        mainHandler.post(() -> callback.onError(new Response<>(null)));
                    }
                    return;
                } catch (IOException e) {
                    if (attempt >= retryCount) {
                        e.printStackTrace();
                        mainHandler.post(() -> callback.onError(new Response<>(null)));
                        return;
                    }
                }
            }
        }).start();
    }
}
