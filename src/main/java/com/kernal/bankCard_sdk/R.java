package com.kernal.bankCard_sdk;

/** 工程资源文件*/
public final class R {
}
