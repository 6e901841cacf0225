package com.quanora.kepler.internal;

import android.content.Context;
import android.os.Bundle;

/**
 * 平台服务请求的基类：保存请求/回复消息号、协议版本与应用ID，子类填充请求参数
 */
public abstract class PlatformServiceClient {

    private final Context context;
    private final int requestMessage;
    private final int replyMessage;
    private final int protocolVersion;
    private final String applicationId;

    public PlatformServiceClient(Context context, int requestMessage, int replyMessage, int protocolVersion,
                                 String applicationId) {
        Context applicationContext = context.getApplicationContext();
        this.context = (applicationContext != null) ? applicationContext : context;
        this.requestMessage = requestMessage;
        this.replyMessage = replyMessage;
        this.protocolVersion = protocolVersion;
        this.applicationId = applicationId;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * 生成请求参数：应用ID加子类填充的内容
     */
    protected Bundle buildRequestBundle() {
        Bundle data = new Bundle();
        data.putString("com.quanora.kepler.platform.extra.APPLICATION_ID", applicationId);
        data.putInt("requestMessage", requestMessage);
        data.putInt("replyMessage", replyMessage);
        data.putInt("protocolVersion", protocolVersion);
        populateRequestBundle(data);
        return data;
    }

    protected abstract void populateRequestBundle(Bundle data);
}
