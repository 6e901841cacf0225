package com.fenvetix.foundation.net.internal.exception;

/**
 * 响应失败异常: the server answered with a status outside 2xx.
 */
public class ResponseFailException extends Exception {

    public ResponseFailException(String message) {
        super(message);
    }
}
