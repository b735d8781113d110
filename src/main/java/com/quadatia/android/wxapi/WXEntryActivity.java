/*
 * Receives WeChat SDK responses delivered by intent, rebroadcasts them as EventBean posts on the
 * default EventBus, then closes. onCreate creates the API and hands it the launching intent, and
 * onNewIntent does the same for a reused instance, after which the SDK calls onResp. A mini
 * program return posts code 103 with its extra message. Other responses post code 3 with the auth
 * code, the error code or "-1", and show a toast for the outcome.
 */
package com.quadatia.android.wxapi;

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

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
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
        // Makes later getIntent() calls return this intent rather than the one the activity
        // started with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Code 3 is used for every response except a mini program return, which switches to 103.
        EventBean<Object> eventBean = new EventBean<>(3);
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) { // 小程序返回
            eventBean = new EventBean<>(103);
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extMsg = launchMiniProgramResp.extMsg;
            eventBean.setOtherMessage(extMsg);
            // Posts and closes at once, skipping the toasts and the errCode checks below.
            EventBus.getDefault().post(eventBean);
            finish();
            return;
        }

        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (baseResp instanceof SendAuth.Resp) {
                eventBean.setOtherMessage(((SendAuth.Resp) baseResp).code);//用这个code
            }else {
                // Non-auth successes such as shares send the error code as text, which is "0" for
                // ERR_OK.
                eventBean.setOtherMessage(String.valueOf(baseResp.errCode));
            }
            EventBus.getDefault().post(eventBean);
            if(baseResp instanceof SendAuth.Resp) { //只在微信授权时显示
                Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
            }
        } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            if (baseResp instanceof SendAuth.Resp){   //这是授权界面被取消
                Toast.makeText(this, "取消授权", Toast.LENGTH_SHORT).show();
            } else {//这是分享界面被取消
                Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
            }

            // Cancel and the other failures both send "-1", so subscribers tell them apart only
            // through the toast.
            eventBean.setOtherMessage("-1");
            EventBus.getDefault().post(eventBean);
        } else {
            if (baseResp instanceof SendAuth.Resp) {
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
            }
            eventBean.setOtherMessage("-1");
            EventBus.getDefault().post(eventBean);
        }

        // Every non-mini-program response ends here, so the activity closes after handling one
        // response.
        finish();
    }
}
