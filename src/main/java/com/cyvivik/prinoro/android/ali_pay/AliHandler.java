/*
 * Turns result maps posted to this Handler into one outcome for a caller: a what of 1 carries a
 * payment result and 2 an authorization result, each read by PayResult or AuthResult from msg.obj,
 * which must be a Map<String, String>. The AliCallBack given at construction receives
 * onPaySuccess, onAuthSuccess or onFail and is then cleared, so only the first handled pay or auth
 * message reaches it and later ones are only logged. handleMessage runs on the handler's looper
 * thread, so the callbacks fire there too.
 */
package com.cyvivik.prinoro.android.ali_pay;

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
     * Senders must post these same what values; any other value falls to the default branch and is
     * ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Set to null after the first outcome is delivered, and no setter exists, so each handler
     * serves a single payment or authorization.
     */
    private AliCallBack callBack;

    public interface AliCallBack{
        void onPaySuccess();
        void onAuthSuccess(String authInfo);
        void onFail();
    }

    public AliHandler(AliCallBack callBack) {
        this.callBack = callBack;
    }

    public AliHandler(Callback callback, AliCallBack callBack) {
        super(callback);
        this.callBack = callBack;
    }

    /**
     * The looper chosen here decides which thread runs handleMessage and therefore the callbacks.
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
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Log.d("Alia","支付成功");
                    if (null!=callBack){
                        callBack.onPaySuccess();
                        callBack=null;
                    }
                } else {
                    Log.d("Alia","支付失败");
                    if (null!=callBack){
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
                // resultStatus 为“9000”且 resultCode 为“200”时授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    // 将 key=value&key=value 形式的结果解析为 Map
                    String result=authResult.getResult();
                    // Splits on & and then =: for user_id=12&auth_code=ab&flag the map gets
                    // user_id to 12, auth_code to ab and flag to an empty string; a value holding
                    // = keeps only its first piece, and a repeated key overwrites the earlier one.
                    String[] keyValuePairs = result.split("&");
                    Map<String,String> map=new HashMap<>();
                    for(int i=0;i<keyValuePairs.length;i++){
                        String[] pair = keyValuePairs[i].split("=");
                        if (pair.length>1){
                            map.put(pair[0],pair[1]);
                        }else{
                            if (pair.length==1){
                                map.put(pair[0],"");
                            }
                        }
                    }

                    // A missing key yields null, which Gson leaves out of the JSON by default, so
                    // onAuthSuccess may get {} or a single field instead of
                    // {"user_id":"12","auth_code":"ab"}.
                    String user_id= map.get("user_id");
                    Log.d("Alia", "授权成功" + String.format("user_id:%s", user_id));
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id",user_id);
                    params.put("auth_code",map.get("auth_code"));
                    if (null!=callBack){
                        callBack.onAuthSuccess(new Gson().toJson(params));
                        callBack=null;
                    }
                } else {
                    // Also reached when the status is 9000 but the result code is not 200.
                    Log.d("Alia", "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    if (null!=callBack){
                        callBack.onFail();
                        callBack=null;
                    }
                }
                break;
            }
            // Leaves callBack in place, so a later pay or auth message can still deliver.
            default:
                break;
        }
    }
}
