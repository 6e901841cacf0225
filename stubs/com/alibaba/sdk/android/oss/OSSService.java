/*
 * Stand-in for Aliyun OSS 1.x's service object (com.alibaba.sdk.android.oss.OSSService): the
 * storage service is not reachable here. The tree only configures it, so it only keeps the
 * settings; it offers no upload (nothing in the tree uploads through it).
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;

public class OSSService {

    private Context applicationContext;
    private String globalDefaultHostId;
    private AuthenticationType authenticationType;
    private ClientConfiguration clientConfiguration;

    OSSService() {
    }

    public void setApplicationContext(Context context) {
        this.applicationContext = context;
    }

    public void setGlobalDefaultHostId(String hostId) {
        this.globalDefaultHostId = hostId;
    }

    public void setAuthenticationType(AuthenticationType authenticationType) {
        this.authenticationType = authenticationType;
    }

    public void setClientConfiguration(ClientConfiguration clientConfiguration) {
        this.clientConfiguration = clientConfiguration;
    }
}
