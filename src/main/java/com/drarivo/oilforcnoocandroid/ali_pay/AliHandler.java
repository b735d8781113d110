/*
 * Turns Alipay SDK result messages into AliCallBack calls. msg.obj must hold a Map<String,
 * String>, and msg.what picks the reading: 1 for payment, 2 for authorization. A payment succeeds
 * when resultStatus is "9000". An authorization also needs result code "200", and then user_id and
 * auth_code are parsed out and sent as JSON. After the first callback the field is nulled, so one
 * handler reports only once; the authorization branch writes no outcome log here.
 */
package com.drarivo.oilforcnoocandroid.ali_pay;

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
     * Single-use receiver: every branch that calls it sets it to null right after.
     */
    private AliCallBack callBack = null;

    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Constructors forward Looper/Callback to Handler. Without a Looper, the current thread must
     * have one.
     */
    public AliHandler(AliCallBack callBack) {
        super();
        this.callBack = callBack;
    }

    public AliHandler(Looper looper, AliCallBack callBack) {
        super(looper);
        this.callBack = callBack;
    }

    public AliHandler(Callback callback, AliCallBack callBack) {
        super(callback);
        this.callBack = callBack;
    }

    public AliHandler(Looper looper, Callback callback, AliCallBack callBack) {
        super(looper, callback);
        this.callBack = callBack;
    }

    @Override
    public void handleMessage(Message msg) {
        // Unknown message codes reach default and are ignored.
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Log.d("Alia", "支付成功");
                    if (callBack != null) {
                        callBack.onPaySuccess();
                        // Nulling makes later pay or auth messages on this handler silent apart
                        // from logging.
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
                    // 将 key=value&key=value 形式的结果拆成键值对
                    String result = authResult.getResult();
                    // Example: "user_id=2088&auth_code=ab&x" yields user_id→2088, auth_code→ab,
                    // x→"". "k=" also becomes "" because trailing empties are dropped. "a=b=c"
                    // keeps only "b". Duplicate keys keep the last value.
                    String[] keyValuePairs = result.split("&");
                    Map<String, String> resultMap = new HashMap<>();
                    for (int i = 0; i < keyValuePairs.length; i++) {
                        String s = keyValuePairs[i];
                        String[] pair = s.split("=");
                        if (pair.length > 1) {
                            resultMap.put(pair[0], pair[1]);
                        } else if (pair.length == 1) {
                            resultMap.put(pair[0], "");
                        }
                    }
                    //获取用户信息
                    String userId = resultMap.get("user_id");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("user_id", userId);
                    params.put("auth_code", resultMap.get("auth_code"));
                    if (callBack != null) {
                        // JSON such as {"user_id":"2088","auth_code":"ab"}, with key order taken
                        // from the HashMap.
                        callBack.onAuthSuccess(new Gson().toJson(params));
                        callBack = null;
                    }
                } else {
                    // 其他状态值则为授权失败
                    if (callBack != null) {
                        // Reached for any status other than "9000" or any result code other than
                        // "200".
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
     * Exactly one of these methods fires per handler before the reference is cleared.
     */
    public interface AliCallBack {
        void onFail();

        void onAuthSuccess(String loginJson);

        void onPaySuccess();
    }
}
