/*
 * Holds one payload to send, either text or bytes. Each constructor sets only its own field, and
 * WebSocketConnection.send chooses the frame type by whether text is null.
 */
package com.dordazo.websocket.request;

import java.nio.ByteBuffer;

/**
 * 待发送的数据，文本或二进制
 */
public class OutgoingData {

    private String text;
    private ByteBuffer bytes;

    public OutgoingData(String text) {
        this.text = text;
    }

    public OutgoingData(ByteBuffer bytes) {
        this.bytes = bytes;
    }

    public String getText() {
        return text;
    }

    public ByteBuffer getBytes() {
        return bytes;
    }
}
