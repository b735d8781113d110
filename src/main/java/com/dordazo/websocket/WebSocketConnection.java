/*
 * Wraps one java-websocket client and reports connects, messages, disconnects and send failures to
 * a WebSocketMessageListener. connect blocks until the handshake ends, then calls onConnected or
 * onConnectFailed. The inner client's onError stores its exception in connectError, so a failed
 * connect reports that cause. disconnect calls onDisconnect itself after a local close, while
 * onClose reports only server-initiated closes, so a local close is never reported twice.
 */
package com.dordazo.websocket;

import com.dordazo.websocket.request.OutgoingData;
import com.dordazo.websocket.response.IncomingMessage;
import com.dordazo.websocket.util.LogUtil;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;

/**
 * 一条WebSocket连接，由WebSocketEngine在引擎线程上调用
 */
public class WebSocketConnection {

    private static final String TAG = "WSWebSocketConnection";

    private String url;
    private WebSocketMessageListener listener;
    private WebSocketClient client;

    /**
     * Set by onError while connecting; reported when the connect fails.
     */
    private Exception connectError;

    public WebSocketConnection(String url, WebSocketMessageListener listener) {
        this.url = url;
        this.listener = listener;
    }

    void connect() {
        // Clears an error left over from an earlier attempt or session, so it is not reported as
        // the cause of this connect.
        connectError = null;
        try {
            // A closed WebSocketClient cannot be opened again, so every connect makes a new one.
            client = new Client(new URI(url));
            if (client.connectBlocking()) {
                listener.onConnected();
            } else {
                // The generic exception is used only when onError recorded nothing during this
                // attempt.
                listener.onConnectFailed(connectError != null ? connectError : new Exception("WebSocket connect failed!"));
            }
        } catch (URISyntaxException | InterruptedException e) {
            listener.onConnectFailed(e);
        }
    }

    void reconnect() {
        if (client != null && client.isOpen()) {
            // Unlike disconnect, this close does not call onDisconnect; the listener sees only the
            // result of the new connect.
            close();
        }
        connect();
    }

    void disconnect() {
        if (client == null || !client.isOpen()) {
            return;
        }
        close();
        listener.onDisconnect();
    }

    void send(OutgoingData data) {
        if (client == null || !client.isOpen()) {
            // Error code 1 is passed both when the socket is not open and when the send itself
            // throws.
            listener.onSendDataError(data, 1, new Exception("WebSocket not connected!"));
            return;
        }
        try {
            // Text takes precedence; the byte buffer is sent only when text is null.
            if (data.getText() != null) {
                client.send(data.getText());
            } else {
                client.send(data.getBytes());
            }
        } catch (Exception e) {
            listener.onSendDataError(data, 1, e);
        }
    }

    private void close() {
        try {
            // closeBlocking waits for the close handshake to finish. An interrupt is only logged,
            // and the caller carries on.
            client.closeBlocking();
        } catch (InterruptedException e) {
            LogUtil.e(TAG, "close interrupted: " + e);
        }
    }

    private class Client extends WebSocketClient {

        Client(URI uri) {
            super(uri);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String text) {
            listener.onMessage(new IncomingMessage(text));
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            listener.onMessage(new IncomingMessage(bytes));
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            // Local closes are reported by disconnect(); only the server's close is reported here.
            if (remote) {
                listener.onDisconnect();
            }
        }

        @Override
        public void onError(Exception ex) {
            // This is recorded for any error, not only errors during connect; the next connect
            // clears it.
            connectError = ex;
            LogUtil.e(TAG, "WebSocket error: " + ex);
        }
    }
}
