package com.fenvetix.platform.net;

import android.util.Pair;

import com.fenvetix.foundation.net.RequestParams;
import com.fenvetix.foundation.util.AppUtil;
import com.fenvetix.foundation.util.DeviceUtil;
import com.fenvetix.platform.common.ApplicationEx;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Parameters of an app-server request. Wrapping other parameters with addGlobal set adds the
 * global parameters every app request carries (platform, app version, channel, device id and a
 * request guid, which the response handler reports with the request statistics).
 */
public class LKLRequestParams extends RequestParams {

    private final String guid = UUID.randomUUID().toString();

    public LKLRequestParams() {
        super();
    }

    public LKLRequestParams(byte unused) {
        super();
    }

    public LKLRequestParams(RequestParams params, boolean addGlobal) {
        super(params);
        if (addGlobal) {
            for (Pair<String, String> pair : getGlobalParams()) {
                put(pair.first, pair.second);
            }
        }
    }

    public final List<Pair<String, String>> getGlobalParams() {
        List<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
        ApplicationEx app = ApplicationEx.getInstance();
        list.add(new Pair<String, String>("_Platform", "android"));
        list.add(new Pair<String, String>("_AppVersion", AppUtil.getVersionName(app)));
        list.add(new Pair<String, String>("_ChannelId", "10000001"));
        list.add(new Pair<String, String>("_DeviceId", DeviceUtil.getDeviceId(app)));
        list.add(new Pair<String, String>("_Guid", guid));
        return list;
    }
}
