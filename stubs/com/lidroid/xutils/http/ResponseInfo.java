package com.lidroid.xutils.http;

import org.apache.http.HttpResponse;

/**
 * Stand-in for xUtils' ResponseInfo: the result of one request, in field result.
 */
public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(HttpResponse response, T result, boolean resultFromCache) {
        this.result = result;
    }
}
