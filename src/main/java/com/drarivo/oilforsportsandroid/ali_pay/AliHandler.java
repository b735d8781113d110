/*
 * Converts payment and authorization results, delivered as Messages whose obj is a String map,
 * into calls on one AliCallBack. A message with what 1 is treated as a payment result, what 2 as
 * an authorization result, and anything else is dropped. The callback fires once: the first
 * success or failure clears it, and any later message only logs.
 */
package com.drarivo.oilforsportsandroid.ali_pay;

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
     * handleMessage switches on these Message.what values, so whoever posts results must use the
     * same numbers.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    /**
     * Per handler, at most one of these methods is called, on the thread of the handler's Looper.
     */
    public interface AliCallBack {
        void onPaySuccess();

        void onAuthSuccess(String authInfo);

        void onFail();
    }

    /**
     * When this is null, results are only logged.
     */
    private AliCallBack callBack;

    /**
     * Binds to the calling thread's Looper, so that thread must already have one.
     */
    public AliHandler(AliCallBack callBack) {
        this.callBack = callBack;
    }

    public AliHandler(Looper looper, Callback callback, AliCallBack callBack) {
        super(looper, callback);
        this.callBack = callBack;
    }

    public AliHandler(Callback callback, AliCallBack callBack) {
        super(callback);
        this.callBack = callBack;
    }

    public AliHandler(Looper looper, AliCallBack callBack) {
        super(looper);
        this.callBack = callBack;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case SDK_PAY_FLAG: {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                Log.d("Alia", "支付成功");
                // The callback is nulled right after use so a second result cannot fire it again.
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
            @SuppressWarnings("unchecked")
            AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
            String resultStatus = authResult.getResultStatus();
            Log.e("Alia", resultStatus);
            // 判断resultStatus 为“9000”且result_code
            // 为“200”则代表授权成功
            if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                // 解析 key=value&key=value 形式的授权结果
                String[] keyValuePairs = authResult.getResult().split("&");
                Map<String, String> authMap = new HashMap<>();
                // Example: user_id=42&auth_code=ab&flag gives {user_id:42, auth_code:ab, flag:""};
                // a segment's value is only the text between its first and second =.
                for (int i = 0; i < keyValuePairs.length; i++) {
                     String[] pair = keyValuePairs[i].split("=");
                    if (pair.length > 1){
                        authMap.put(pair[0], pair[1]);
                    }else if(pair.length==1){
                        authMap.put(pair[0], "");
                    }
                }

                String user_id=authMap.get("user_id");


                Log.d("Alia", "授权成功" + String.format("user_id:%s", user_id));

                // The callback receives just user_id and auth_code as a JSON object string; a key
                // missing from the result is null here.
                Map<String, String> authInfo=new HashMap<>();
                authInfo.put("user_id",user_id);
                authInfo.put("auth_code",authMap.get("auth_code"));
                if (callBack != null) {
                    Gson gson = new Gson();

                    callBack.onAuthSuccess(gson.toJson(authInfo));
                    callBack = null;
                }

            } else {
                // Reached for any other status, or for 9000 paired with a result code other than
                // 200, and reports onFail.
                Log.d("Alia", "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                if (callBack != null) {

                    callBack.onFail();
                    callBack = null;
                }
            }

            break;
        }
        default:
            break;
        }
    }
}
