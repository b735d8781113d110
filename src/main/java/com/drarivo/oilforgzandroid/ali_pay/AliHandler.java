/*
 * Turns Alipay pay and auth results into one call on an AliCallBack; each result arrives as a
 * Handler message whose obj is a Map of result fields. handleMessage chooses the branch by
 * msg.what, wraps the map in PayResult or AuthResult, checks the status and calls onPaySuccess,
 * onAuthSuccess or onFail.
 */
package com.drarivo.oilforgzandroid.ali_pay;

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
 *  Handler 回调类，接收支付宝消息
 */
public class AliHandler extends Handler {
    /**
     * These values of Message.what select the branch in handleMessage; a message with any other
     * what is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * This may be null from the start. Each branch nulls it after its first call, so results that
     * arrive later are only logged.
     */
    private  AliCallBack callBack;


    public interface AliCallBack {
        void onPaySuccess();
        void onAuthSuccess(String info);
        void onFail();
    }

    /**
     * Without a Looper argument the Handler binds to the Looper of the creating thread, so
     * handleMessage and the callback run on that thread.
     */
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

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                String resultInfo = payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Log.d("Alia","支付成功");
                    if (this.callBack != null) {
                        this.callBack.onPaySuccess();
                        this.callBack = null;
                    }
                } else {
                    Log.d("Alia","支付失败");
                    if (this.callBack != null) {
                        this.callBack.onFail();
                        this.callBack = null;
                    }
                }
                break;
            }
            case SDK_AUTH_FLAG: {
                @SuppressWarnings("unchecked")
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);

                String resultStatus = authResult.getResultStatus();

                Log.e("Alia",resultStatus);
                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {

                    // 将结果按 key=value&key=value 拆分
                    String result = authResult.getResult();

                    // For example, "success=true&auth_code=A1&user_id=U2" gives three segments.
                    String[] keyValuePairs = result.split("&");

                    Map<String, String> resultMap = new HashMap<>();

                    for (int i = 0; i < keyValuePairs.length; ++i) {
                        // split drops trailing empty strings, so "auth_code=A1" gives two parts
                        // but "key=" gives only ["key"].
                        String[] pair = keyValuePairs[i].split("=");

                        if (pair.length > 1) {
                            // For "a=b=c" only "b" is kept, and a key seen twice keeps its last
                            // value.
                            resultMap.put(pair[0], pair[1]);
                        } else if (pair.length == 1) {
                            resultMap.put(pair[0], "");
                        }
                    }

                    String userID = resultMap.get("user_id");

                    Log.d("Alia", "授权成功" + String.format("user_id:%s", userID));
                    // Only user_id and auth_code are forwarded, as one JSON object string such as
                    // {"user_id":"U2","auth_code":"A1"}; the other parsed fields are dropped.
                    Map<String,String> parms = new HashMap<>();
                    parms.put("user_id", userID);
                    parms.put("auth_code",resultMap.get("auth_code"));

                    if (this.callBack != null) {
                        this.callBack.onAuthSuccess(new Gson().toJson(parms));
                        this.callBack = null;
                    }
                } else {
                    // 其他状态值则为授权失败
                    Log.d("Alia", "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    // A 9000 status with a result code other than "200" also ends up here.
                    if (this.callBack != null) {
                        this.callBack.onFail();
                        this.callBack = null;
                    }
                }
            }
            default:
                break;
        }
    }
}
