/*
 * Turns Alipay result messages into calls on a single-use listener. A message whose what is 1
 * carries a pay result map, which is wrapped in PayResult and reported as success or failure. A
 * message whose what is 2 carries an auth result map, which is wrapped in AuthResult; its result
 * string is parsed for user_id and auth_code, and these are handed on as JSON. The listener is
 * kept in a field and cleared after its first notification, so each handler instance reports at
 * most one outcome. The Looper given to the constructor decides which thread runs handleMessage.
 */
package com.drarivo.oilforhenanandroid.ali_pay;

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

public class AliHandler extends Handler {
    /**
     * 支付宝支付业务
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * 支付宝授权登录
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Outcome listener; it is set to null right after any notification, so later messages are only
     * logged.
     */
    private AliCallBack callBack;

    /**
     * With no Looper argument, Handler binds to the calling thread's Looper, so that thread must
     * have one.
     */
    public AliHandler(AliCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * If the Handler.Callback returns true for a message, handleMessage never sees it and the
     * listener is not called.
     */
    public AliHandler(Callback callback, AliCallBack callBack) {
        super(callback);
        this.callBack = callBack;
    }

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
        // Both handled cases cast msg.obj to Map<String, String>, so a sender must put such a map
        // there; other what values are dropped.
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Log.d("Alia", "支付成功");
                    // This null check covers both a handler built without a listener and a second
                    // message after the first one cleared it.
                    if (callBack != null) {
                        callBack.onPaySuccess();
                        callBack=null;
                    }

                } else {
                    Log.d("Alia", "支付失败");
                    if (callBack != null) {
                        callBack.onFail();
                        callBack=null;
                    }
                }
                break;
            }
            case SDK_AUTH_FLAG: {
                @SuppressWarnings("unchecked")
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                String resultStatus = authResult.getResultStatus();
                Log.e("Alia", resultStatus);
                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    String alipay_open_id = null;
                    String auth_code = null;
                    // The result is read as key=value pairs joined by '&'. For example,
                    // "a=1&auth_code=A1&user_id=U9" yields {a:1, auth_code:A1, user_id:U9}, and a
                    // piece such as "auth_code=" yields auth_code mapped to "".
                    String[] keyValuePairs = authResult.getResult().split("&");
                    Map<String, String> resultMap = new HashMap<>();
                    for (int i = 0; i < keyValuePairs.length; i++) {
                        String[] pair = keyValuePairs[i].split("=");
                        if (pair.length > 1) {
                            resultMap.put(pair[0], pair[1]);
                        } else if (pair.length == 1) {
                            resultMap.put(pair[0], "");
                        }
                    }
                    // A key absent from the result string gives null here.
                    alipay_open_id = resultMap.get("user_id");
                    auth_code = resultMap.get("auth_code");
                    Log.d("Alia", "授权成功" + String.format("user_id:%s", alipay_open_id));
                    Map<String, String> map = new HashMap<>();
                    map.put("user_id", alipay_open_id);
                    map.put("auth_code", auth_code);
                    if (callBack != null) {
                        // The listener receives a JSON object string built from the user_id and
                        // auth_code entries.
                        callBack.onAuthSuccess(new Gson().toJson(map));
                        callBack=null;
                    }
                } else {
                    // 其他状态值则为授权失败
                    Log.d("Alia", "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    if (callBack != null) {
                        callBack.onFail();
                        callBack=null;
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    public interface AliCallBack {
        void onPaySuccess();

        void onAuthSuccess(String json);

        void onFail();
    }
}
