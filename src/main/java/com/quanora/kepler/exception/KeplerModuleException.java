package com.quanora.kepler.exception;

/**
 * 模块配置、环境或校验异常
 */
public class KeplerModuleException extends KeplerException {

    public KeplerModuleException(String message) {
        super(message);
    }
}
