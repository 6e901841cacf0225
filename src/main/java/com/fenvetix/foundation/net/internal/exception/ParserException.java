package com.fenvetix.foundation.net.internal.exception;

/**
 * 响应解析异常: the reply arrived but its body could not be parsed.
 */
public class ParserException extends Exception {

    public ParserException(Throwable cause) {
        super(cause);
    }
}
