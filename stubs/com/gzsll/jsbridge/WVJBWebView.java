package com.gzsll.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the WVJB JavaScript bridge WebView. The page calls the JavaScript interface
 * "WVJBInterface" with postMessage(json):
 * - {"handlerName": name, "data": ..., "callbackId": id} runs the native handler registered under name
 *   on the main thread; its answer goes back to the page as {"responseId": id, "responseData": answer};
 * - {"responseId": id, "responseData": ...} answers a call that native code made with callHandler.
 * Native code reaches the page by evaluating WVJBBridge._handleMessageFromNative(message), where a call
 * to the page is {"handlerName": name, "data": ..., "callbackId": id}.
 * Object data reaches a handler as its JSON text.
 */
public class WVJBWebView extends WebView {

    /**
     * Answer to one call.
     */
    public interface i {
        void callback(Object data);
    }

    /**
     * A native handler the page can call.
     */
    public interface WVJBHandler {
        void handler(Object data, i callback);
    }

    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    private final Map<String, i> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long uniqueId = 0;

    public WVJBWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new BridgeInterface(), "WVJBInterface");
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    public void callHandler(String handlerName, Object data, i responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (responseCallback != null) {
                String callbackId = "native_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        dispatchToPage(message);
    }

    private void dispatchToPage(JSONObject message) {
        evaluateJavascript("WVJBBridge._handleMessageFromNative(" + message + ")", null);
    }

    private void handleMessageFromPage(String json) throws JSONException {
        JSONObject message = new JSONObject(json);
        if (message.has("responseId")) {
            i callback = responseCallbacks.remove(message.getString("responseId"));
            if (callback != null) {
                callback.callback(dataOf(message.opt("responseData")));
            }
            return;
        }
        WVJBHandler handler = handlers.get(message.optString("handlerName"));
        if (handler == null) {
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        handler.handler(dataOf(message.opt("data")), new i() {
            @Override
            public void callback(Object data) {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
                dispatchToPage(response);
            }
        });
    }

    private static Object dataOf(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        return value instanceof String ? value : value.toString();
    }

    /**
     * The object the page sees as WVJBInterface.
     */
    public class BridgeInterface {
        @JavascriptInterface
        public void postMessage(final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        handleMessageFromPage(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
