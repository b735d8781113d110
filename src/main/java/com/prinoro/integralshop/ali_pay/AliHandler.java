/*
 * Turns the Alipay SDK's result messages into one-shot callbacks. A message with what 1 carries a
 * pay result map and what 2 an auth result map. Each map is wrapped in PayResult or AuthResult,
 * and its status picks success or failure. On auth success the raw result string is parsed into
 * key/value pairs, and user_id and auth_code are passed on as JSON. The callback is cleared after
 * the first outcome, so later messages reach no one.
 */
package com.prinoro.integralshop.ali_pay;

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
     * Set by each constructor and nulled once an outcome is delivered, so a handler reports at
     * most once.
     */
    private AliCallBack callBack;
    public AliHandler(AliCallBack callBack) {
        this.callBack = callBack;
    }

    public AliHandler(Callback callback,AliCallBack callBack) {
        super(callback);
        this.callBack = callBack;
    }

    public AliHandler(Looper looper,AliCallBack callBack) {
        super(looper);
        this.callBack = callBack;
    }

    public AliHandler(Looper looper, Callback callback,AliCallBack callBack) {
        super(looper, callback);
        this.callBack = callBack;
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressWarnings("unused")
    @Override
    public void handleMessage(Message msg) {
        // msg.obj is cast to Map<String, String> without a check, so senders must post that type;
        // any other what value falls through to default and is ignored.
        switch (msg.what) {
            case SDK_PAY_FLAG:
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus,"9000")) {
                    Log.d("Alia","支付成功");
                    if (callBack != null) {
                        callBack.onPaySuccess();
                        // Nulling after delivery makes any further pay or auth message a silent
                        // no-op for the caller.
                        callBack = null;
                    }
                } else {
                    Log.d("Alia","支付失败");
                    if (callBack != null) {
                        callBack.onFail();
                        callBack = null;
                    }
                }
                break;
            case SDK_AUTH_FLAG: {
                @SuppressWarnings("unchecked")
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                String authStatus = authResult.getResultStatus();
                Log.e("Alia",authStatus);
                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (TextUtils.equals(authStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    Map<String,String> map = new HashMap<>();
                    String result = authResult.getResult();
                    // Example trace: "user_id=42&auth_code=ab&flag" gives user_id→42, auth_code→ab
                    // and flag→"". A piece such as "k=" also splits to one element (trailing empty
                    // dropped) and maps to "", while "a=b=c" keeps only b.
                    String[] keyValuePairs = result.split("&");
                    for (int i = 0; i < keyValuePairs.length; i++) {
                        String[] pair = keyValuePairs[i].split("=");
                        if (pair.length > 1) {
                            map.put(pair[0], pair[1]);
                        }else if (pair.length == 1){
                            map.put(pair[0], "");
                        }
                    }
                    String user_id = map.get("user_id");
                    Log.d("Alia","授权成功" + String.format("user_id:%s", user_id));
                    // Only these two keys are forwarded; any other parsed pair is dropped.
                    Map<String,String> params = new HashMap<>();
                    params.put("user_id",user_id);
                    params.put("auth_code",map.get("auth_code"));
                    if (callBack != null) {
                        callBack.onAuthSuccess(new Gson().toJson(params));
                        callBack = null;
                    }
                } else {
                    // 其他状态值则为授权失败
                    Log.d("Alia","授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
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

    /**
     * Receives exactly one of the three outcomes per handler; onFail covers both pay and auth
     * failures.
     */
    public interface AliCallBack{
        void onAuthSuccess(String mapJson);
        void onPaySuccess();
        void onFail();
    }
}
