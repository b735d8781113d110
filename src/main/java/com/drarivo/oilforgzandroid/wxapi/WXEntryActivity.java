/*
 * Relays WeChat SDK responses to the rest of the app as EventBean messages on the default
 * EventBus. onCreate hands the launching Intent to the IWXAPI, which calls back onResp. onResp
 * picks the event code and payload from the response type and error code and posts the event. It
 * shows a toast for some outcomes and finishes the activity on every path.
 */
package com.drarivo.oilforgzandroid.wxapi;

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
        // Passing this as the handler routes the response carried by the Intent into onResp or
        // onReq.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        EventBean<String> bean = new EventBean<>(3);

        // 19: 小程序启动的回调
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // Mini-program launches post extMsg under code 103 and return early, so bean (code 3)
            // is never posted for them.
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            EventBean<String> message = new EventBean<>(103);
            message.setOtherMessage(launchMiniProgramResp.extMsg);
            EventBus.getDefault().post(message);
            this.finish();
            return;
        }

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // On success this posts the auth code for a SendAuth response, and for any other
                // response the error code as text.
                bean.setOtherMessage(baseResp instanceof SendAuth.Resp ? ((SendAuth.Resp) baseResp).code : String.valueOf(baseResp.errCode));
                EventBus.getDefault().post(bean);
                if (baseResp instanceof SendAuth.Resp) {
                    Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (baseResp instanceof SendAuth.Resp) {
                    Toast.makeText(this, "取消授权", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
                }
                // Cancel and other errors post the same "-1", so only the toast tells them apart.
                bean.setOtherMessage("-1");
                EventBus.getDefault().post(bean);
                break;

            default:
                if (baseResp instanceof SendAuth.Resp) {
                    Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
                }
                bean.setOtherMessage("-1");
                EventBus.getDefault().post(bean);
                break;
        }
        finish();
    }

    /**
     * Requests that come from WeChat are accepted and ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }
}
