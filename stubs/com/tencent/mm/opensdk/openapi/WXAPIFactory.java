package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Stand-in for the WeChat open SDK's WXAPIFactory and the IWXAPI it makes. WeChat is not
 * installed here, so registerApp and sendReq reach nobody and answer false.
 *
 * handleIntent reads a response from the intent's extras, as WeChat delivers it to the entry
 * activity:
 *   "wx_command_type"  int     ConstantsAPI.COMMAND_SENDAUTH (1) -> SendAuth.Resp,
 *                              ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM (19) -> WXLaunchMiniProgram.Resp
 *   "wx_err_code"      int     BaseResp.errCode (0 when absent)
 *   "wx_auth_code"     String  SendAuth.Resp.code
 *   "wx_ext_msg"       String  WXLaunchMiniProgram.Resp.extMsg
 * It passes the response to handler.onResp and returns true; an intent without "wx_command_type",
 * or with another type, is no response and returns false.
 */
public class WXAPIFactory {

    private static final String EXTRA_COMMAND_TYPE = "wx_command_type";
    private static final String EXTRA_ERR_CODE = "wx_err_code";
    private static final String EXTRA_AUTH_CODE = "wx_auth_code";
    private static final String EXTRA_EXT_MSG = "wx_ext_msg";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp;
                switch (intent.getIntExtra(EXTRA_COMMAND_TYPE, 0)) {
                    case ConstantsAPI.COMMAND_SENDAUTH: {
                        SendAuth.Resp auth = new SendAuth.Resp();
                        auth.code = intent.getStringExtra(EXTRA_AUTH_CODE);
                        resp = auth;
                        break;
                    }
                    case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM: {
                        WXLaunchMiniProgram.Resp mini = new WXLaunchMiniProgram.Resp();
                        mini.extMsg = intent.getStringExtra(EXTRA_EXT_MSG);
                        resp = mini;
                        break;
                    }
                    default:
                        return false;
                }
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
                handler.onResp(resp);
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
