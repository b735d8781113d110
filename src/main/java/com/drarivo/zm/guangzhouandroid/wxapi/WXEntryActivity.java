/*
 * Handles WeChat SDK results delivered by intent and passes each one on as an EventBean through
 * the default EventBus. onCreate registers the API and hands its intent to handleIntent, which
 * calls back onReq or onResp. onResp posts exactly one event and then finishes the activity. Mini
 * program launch results go out as type 103 with extMsg, and everything else as type 3.
 */
package com.drarivo.zm.guangzhouandroid.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.axota.yiygx.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import vue.mouble.Bean.EventBean;

//该类为微信回调接口. 注意包名!!!不要改!!!
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	/**
	 * Built in onCreate and used only to dispatch the launching intent.
	 */
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.share_weixin_result);
		api = WXAPIFactory.createWXAPI(this, "");
		api.registerApp("");
		api.handleIntent(getIntent(), this);
	}

	/**
	 * Requests are ignored here: no event is posted and finish is not called.
	 */
	public void onReq(BaseReq req){
		
	}
	
	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	public void onResp(BaseResp resp) {
		EventBean eventBean = new EventBean<>(3);
		// Checked ahead of the errCode switch, so a mini program result becomes type 103
		// regardless of its errCode.
		if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) { //小程序
			EventBean eventBeanMini = new EventBean<>(103);
			WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp)resp;
			String extraData = launchMiniProgramResp.extMsg; // 对应JsApi navigateBackApplication中的extraData字段数据
			eventBeanMini.setOtherMessage(extraData);
			EventBus.getDefault().post(eventBeanMini);
			finish();
			return;
		}

		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// Within this case the outer test is always true, so the message is the auth code
				// for a SendAuth.Resp and otherwise errCode as text.
				eventBean.setOtherMessage(resp.errCode == BaseResp.ErrCode.ERR_OK ? resp instanceof SendAuth.Resp ? ((SendAuth.Resp)resp).code : String.valueOf(resp.errCode) : "-1");
				EventBus.getDefault().post(eventBean);
				if (resp instanceof SendAuth.Resp){
					Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
				}
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				if (resp instanceof SendAuth.Resp){
					Toast.makeText(this, "取消授权", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
				}
				// Cancel, denial and all other errors post "-1"; only the toast text depends on
				// whether the response is a SendAuth.Resp.
				eventBean.setOtherMessage("-1");
				EventBus.getDefault().post(eventBean);
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				if (resp instanceof SendAuth.Resp){
					Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
				}
				eventBean.setOtherMessage("-1");
				EventBus.getDefault().post(eventBean);
				break;
			default:
				if (resp instanceof SendAuth.Resp){
					Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
				}
				eventBean.setOtherMessage("-1");
				EventBus.getDefault().post(eventBean);
				break;
		}
		finish();
	}
}
