/*
 * Turns each business request into a call on HttpRequestUtils. Each method gets a parameter map
 * from HttpPackageParams and, except for the image upload and the version check, picks the API
 * host by comparing Contants.URL_Host with the production and test hosts and appends an endpoint
 * path. It then hands the map and the caller's callback to the sender. The ad request goes through
 * xHttpPostAD and the others through xHttpPost; only the version check may use a GET instead.
 */
package vue.httpUtils;

import android.content.Context;

import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Map;

import vue.application.Contants;

public class HttpRequestHelper {

	/**
	 * 获取广告
	 * @param provinceName 省
	 * @param cityName 市
	 * @param adImgRatio 图片尺寸
	 * @param callBack
	 */
	public static void postGetAdData(String provinceName,String cityName,String adImgRatio,final RequestCallBack<HttpResponseBeanUp> callBack) {
		Map<String, String> parmsMap = HttpPackageParams.packageGetAdData(provinceName,cityName,adImgRatio);
		// hostName stays empty when URL_Host matches neither known host, and the request then goes
		// to the bare endpoint path.
		String hostName = "";
		if (Contants.URL_Host.equals(Contants.URL_HostZS)) {
			hostName = Contants.URL_ApiHostZS;
		} else if (Contants.URL_Host.equals(Contants.URL_HostCS)) {
			hostName = Contants.URL_ApiHostCS;
		}
		// Headers and the JSON body are null, so only the form fields and the referer header added
		// by xHttpPostAD are sent.
		HttpRequestUtils.xHttpPostAD(hostName + Contants.URL_AD_FLAG,null, parmsMap, null, callBack);
	}


	/**
	 * 图片上传 请求
	 * @param imgs
	 * @param callBack
	 */
	public static void postImageUpdate(String url,String imgs, final RequestCallBack<HttpResponseBeanUp> callBack) {
		Map<String,String> mapParms = HttpPackageParams.packageImageUpdate(imgs);
		// Here the caller supplies the full URL, so no host selection takes place.
		HttpRequestUtils.xHttpPost(url, null, mapParms, null, callBack);
	}


	/**
	 * 直播详情
	 * @param commentId
	 * @param token
	 * @param lbId
	 * @param callBack
	 */
	public static void postLiveDta(String commentId, String token,String lbId,final RequestCallBack<HttpResponseBeanUp> callBack) {
		Map<String, String> parmsMap = HttpPackageParams.packageLiveDta(commentId,token, lbId);
		String hostName = "";
		if (Contants.URL_Host.equals(Contants.URL_HostZS)) {
			hostName = Contants.URL_ApiHostZS;
		} else if (Contants.URL_Host.equals(Contants.URL_HostCS)) {
			hostName = Contants.URL_ApiHostCS;
		}
		HttpRequestUtils.xHttpPost(hostName + Contants.URL_LIVE_FLAG, null, parmsMap, null, callBack);
	}


	/**
	 * 商品开售
	 * @param token
	 * @param roomId
	 * @param ids
	 * @param callBack
	 */
	public static void postUpShopData(String token, String roomId,String ids,final RequestCallBack<HttpResponseBeanUp> callBack) {
		Map<String, String> parmsMap = HttpPackageParams.packageUpShopDta(token,roomId,ids);
		String hostName = "";
		if (Contants.URL_Host.equals(Contants.URL_HostZS)) {
			hostName = Contants.URL_ApiHostZS;
		} else if (Contants.URL_Host.equals(Contants.URL_HostCS)) {
			hostName = Contants.URL_ApiHostCS;
		}
		HttpRequestUtils.xHttpPost(hostName + Contants.URL_UPMAIN_PUSH_FLAG, null, parmsMap, null, callBack);
	}













	/**
	 * 检查app版本更新 请求
	 * @param callBack
	 */
	public static void postVsersionUpdate(Context context,String appType,String appSysType, final RequestCallBack<HttpResponseBeanUp> callBack) {
		Map<String,String> mapParms = HttpPackageParams.packageVersionUpdate(appType,appSysType);
		// The branch depends on the running app's package name: one specific package sends a GET
		// with no parameters, and every other package posts appType and appSysType.
		if(context.getPackageName().equals("com.drarivo.poscashierandroid")){
			// Pos端，使用get方式，无需参数
			HttpRequestUtils.xHttpGet(Contants.URL_Host_Updata, callBack);
		}else{
			// App端，使用Post方式传递参数
			HttpRequestUtils.xHttpPost(Contants.URL_Host_Updata, null, mapParms, null, callBack);
		}
	}

}
