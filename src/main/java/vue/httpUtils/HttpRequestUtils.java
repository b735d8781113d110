/*
 * Sends HTTP requests through the xUtils HttpUtils client and adapts its string callback to the
 * RequestCallBack<HttpResponseBeanUp> used elsewhere in the app. Each send method builds a fresh
 * HttpUtils with retries disabled and passes onStart, onLoading and onFailure through unchanged.
 * On success it wraps the raw ResponseInfo<String> together with the client's DefaultHttpClient in
 * an HttpResponseBeanUp. xHttpPost also sets a socket factory built by getSslCer from a
 * certificate in the app's assets, and both POST methods add a referer header chosen from
 * Contants.URL_Host. A null callback is allowed and drops every event.
 */
package vue.httpUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.UnsupportedCharsetException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import vue.application.Contants;
import vue.application.MyApplication;

public class HttpRequestUtils {
	/**
	 * Loads one X.509 certificate from assets, choosing the file by Contants.ISDEBUG, into an
	 * in-memory key store and builds an SSLSocketFactoryEx from that store. On any of the caught
	 * exceptions it prints the stack trace and returns null.
	 */
	public static SSLSocketFactoryEx getSslCer() {
		try {
			CertificateFactory cf = null;
			InputStream cerInputStream = null;
			// 判断当前环境是测试还是正式
			if (Contants.ISDEBUG) {
				// 测试
				cerInputStream = MyApplication.getInstance().getAssets().open("dev.rms.cnooc.com.cn.cer");
			} else {
				// 正式
				cerInputStream = MyApplication.getInstance().getAssets().open("rms.cnooc.com.cn.cer");
			}
			cf = CertificateFactory.getInstance("X.509");
			Certificate ca;
			ca = cf.generateCertificate(cerInputStream);
			cerInputStream.close();
			// The store is created with the default type and then loaded with null, which
			// initializes an empty store; setCertificateEntry would throw on a store that has not
			// been loaded.
			String keyStoreType = KeyStore.getDefaultType();
			// 创建一个证书库
			KeyStore keyStore = KeyStore.getInstance(keyStoreType);
			// 初始化空证书库
			keyStore.load(null, null);
			// The store holds only this one certificate, under an alias chosen by the same ISDEBUG
			// flag that picked the asset file.
			if (Contants.ISDEBUG) {
				// 把cer证书添加到本地证书库
				keyStore.setCertificateEntry("dev.rms.example", ca);
			} else {
				// 把cer证书添加到本地证书库
				keyStore.setCertificateEntry("rms.example", ca);
			}
			return new SSLSocketFactoryEx(keyStore);
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		} catch (UnrecoverableKeyException e) {
			e.printStackTrace();
		}
		return null;
	}

