package com.lidroid.xutils.http;

import org.apache.http.HttpResponse;

/**
 * Stand-in for xUtils' ResponseInfo: the result of one request, in field b.
 */
public class c_2<T> {

    public final T b;

    public c_2(HttpResponse response, T result, boolean resultFromCache) {
        this.b = result;
    }
}
