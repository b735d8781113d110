package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * Stand-in for xUtils' HttpUtils, handed on to an Apache DefaultHttpClient. Each request runs on
 * its own background thread; onStart, onLoading (downloads), onSuccess and onFailure arrive on the
 * main thread. A status outside 2xx is a failure carrying that status; an error while sending,
 * a URL without a host among them, is a failure too. The timeout covers connect and read. The app
 * always passes false for download's autoResume and autoRename, and they are not acted on.
 */
public class HttpUtils {

    private final DefaultHttpClient httpClient = new DefaultHttpClient();

    public HttpUtils(int connTimeout) {
        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), connTimeout);
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), connTimeout);
    }

    /** Extra attempts after an IOException. */
    public HttpUtils configRequestRetryCount(int count) {
        httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(count, true,
                Collections.<Class<? extends IOException>>emptyList()) {
        });
        return this;
    }

    /** Serves https with the given factory; null keeps the default. */
    public HttpUtils configSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
        if (sslSocketFactory != null) {
            httpClient.getConnectionManager().getSchemeRegistry().register(new Scheme("https", sslSocketFactory, 443));
        }
        return this;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public HttpHandler<String> send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
        HttpRequestBase request = method == HttpRequest.HttpMethod.POST ? new HttpPost(url) : new HttpGet(url);
        return start(request, params, null, callBack);
    }

    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename, RequestCallBack<File> callBack) {
        return start(new HttpGet(url), null, new File(target), callBack);
    }

    /** Reads the body as text, or saves it to target when there is one. */
    @SuppressWarnings("unchecked")
    private <T> HttpHandler<T> start(HttpRequestBase request, RequestParams params, File target, RequestCallBack<T> callBack) {
        HttpHandler<T> handler = new HttpHandler<>(request);
        handler.post(callBack::onStart);
        new Thread(() -> {
            try {
                if (params != null) {
                    params.applyTo(request);
                }
                HttpResponse response = httpClient.execute(request);
                int status = response.getStatusLine().getStatusCode();
                if (status < 200 || status >= 300) {
                    EntityUtils.consume(response.getEntity());
                    HttpException error = new HttpException(status, response.getStatusLine().getReasonPhrase());
                    handler.post(() -> callBack.onFailure(error, error.getMessage()));
                    return;
                }
                Object result = target == null ? EntityUtils.toString(response.getEntity(), "UTF-8")
                        : save(response.getEntity(), target, handler, (RequestCallBack<File>) callBack);
                ResponseInfo<T> info = new ResponseInfo<>(response, (T) result, false);
                handler.post(() -> callBack.onSuccess(info));
            } catch (IOException | RuntimeException e) {
                HttpException error = new HttpException(e);
                handler.post(() -> callBack.onFailure(error, error.getMessage()));
            }
        }).start();
        return handler;
    }

    /** Writes the body to target, reporting progress at most every 100 ms and at the end. */
    private File save(HttpEntity entity, File target, HttpHandler<?> handler, RequestCallBack<File> callBack) throws IOException {
        long total = entity.getContentLength();
        long current = 0;
        long lastReport = 0;
        try (InputStream in = entity.getContent(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while (!handler.isCancelled() && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (now - lastReport >= 100 || current == total) {
                    lastReport = now;
                    long loaded = current;
                    handler.post(() -> callBack.onLoading(total, loaded, false));
                }
            }
        }
        return target;
    }
}
