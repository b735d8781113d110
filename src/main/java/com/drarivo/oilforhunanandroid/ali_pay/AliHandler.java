/*
 * Turns pay and auth results posted to this handler into one call on an AliCallBack. A message
 * with what 1 carries a pay result map, and what 2 carries an auth result map. Each map is wrapped
 * in PayResult or AuthResult and its status is checked, then onPaySuccess, onAuthSuccess or onFail
 * is called. After that the callback is cleared, so one instance reports at most one outcome, on
 * the looper the handler was built with.
 */
package com.drarivo.oilforhunanandroid.ali_pay;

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
     * 回调
     */
    public interface AliCallBack{
        void onFail();
        void onAuthSuccess(String bizJson);
        void onPaySuccess();
    }

    /**
     * Nulled after the first forwarded outcome, so later pay or auth messages are still logged but
     * reach no one; a null callback from the constructor silences every outcome.
     */
    private AliCallBack callBack;

    /**
     * Senders must post with these what values; any other value falls to the default branch and
     * leaves the callback in place.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Constructors without a Looper bind to the creating thread's looper, which must exist or the
     * Handler superclass throws.
     */
    public AliHandler(AliCallBack callBack){
        this.callBack = callBack;
    }

    public AliHandler(Handler.Callback callback, AliCallBack callBack){
        super(callback);
        this.callBack = callBack;
    }

    public AliHandler(Looper looper, AliCallBack callBack){
        super(looper);
        this.callBack = callBack;
    }

    public AliHandler(Looper looper, Handler.Callback callback, AliCallBack callBack){
        super(looper, callback);
        this.callBack = callBack;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                // msg.obj must be a Map<String,String>; anything else fails the cast with
                // ClassCastException.
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                // TextUtils.equals treats a null status as unequal, so a missing status ends in
                // onFail.
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Log.d("Alia","支付成功");
                    if(callBack != null){
                        callBack.onPaySuccess();
                        callBack = null;
                    }
                } else {
                    Log.d("Alia","支付失败");
                    if(callBack != null){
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
                Log.e("Alia",resultStatus);

                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    // 将 result 中 key=value&key=value 形式的参数拆分成 Map
                    String[] paraStr = authResult.getResult().split("&");
                    // Example: "auth_code=A1&user_id=U2&x=" gives {auth_code=A1, user_id=U2,
                    // x=""}, since split drops the trailing empty piece of "x=" and leaves one
                    // element. A value containing '=' keeps only the text up to the next '=', and
                    // a repeated key keeps its last value.
                    Map<String,String> resultMap = new HashMap<String,String>();
                    for(int i = 0; i < paraStr.length; i++){
                        String[] paraItem = paraStr[i].split("=");
                        if(paraItem.length > 1){
                            resultMap.put(paraItem[0], paraItem[1]);
                        }else if(paraItem.length == 1){
                            resultMap.put(paraItem[0], "");
                        }
                    }
                    // A key absent from the result leaves null here and in bizMap.
                    String user_id = resultMap.get("user_id");
                    Log.d("Alia","授权成功" + String.format("user_id:%s", user_id));
                    Map<String,String> bizMap = new HashMap<String,String>();
                    bizMap.put("user_id",user_id);
                    bizMap.put("auth_code",resultMap.get("auth_code"));
                    // The JSON carries only user_id and auth_code; every other pair from the
                    // result is dropped.
                    if(callBack != null){
                        callBack.onAuthSuccess(new Gson().toJson(bizMap));
                        callBack = null;
                    }
                } else {
                    // 其他状态值则为授权失败
                    Log.d("Alia","授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    if(callBack != null){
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
