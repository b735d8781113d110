/*
 * Receives WeChat SDK responses through this activity's launch intent. onCreate creates the IWXAPI
 * and hands it the intent with this as handler, so results reach onResp. There, a mini-program
 * launch is posted as EventBean 103 with extMsg. Other responses become EventBean 3 holding the
 * login code, "0" or "-1", and the activity finishes. onReq does nothing and does not finish.
 */
package com.drarivo.oilforcnoocandroid.wxapi;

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

/**
 * Receives WeChat responses, posts each one as an EventBean through EventBus.getDefault(), then closes
 * itself.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.share_weixin_result);
        api = WXAPIFactory.createWXAPI(this, "");
        api.registerApp("");
        // The SDK dispatches the intent's request or response to onReq or onResp of this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        int errCode;
        // One type 3 event serves all switch branches, each setting its own message.
        EventBean eventBean = new EventBean(3);
        /**
         * 微信小程序走这个判断
         */
        // 19: 拉起小程序的回调类型
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            EventBean wxResult = new EventBean(103);
            wxResult.setOtherMessage(((WXLaunchMiniProgram.Resp) baseResp).extMsg);
            EventBus.getDefault().post(wxResult);

            finish();
            return;
        }

        // Success sends the SendAuth code for logins or "0" otherwise. Cancellation and every
        // other error both send "-1"; only the toast text separates them.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                errCode=BaseResp.ErrCode.ERR_OK;

                if (baseResp instanceof SendAuth.Resp) {
                    eventBean.setOtherMessage(((SendAuth.Resp) baseResp).code);
                } else {
                    eventBean.setOtherMessage(String.valueOf(errCode));
                }
                // The event is posted first, and the success toast follows only for login
                // responses.
                EventBus.getDefault().post(eventBean);

                if (baseResp instanceof SendAuth.Resp) {
                    Toast.makeText(WXEntryActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (baseResp instanceof SendAuth.Resp) {
                    Toast.makeText(WXEntryActivity.this, "取消授权", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(WXEntryActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
                }
                eventBean.setOtherMessage("-1");
                EventBus.getDefault().post(eventBean);
                break;
            default:
                errCode=-1;

                if (baseResp instanceof SendAuth.Resp) {
                    Toast.makeText(WXEntryActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(WXEntryActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                }
                eventBean.setOtherMessage(String.valueOf(errCode));
                EventBus.getDefault().post(eventBean);
                break;
        }
        // Every switch branch ends here, so the activity always closes after posting its event.
        finish();
    }
}
