/*
 * Builds the form-field maps that HttpRequestHelper sends as POST bodies, one static method per
 * request. Each method copies its arguments into a new HashMap under fixed key names, so a null
 * argument is stored as a null value rather than skipped.
 */
package vue.httpUtils;

import java.util.HashMap;
import java.util.Map;

public class HttpPackageParams {

	// 根据城市获取广告接口 携带参数
	public static Map<String, String> packageGetAdData(String provinceName, String cityName, String adImgRatio) {
		// These keys become the body field names that xHttpPostAD sends, so renaming a key changes
		// the request that goes out.
		Map<String, String> map = new HashMap<>();
		map.put("provinceName", provinceName);
		map.put("cityName", cityName);
		map.put("adImgRatio", adImgRatio);
		return map;
	}

	// 版本更新 携带参数
	public static Map<String, String> packageVersionUpdate(String appType, String appSysType) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appType", appType);// 应用类型
		map.put("appSysType", appSysType);// 当前运行的系统
		return map;
	}


	// 图片上传 携带参数
	public static Map<String, String> packageImageUpdate(String imgs) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("imgs", imgs);// 图片数据
		return map;
	}

	// 直播详情 携带参数
	public static Map<String, String> packageLiveDta(String commentId, String token, String lbId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("commentId", commentId);// 直播信息id
		map.put("token", token);// token
		map.put("lbId", lbId);// 直播记录id
		return map;
	}

	// 商品开售 携带参数
	public static Map<String, String> packageUpShopDta(String token, String roomId,String ids) {
		// The parameter order here is token, roomId, ids, which is not the order the keys are
		// inserted in, so callers must pass token first.
		Map<String, String> map = new HashMap<String, String>();
		map.put("roomId", roomId);// 直播房间
		map.put("token", token);// token
		map.put("ids", ids);// 商品信息id
		return map;
	}




}
