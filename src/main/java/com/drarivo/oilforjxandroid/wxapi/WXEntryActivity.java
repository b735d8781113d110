/*
 * Receives responses from the WeChat open SDK, rebroadcasts each one as an EventBean on the
 * default EventBus, then finishes. onCreate hands the launching Intent to the SDK, which calls
 * back into onResp or onReq on this activity. Mini-program launches post code 103 with the
 * returned extMsg. Every other response posts code 3 with a result string.
 */
package com.drarivo.oilforjxandroid.wxapi;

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

    /**
     * Created in onCreate and used only to dispatch the incoming Intent.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_weixin_result);


        api = WXAPIFactory.createWXAPI(this, "");
        api.registerApp("");
        // Passes the Intent's payload to onResp or onReq on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Code 3 is the default; only the mini-program branch replaces it.
        EventBean eventBean = new EventBean(3);

        // This is checked before errCode, so a mini-program response is forwarded whatever its
        // error code, and it returns before the shared finish below.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {//处理跳转小程序信息
            eventBean = new EventBean(103);
            String extMsg = ((WXLaunchMiniProgram.Resp) resp).extMsg;

            eventBean.setOtherMessage(extMsg);
            EventBus.getDefault().post(eventBean);
            finish();
            return;
        }


        switch ((resp.errCode)) {
            case BaseResp.ErrCode.ERR_OK:
                // For a login response subscribers get the auth code; for any other successful
                // response they get String.valueOf(ERR_OK), that is "0".
                eventBean.setOtherMessage(resp instanceof SendAuth.Resp?((SendAuth.Resp) resp).code: String.valueOf(resp.errCode));

                EventBus.getDefault().post(eventBean);
                if (resp instanceof SendAuth.Resp){
                    Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();

                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (resp instanceof SendAuth.Resp) {
                    Toast.makeText(this, "取消授权", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
                }
                // Cancel and failure both send "-1", so subscribers cannot tell them apart; only
                // the toast differs.
                eventBean.setOtherMessage("-1");
                EventBus.getDefault().post(eventBean);
                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            default:

                if (resp instanceof SendAuth.Resp) {
                    Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
                }
                eventBean.setOtherMessage("-1");
                EventBus.getDefault().post(eventBean);
                break;
        }

        // Closes the activity once the event for this response has been posted.
        finish();
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {


    }

}
