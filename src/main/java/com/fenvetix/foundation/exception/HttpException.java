package com.fenvetix.foundation.exception;

/**
 * 网络请求异常, with a status code: below 1000 an HTTP status, from 1000 a transport error code
 * (1002 connection failed, 1006 timed out).
 */
public class HttpException extends Exception {

    public static final int CODE_CONNECTION_FAILED = 1002;
    public static final int CODE_TIMEOUT = 1006;

    private final int statusCode;

    public HttpException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public HttpException(int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
