package com.quanora.kepler.exception;

public class KeplerException extends RuntimeException {

    public KeplerException() {
        super();
    }

    public KeplerException(String message) {
        super(message);
    }

    public KeplerException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
