/*
 * Converts result messages posted to this Handler into calls on a single AliCallBack listener.
 * Message.what chooses the pay or auth branch, and obj carries the raw result map. handleMessage
 * wraps that map, tests its status codes and reports success or failure. The listener is dropped
 * after its first report, so each handler delivers at most one outcome.
 */
package com.drarivo.zm.guangzhouandroid.ali_pay;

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
     * Nulled after any report, so repeated messages are still parsed and logged but never reach
     * the listener again.
     */
    private AliCallBack callBack;
    /**
     * Senders must use these values for Message.what; anything else falls to the default case and
     * is dropped.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Bound to the current thread's Looper; by Handler rules the Callback gets each message first,
     * and handleMessage runs only if it is null or returns false.
     */
    public AliHandler(Callback callback ,AliCallBack aliCallBack) {
        super(callback);
        this.callBack=aliCallBack;
    }
    public AliHandler(Looper looper,AliCallBack callback) {
        super(looper);
        this.callBack=callback;
    }

    public AliHandler(Looper looper, Callback callback,AliCallBack aliCallBack) {
        super(looper, callback);
        this.callBack=aliCallBack;
    }

    public AliHandler(AliCallBack callback) {
        this.callBack = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                // msg.obj has to be a Map<String, String>, or this cast throws ClassCastException.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Log.d("Alia", "支付成功");
                   if(callBack!=null){
                       callBack.onPaySuccess();
                       callBack=null;
                   }
                } else {
                   Log.d("Alia", "支付失败");
                    if(callBack!=null){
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
                    // 将结果串按 & 和 = 拆成键值对
                    String[] strArray = authResult.getResult().split("&");
                    // Given "user_id=u1&auth_code=c1", the loop stores user_id with u1 and
                    // auth_code with c1.
                    Map<String, String> resultMap = new HashMap<>();
                    for (int i = 0; i < strArray.length; i++) {
                        String[] arr = strArray[i].split("=");
                        // A piece "k=" splits to only ["k"] since split drops trailing empty
                        // strings, so k gets ""; in "k=a=b" only "a" becomes the value.
                        if(arr.length > 1){
                            resultMap.put(arr[0], arr[1]);
                        }else if(arr.length == 1){
                            resultMap.put(arr[0], "");
                        }
                    }
                    String aliID = resultMap.get("user_id");
                    Log.d("Alia",
                            "授权成功" + String.format("user_id:%s", aliID));
                    // If a key is missing from the result its value here is null, which Gson omits
                    // by default, so the JSON may lack it.
                    Map<String, String> data = new HashMap<>();
                    data.put("user_id",aliID);
                    data.put("auth_code",resultMap.get("auth_code"));
                    if(callBack!=null){
                        callBack.onAuthSuccess(new Gson().toJson(data));
                        callBack=null;
                    }

                } else {
                    // 其他状态值则为授权失败
                    Log.d("Alia",
                            "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    if(callBack!=null){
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
    public interface AliCallBack{
        //包含user_id和auth_code的JSON
        public void onAuthSuccess(String authJson);
        public void onPaySuccess();
        public void onFail();
    }
}
