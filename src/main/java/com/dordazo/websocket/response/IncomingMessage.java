/*
 * Holds one received message. The text constructor leaves bytes null and the buffer constructor
 * leaves text null, so the non-null getter shows the frame type.
 */
package com.dordazo.websocket.response;

import java.nio.ByteBuffer;

/**
 * 接收到的消息，文本或二进制
 */
public class IncomingMessage {

    private String text;
    private ByteBuffer bytes;

    public IncomingMessage(String text) {
        this.text = text;
    }

    public IncomingMessage(ByteBuffer bytes) {
        this.bytes = bytes;
    }

    public String getText() {
        return text;
    }

    public ByteBuffer getBytes() {
        return bytes;
    }
}
