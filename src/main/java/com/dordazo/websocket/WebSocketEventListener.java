package com.dordazo.websocket;

import com.dordazo.websocket.response.SendError;

import java.nio.ByteBuffer;

import org.java_websocket.framing.Framedata;

/**
 * Websocket事件回调
 */
public interface WebSocketEventListener {

    /**
     * 链接成功
     */
    void onConnected();

    /**
     * 链接失败
     */
    void onConnectFailed(Throwable cause);

    /**
     * 关闭连接
     */
    void onDisconnect();

    /**
     * 接收到消息
     */
    <T> void onMessage(String text, T other);

    /**
     * 接收到消息
     */
    <T> void onMessage(ByteBuffer bytes, T other);

    /**
     * 发送消息出错
     */
    void onSendDataError(SendError error);

    /**
     * 收到ping帧
     */
    void onPing(Framedata frame);

    /**
     * 收到pong帧
     */
    void onPong(Framedata frame);
}
