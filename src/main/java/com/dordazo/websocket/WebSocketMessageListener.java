/*
 * Callback contract for connection events, parsed incoming messages and failed sends; a failed
 * send reports the outgoing data, an integer code and a possibly null cause.
 */
package com.dordazo.websocket;

import com.dordazo.websocket.request.OutgoingData;
import com.dordazo.websocket.response.IncomingMessage;

/**
 * Websocket消息回调
 */
public interface WebSocketMessageListener {

    void onConnected();

    void onConnectFailed(Throwable cause);

    void onDisconnect();

    void onMessage(IncomingMessage message);

    void onSendDataError(OutgoingData errorData, int errorCode, Throwable errorCause);
}
