package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for xUtils' RequestParams: headers, and a body that is the entity set with
 * setBodyEntity or else the form fields, url-encoded in UTF-8.
 */
public class RequestParams {

    private final List<BasicHeader> headers = new ArrayList<>();
    private final List<NameValuePair> bodyParams = new ArrayList<>();
    private HttpEntity bodyEntity;

    public void addHeader(String name, String value) {
        headers.add(new BasicHeader(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    /** Puts the headers, and the body where the request carries one, on the request. */
    public void applyTo(HttpRequestBase request) throws UnsupportedEncodingException {
        for (BasicHeader header : headers) {
            request.addHeader(header);
        }
        if (request instanceof HttpEntityEnclosingRequestBase) {
            HttpEntity entity = bodyEntity;
            if (entity == null && !bodyParams.isEmpty()) {
                entity = new UrlEncodedFormEntity(bodyParams, "UTF-8");
            }
            ((HttpEntityEnclosingRequestBase) request).setEntity(entity);
        }
    }
}
