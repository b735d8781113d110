package vue.httpUtils;

import com.lidroid.xutils.http.ResponseInfo;

import java.io.Serializable;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 网络请求Http的回调Bean对象
 */
public class HttpResponseBeanUp implements Serializable{

	// 返回的响应
	public ResponseInfo<String> responseInfo;
	// 返回的Cookie信息
	public DefaultHttpClient defaultHttpClient;

}
