package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils' HttpException: a failed request, with the HTTP status code when the
 * server answered (0 when the request failed before that).
 */
public class HttpException extends Exception {

    private int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
