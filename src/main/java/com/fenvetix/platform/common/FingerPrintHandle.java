/*
 * Gathers device-fingerprint data from the FRMS library on a background thread and uploads it, but
 * only when the session user has a login name. The server's "deviceId" is stored in preferences
 * under "FingerRegCode". The single instance comes from a holder class, so the JVM creates it on
 * the first getInstance call.
 */
package com.fenvetix.platform.common;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import cn.com.dorrario.android.fingerprint.FRMS;

import com.fenvetix.foundation.net.Response;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.net.LKLResponse;
import com.fenvetix.platform.request.CommonRequestFactory;

import java.util.Map;

import org.json.JSONObject;

public class FingerPrintHandle {

    private static class InstanceHolder {
        public static final FingerPrintHandle instance = new FingerPrintHandle();
    }

    public static FingerPrintHandle getInstance() {
        return InstanceHolder.instance;
    }

    UploadCallBack uploadCallBack;

    public interface UploadCallBack {
    }

    private FingerPrintHandle() {

    }

    /**
     * The context must be a FragmentActivity because the response handler casts it. It is also
     * passed to FRMS.
     */
    public final void uploadFingerPrint(final Context context) {
        // 在子线程中获取设备指纹参数并上传
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object[] objects) {
                // Assumes the session and its user are non-null. Skips everything when the login
                // name is null.
                if (ApplicationEx.getInstance().getSession().getUser().getLoginName() != null) {
                    Map<String, String> map = FRMS.getInstance().getInternalMap(context);
                    JSONObject jsonObject = FRMS.getInstance().getInternalSource(context, "123", "FRMS_APP_KEY_PLACEHOLDER");

                    // Sends only if both the map and the JSON source have entries.
                    if (map.size() > 0 && jsonObject.length() > 0) {
                        // The request is built and sent from the background thread.
                        CommonRequestFactory.createDeviceFingerprintRequest(map, jsonObject).setCallback(new LKLCallbackHandler((FragmentActivity) context) {
                            @Override
                            protected void onSuccess(LKLResponse res, Response response) {
                                super.onSuccess(res, response);
                                // optString returns "" when deviceId is absent, so "" is what gets
                                // stored in that case.
                                String deviceId = res.returnData.optString("deviceId");
                                LklPreferences.getInstance().putString("FingerRegCode", deviceId);
                                if (uploadCallBack != null) {
                                }
                            }

                            @Override
                            protected void onComplete(boolean success, LKLResponse response, Response rsp, Throwable e) {
                                super.onComplete(success, response, rsp, e);
                                if (response == null) {
                                    e.getMessage();
                                }
                                new StringBuilder("getFingerPrint failed,msg = ").append(e);
                                LogUtil.logEmpty();
                                if (uploadCallBack != null) {
                                }
                            }

                            @Override
                            protected boolean isShowToast() {
                                return false;
                            }

                            @Override
                            protected boolean isShowProgress() {
                                return false;
                            }
                        }).send();
                    }

                }

                return null;
            }
        }.execute();
    }

}
