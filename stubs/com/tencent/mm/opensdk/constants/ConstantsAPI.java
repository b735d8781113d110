package com.tencent.mm.opensdk.constants;

/**
 * Stand-in for the WeChat open SDK's ConstantsAPI: the command types that tell requests and
 * responses apart (BaseReq/BaseResp.getType()).
 */
public final class ConstantsAPI {

    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_LAUNCH_WX_MINIPROGRAM = 19;

    private ConstantsAPI() {
    }
}
