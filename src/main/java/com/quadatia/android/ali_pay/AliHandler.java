/*
 * Turns payment and authorization result messages into AliCallBack calls on the handler's looper.
 * Message 1 carries a payment result map and message 2 an authorization result map. Both maps are
 * wrapped in result objects and checked for status "9000", and authorization also needs result
 * code "200". After any success or failure the callback is set to null, so only the first result
 * reaches it and later messages just log. On authorization success, user_id and auth_code are
 * parsed from the result string and handed over as JSON.
 */
package com.quadatia.android.ali_pay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import vue.tools.Ali.AuthResult;
import vue.tools.Ali.PayResult;

/**
 *支付宝支付/授权结果处理
 */
public class AliHandler extends Handler {
    /**
     * Cleared after its first use, so this handler delivers at most one result to it.
     */
    private AliCallBack callBack;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    public AliHandler(AliCallBack callBack){
        this.callBack = callBack;
    }

    public AliHandler(Callback callback, AliCallBack callBack) {
        super(callback);
        this.callBack = callBack;
    }

    /**
     * The looper chooses the thread handleMessage runs on; constructors without one use the
     * constructing thread's looper.
     */
    public AliHandler(Looper looper, AliCallBack callBack) {
        super(looper);
        this.callBack = callBack;
    }

    public AliHandler(Looper looper, Callback callback, AliCallBack callBack) {
        super(looper, callback);
        this.callBack = callBack;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                // msg.obj must be a Map; any other type throws ClassCastException on this cast.
                PayResult payResult = new PayResult((Map) msg.obj);
                payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Log.d("Alia", "支付成功");
                    if (callBack != null) {
                        callBack.onPaySuccess();
                        callBack = null;
                    }
                } else {
                    Log.d("Alia", "支付失败");
                    if (callBack != null) {
                        callBack.onFail();
                        callBack = null;
                    }
                }
                break;
            }
            case SDK_AUTH_FLAG: {
                AuthResult authResult = new AuthResult((Map) msg.obj, true);
                String resultStatus = authResult.getResultStatus();
                Log.e("Alia",resultStatus);

                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    /*通过分割&获取所有参数*/
                    String nowResult = authResult.getResult();
                    // For example "user_id=12&auth_code=ab" gives {user_id=12, auth_code=ab}; a
                    // piece without '=' maps to "", and text after a second '=' in a piece is
                    // dropped.
                    String[] keyValuePairs = nowResult.split(  "&" );
                    Map map = new HashMap();
                    for (int i = 0; i < keyValuePairs.length; i++) {
                        String[] pair = keyValuePairs[i].split("=");
                        if (pair.length > 1) {
                            map.put(pair[0], pair[1]);
                        } else if (pair.length == 1){
                            map.put(pair[0], "");
                        }
                    }
                    // A key absent from the result gives null here.
                    String aliaUserId = (String) map.get("user_id");
                    Log.d("Alia", "授权成功" + String.format("user_id:%s", aliaUserId));
                    Map<String, String> parmas = new HashMap<>();
                    parmas.put("user_id", aliaUserId);
                    parmas.put("auth_code", (String) map.get("auth_code"));
                    if (callBack != null) {
                        // Yields for example {"user_id":"12","auth_code":"ab"}; Gson by default
                        // leaves out a key whose value is null, and key order follows the HashMap.
                        callBack.onAuthSuccess(new Gson().toJson(parmas));
                        callBack = null;
                    }
                } else {
                    // 其他状态值则为授权失败
                    Log.d("Alia", "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    if (callBack != null) {
                        callBack.onFail();
                        callBack = null;
                    }
                }
                break;
            }
            // Any other message code is ignored and the callback is kept.
            default:
                break;
        }
    }



    /**
     * At most one of these methods is called per handler, because the handler drops its reference
     * afterward.
     */
    public interface AliCallBack {
        void onAuthSuccess(String userAuthToken);        //授权成功

        void onPaySuccess();        //支付成功

        void onFail();        //失败
    }
}
