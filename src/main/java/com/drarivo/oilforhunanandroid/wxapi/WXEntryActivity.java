/*
 * Receives results from the WeChat open SDK. onCreate passes the launching intent to the SDK,
 * which calls back onReq or onResp on this activity. onResp turns each response into an EventBean
 * posted on the default EventBus, shows a toast for auth or share outcomes, and finishes.
 * Mini-program returns are posted as event 103 carrying extMsg, and every other response is posted
 * as event 3.
 */
package com.drarivo.oilforhunanandroid.wxapi;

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

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_weixin_result);
		
		api = WXAPIFactory.createWXAPI(this, "");
		
	    api.registerApp("");
	     
       // Must follow createWXAPI; it routes the intent's request or response to onReq or onResp
       // here.
       api.handleIntent(getIntent(), this);
	}
	
	
	
	/**
	 * Requests are ignored, and the activity is not finished on this path.
	 */
	@Override
	public void onReq(BaseReq baseReq) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		// Built before the branch so that every errCode path posts the same event id.
		EventBean<String> eventBean = new EventBean<>(3);
		// 拉起小程序后的返回
		if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
			EventBean<String> miniProgramEvent = new EventBean<>(103);
			// The type check above is what makes this cast valid, and mini-program results never
			// reach the errCode switch.
			WXLaunchMiniProgram.Resp miniProgramResp = (WXLaunchMiniProgram.Resp) resp;
			String extraData =miniProgramResp.extMsg;
			miniProgramEvent.setOtherMessage(extraData);
			EventBus.getDefault().post(miniProgramEvent);
			
			finish();
			return;
		}
		
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// Share and other non-auth successes post the error code as text, "0" for ERR_OK; auth
			// successes post the SendAuth code instead.
			String message = String.valueOf(resp.errCode);
			if(resp instanceof SendAuth.Resp){
				SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
				message = sendAuthResp.code;
			}
			eventBean.setOtherMessage(message);
			EventBus.getDefault().post(eventBean);
			if(resp instanceof SendAuth.Resp){
				Toast.makeText(WXEntryActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			if(resp instanceof SendAuth.Resp){
				Toast.makeText(WXEntryActivity.this, "取消授权", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(WXEntryActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
			}
			// Cancel and every other error both post "-1", so subscribers cannot tell them apart.
			eventBean.setOtherMessage("-1");
			EventBus.getDefault().post(eventBean);
			break;
		default:
			if(resp instanceof SendAuth.Resp){
				Toast.makeText(WXEntryActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(WXEntryActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
			}
			eventBean.setOtherMessage("-1");
			EventBus.getDefault().post(eventBean);
			break;
		}
		
		finish();
	}

}
