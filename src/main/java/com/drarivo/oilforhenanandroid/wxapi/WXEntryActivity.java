/*
 * Receives WeChat SDK callbacks for sharing, authorization and mini-program launches. It forwards
 * each outcome on the default EventBus as an EventBean, then closes itself. onCreate shows a
 * layout, creates the API object and passes it the launching Intent; requests are ignored and
 * responses reach onResp. Mini-program responses post an event carrying extMsg. All other
 * responses post an event carrying a code or "-1" and show a toast, except a successful non-auth
 * response.
 */
package com.drarivo.oilforhenanandroid.wxapi;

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

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	
    @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.share_weixin_result);
       api = WXAPIFactory.createWXAPI(this, "");
       api.registerApp("");
       
       // handleIntent routes the Intent's payload to onReq or onResp, so api must be created and
       // registered first.
       api.handleIntent(getIntent(), this);
   }

	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		EventBean bean = new EventBean(3);//微信分享或授权结果
		// Mini-program results return before the errCode checks, so their error code is never
		// inspected and subscribers get extMsg under their own event type.
		if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
		    bean = new EventBean(103);//微信小程序
		    bean.setOtherMessage(((WXLaunchMiniProgram.Resp) resp).extMsg);
		    EventBus.getDefault().post(bean);
		    finish();
		    return;
		}
		int errCode = resp.errCode;
		if (errCode == BaseResp.ErrCode.ERR_OK) {//成功
			// An auth success carries the authorization code; any other success carries the
			// numeric error code as text.
			bean.setOtherMessage(resp instanceof SendAuth.Resp
					? ((SendAuth.Resp) resp).code
					: String.valueOf(errCode));
			EventBus.getDefault().post(bean);
			if(resp instanceof SendAuth.Resp){
				Toast.makeText(WXEntryActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
			}  
		}else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
//			 用户取消   
			if(resp instanceof SendAuth.Resp){
				Toast.makeText(WXEntryActivity.this, "取消授权", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(WXEntryActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
			}
			
			// Cancel and other failures both send "-1", so a subscriber cannot tell them apart
			// from this message.
			bean.setOtherMessage("-1");
			EventBus.getDefault().post(bean);
			
		} else {
			//其他失败
			if(resp instanceof SendAuth.Resp){
				Toast.makeText(WXEntryActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(WXEntryActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
			}
			
			bean.setOtherMessage("-1");
			EventBus.getDefault().post(bean);
		}
		 // Each path ends by finishing, so the activity closes as soon as its single event is
		 // posted.
		 finish();
	}

}
