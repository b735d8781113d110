/*
 * Receives WeChat SDK responses. onCreate hands the launching intent to the API with this activity
 * as handler, and onResp turns the response into an EventBus event, then closes the activity. A
 * mini-program return posts event code 103 carrying its extMsg. Every other response posts code 3:
 * with the auth code on an auth success, "-1" on cancel or error, and a toast naming the auth or
 * share outcome.
 */
package com.prinoro.integralshop.wxapi;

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
        api = WXAPIFactory.createWXAPI(this,"");
        api.registerApp("");
        // Dispatches the intent's request or response to onReq/onResp on this instance, so it must
        // follow api creation.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Built for every response but posted only on the errCode path below.
        EventBean<String> eventBean = new EventBean<>(3);
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            EventBean<String> stringEventBean = new EventBean<>(103);
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData =launchMiniProgramResp.extMsg;
            stringEventBean.setOtherMessage(extraData);
            EventBus.getDefault().post(stringEventBean);
            //小程序关闭后的回调
            finish();
            // Returning here skips the errCode switch, so only the 103 event is posted for a
            // mini-program response.
            return;
        }

        switch (baseResp.errCode){
            case BaseResp.ErrCode.ERR_OK:
                // A successful non-auth response, such as a share, is posted with no message set.
                if (baseResp instanceof SendAuth.Resp){
                    eventBean.setOtherMessage(((SendAuth.Resp) baseResp).code);
                }
                EventBus.getDefault().post(eventBean);
                if (baseResp instanceof SendAuth.Resp){
                    Toast.makeText(this,"授权成功",Toast.LENGTH_SHORT).show();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (baseResp instanceof SendAuth.Resp){
                    Toast.makeText(this,"取消授权",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(this,"取消分享",Toast.LENGTH_SHORT).show();
                }
                eventBean.setOtherMessage("-1");
                EventBus.getDefault().post(eventBean);
                break;
            default:
                if (baseResp instanceof SendAuth.Resp){
                    Toast.makeText(this,"授权失败",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(this,"分享失败",Toast.LENGTH_SHORT).show();
                }
                eventBean.setOtherMessage("-1");
                EventBus.getDefault().post(eventBean);
                break;
        }
        // Every errCode branch ends here, so the activity never stays open after handling one
        // response.
        finish();
    }
}
