package com.lidroid.xutils.http.f;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.c_2;

/**
 * Stand-in for xUtils' RequestCallBack. Every method is called on the main thread.
 */
public abstract class d_2<T> {

    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(c_2<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
