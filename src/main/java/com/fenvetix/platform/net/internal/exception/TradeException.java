package com.fenvetix.platform.net.internal.exception;

/**
 * 交易异常类，代表在交易流程中发生的异常
 */
public class TradeException extends Exception{

}
