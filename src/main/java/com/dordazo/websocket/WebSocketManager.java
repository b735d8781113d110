/*
 * Declares reconnection control: callers report connect success or error, ask whether a reconnect
 * is running, start, stop or destroy it, and ConnectionListener reports connect and disconnect.
 */
package com.dordazo.websocket;

/**
 * WebSocket重连管理
 */
public interface WebSocketManager {

    void onConnected();

    void onConnectError(Throwable cause);

    /**
     * 正在重连
     */
    boolean reconnecting();

    void startReconnect();

    void stopReconnect();

    void destroy();

    /**
     * 连接状态监听
     */
    interface ConnectionListener {

        /**
         * 连接成功
         */
        void onConnected();

        /**
         * 连接断开
         */
        void onDisconnect();
    }
}
