/*
 * Receives responses from the WeChat app through the Open SDK, rebroadcasts them on the default
 * EventBus as EventBean objects, then finishes itself. onCreate and onNewIntent both pass the
 * launching intent to IWXAPI.handleIntent, which calls back onResp here; onReq ignores incoming
 * requests. Mini-program launch results are posted with code 103 carrying extMsg; auth and share
 * results are posted with code 3 carrying the auth code, the success errCode, or "-1" on cancel or
 * failure, with a toast for the user.
 */
package com.cyvivik.prinoro.android.wxapi;

import android.app.Activity;
import android.content.Intent;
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

/**
 * 功能：微信返回值处理
 **/
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, which relies on onCreate having run first.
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest delivery when this instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        EventBean<Object> eventBean = new EventBean<>(3);
        // 19：拉起小程序后的返回
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            EventBean<Object> miniProgramBean = new EventBean<>(103);
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProResp.extMsg;

            miniProgramBean.setOtherMessage(extraData);
            EventBus.getDefault().post(miniProgramBean);
            finish();
            // The early return skips the errCode switch, so a mini-program result never posts the
            // code-3 event.
            return;
        }
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only an auth response carries a code; a successful share sends the errCode text,
                // "0" for ERR_OK.
                if (baseResp instanceof SendAuth.Resp) eventBean.setOtherMessage(((SendAuth.Resp) baseResp).code);
                else eventBean.setOtherMessage(baseResp.errCode + "");
                EventBus.getDefault().post(eventBean);
                if (baseResp instanceof SendAuth.Resp)
                    Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (baseResp instanceof SendAuth.Resp)
                    Toast.makeText(this, "取消授权", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
                eventBean.setOtherMessage("-1");
                EventBus.getDefault().post(eventBean);
                break;
            default:
                if (baseResp instanceof SendAuth.Resp)
                    Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
                eventBean.setOtherMessage("-1");
                EventBus.getDefault().post(eventBean);
                break;
        }
        // Every response ends the activity, so each delivery produces at most one toast and one
        // event.
        finish();
    }
}
