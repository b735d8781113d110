/*
 * Carries a payload that failed to send, together with an integer error code and the cause. All
 * three fields are set only by the constructor and only have getters, so a SendError does not
 * change after it is built.
 */
package com.dordazo.websocket.response;

import com.dordazo.websocket.request.OutgoingData;

/**
 * 发送失败的数据、错误码及原因
 */
public class SendError {

    private OutgoingData errorData;
    private int errorCode;
    private Throwable errorCause;

    public SendError(OutgoingData errorData, int errorCode, Throwable errorCause) {
        this.errorData = errorData;
        this.errorCode = errorCode;
        this.errorCause = errorCause;
    }

    public OutgoingData getErrorData() {
        return errorData;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Throwable getErrorCause() {
        return errorCause;
    }
}