	// XUtils网络请求框架 XHttpGet
	public static void xHttpGet(String urlStr, final RequestCallBack<HttpResponseBeanUp> callBack) {
		// The GET sends no parameters and, unlike xHttpPost, neither a referer header nor the
		// certificate socket factory.
		RequestParams requestParams = new RequestParams();
		// 30 * 1000 ms gives a 30 s timeout. Each call builds its own client, so the
		// DefaultHttpClient later handed to the callback is the one that carried this request.
		final HttpUtils http = new HttpUtils(30 * 1000); // 设置超时时间30s
		// With zero retries, a timeout or network error goes straight to onFailure.
		http.configRequestRetryCount(0);// 重试次数
		http.send(HttpRequest.HttpMethod.GET, urlStr, requestParams, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				if (callBack != null) {
					callBack.onStart();
				}
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				if (callBack != null) {
					callBack.onLoading(total, current, isUploading);
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (callBack != null) {
					HttpResponseBeanUp mHttpResponseBean = new HttpResponseBeanUp();
					mHttpResponseBean.responseInfo = responseInfo;
					// The cast relies on getHttpClient returning a DefaultHttpClient.
					mHttpResponseBean.defaultHttpClient = (DefaultHttpClient) http.getHttpClient();
					// The wrapped ResponseInfo has a null raw response and is marked as not from
					// cache, so callers read the body through result.responseInfo.
					ResponseInfo<HttpResponseBeanUp> objectResponseInfo = new ResponseInfo<>(null, mHttpResponseBean, false);
					callBack.onSuccess(objectResponseInfo);
				}
			}

			@Override
			public void onFailure(HttpException error, String strMsg) {
				// The failure arguments pass through unchanged, so the caller sees the xUtils
				// HttpException and message directly.
				if (callBack != null) {
					callBack.onFailure(error, strMsg);
				}
			}
		});
	}

	// XUtils网络请求框架 XHttpPost
	public static void xHttpPost(String urlStr, Map<String, String> headerMap, Map<String, String> bodyMap, String objStr, final RequestCallBack<HttpResponseBeanUp> callBack) {
		RequestParams requestParams = new RequestParams();
		if (headerMap != null) {
			for (String keyStr : headerMap.keySet()) {
				requestParams.addHeader(keyStr, headerMap.get(keyStr));
			}
		}

		// 根据终端类型添加请求的referer地址
        if (Contants.URL_Host.equals(Contants.URL_HostZS)) {
            // The referer is the API host that matches URL_Host, added after any caller headers.
            // When URL_Host matches neither host, no referer is sent.
            requestParams.addHeader("referer", Contants.URL_ApiHostZS);
        }else if(Contants.URL_Host.equals(Contants.URL_HostCS)){
			requestParams.addHeader("referer", Contants.URL_ApiHostCS);
		}



		// Each bodyMap entry becomes a form body field; a null bodyMap adds none.
		if (bodyMap != null) {
			for (String keyStr : bodyMap.keySet()) {
				requestParams.addBodyParameter(keyStr, bodyMap.get(keyStr));
			}
		}
		// A non-null objStr is sent as a UTF-8 JSON entity through setBodyEntity. Every call in
		// HttpRequestHelper passes null here, so those requests use only form fields.
		if (objStr != null) {
			try {
				StringEntity entity = new StringEntity(objStr, "utf-8");
				entity.setContentEncoding("UTF-8");
				entity.setContentType("application/json");
				requestParams.setBodyEntity(entity);
			} catch (UnsupportedCharsetException e) {
				e.printStackTrace();
			}
		}
		final HttpUtils http = new HttpUtils(30 * 1000); // 设置超时时间30s
		// getSslCer returns null if loading the certificate failed, and that null is the value
		// configured here.
		http.configSSLSocketFactory(getSslCer());
		http.configRequestRetryCount(0);// 重试次数
		http.send(HttpRequest.HttpMethod.POST, urlStr, requestParams, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				if (callBack != null) {
					callBack.onStart();
				}
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				if (callBack != null) {
					callBack.onLoading(total, current, isUploading);
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (callBack != null) {
					HttpResponseBeanUp mHttpResponseBean = new HttpResponseBeanUp();
					mHttpResponseBean.responseInfo = responseInfo;
					mHttpResponseBean.defaultHttpClient = (DefaultHttpClient) http.getHttpClient();
					ResponseInfo<HttpResponseBeanUp> objectResponseInfo = new ResponseInfo<HttpResponseBeanUp>(null, mHttpResponseBean, false);
					callBack.onSuccess(objectResponseInfo);
				}
			}

			@Override
			public void onFailure(HttpException error, String strMsg) {
				if (callBack != null) {
					callBack.onFailure(error, strMsg);
				}
			}
		});
	}



	// XUtils网络请求框架 获取广告
	public static void xHttpPostAD(String urlStr, Map<String, String> headerMap, Map<String, String> bodyMap, String objStr, final RequestCallBack<HttpResponseBeanUp> callBack) {
		RequestParams requestParams = new RequestParams();
		if (headerMap != null) {
			for (String keyStr : headerMap.keySet()) {
				requestParams.addHeader(keyStr, headerMap.get(keyStr));
			}
		}


		// 根据终端类型添加请求的referer地址
		if (Contants.URL_Host.equals(Contants.URL_HostZS)) {
			requestParams.addHeader("referer", Contants.URL_ApiHostZS);
		}else if(Contants.URL_Host.equals(Contants.URL_HostCS)){
			requestParams.addHeader("referer", Contants.URL_ApiHostCS);
		}



		if (bodyMap != null) {
			for (String keyStr : bodyMap.keySet()) {
				requestParams.addBodyParameter(keyStr, bodyMap.get(keyStr));
			}
		}
		if (objStr != null) {
			try {
				StringEntity entity = new StringEntity(objStr, "utf-8");
				entity.setContentEncoding("UTF-8");
				entity.setContentType("application/json");
				requestParams.setBodyEntity(entity);
			} catch (UnsupportedCharsetException e) {
				e.printStackTrace();
			}
		}
		// The timeout here is 3000 ms, a tenth of xHttpPost's 30 s, and no certificate socket
		// factory is configured; apart from these two points the ad request is built the same way
		// as in xHttpPost.
		final HttpUtils http = new HttpUtils(3000); // 设置超时时间3s
		http.configRequestRetryCount(0);// 重试次数
		http.send(HttpRequest.HttpMethod.POST, urlStr, requestParams, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				if (callBack != null) {
					callBack.onStart();
				}
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				if (callBack != null) {
					callBack.onLoading(total, current, isUploading);
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (callBack != null) {
					HttpResponseBeanUp mHttpResponseBean = new HttpResponseBeanUp();
					mHttpResponseBean.responseInfo = responseInfo;
					mHttpResponseBean.defaultHttpClient = (DefaultHttpClient) http.getHttpClient();
					ResponseInfo<HttpResponseBeanUp> objectResponseInfo = new ResponseInfo<HttpResponseBeanUp>(null, mHttpResponseBean, false);
					callBack.onSuccess(objectResponseInfo);
				}
			}

			@Override
			public void onFailure(HttpException error, String strMsg) {
				if (callBack != null) {
					callBack.onFailure(error, strMsg);
				}
			}
		});
	}











}
