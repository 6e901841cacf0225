/*
 * Fetches the map from relative path to URL at the upgrade endpoint, hands it to DownloadURL, then
 * runs an optional callback. run posts the common parameters plus MKey and UpgradeFile, with this
 * object as JSON handler. Success passes the UpgradeMap to loadUrls, failure passes null so the
 * cached map is used, and onFinish runs the callback.
 */
package com.fenvetix.platform.bundle;

import com.fenvetix.foundation.net.Request;
import com.fenvetix.foundation.net.RequestParams;
import com.fenvetix.foundation.net.Response;
import com.fenvetix.foundation.net.ThreadMode;
import com.fenvetix.foundation.net.callback.JSONCallbackHandler;
import com.fenvetix.foundation.net.callback.JSONCallbackHandler$JSON;
import com.fenvetix.foundation.util.LogUtil;

import java.io.File;

import org.json.JSONObject;

/**
 * 初始化下载地址映射表
 */
class InitDownloadURLProcessor extends JSONCallbackHandler implements Runnable {

    private Runnable callback;

    public InitDownloadURLProcessor(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Parameter parameter = BundleUpgrade.getInstance().getParameter();
        // These early returns skip onFinish, so the callback does not run.
        if (parameter == null) {
            InnerLog.logError("初始化Parameter为空。");
            return;
        }

        final String url = parameter.requestUrl;
        if (Utils.isEmpty(url)) {
            return;
        }

        try {
            Request.builder().url(url).params(buildRequestParams()).method("POST").handler(this).threadMode(ThreadMode.SENDING).build().execute();
        } catch (Exception e) {
            InnerLog.logError(e.getMessage(), e);
        }
    }

    private static RequestParams buildRequestParams() {
        RequestParams params;
        try {
            BundleEntity entity = BundleUpgrade.getInstance().getMainEntity();
            Parameter parameter = BundleUpgrade.getInstance().getParameter();
            params = new RequestParams(parameter.requestCommonParams);
            LogUtil.print("main localMD5 " + entity.localMD5());
            LogUtil.print("DownloadURL.instance().doInitDownloadURLProcessor " + DownloadURL.getInstance().needInit);
            // MKey is new when the main bundle has no local MD5 or the cached URL map was flagged
            // unusable; otherwise the local MD5 is sent.
            params.put("MKey", Utils.isEmpty(entity.localMD5()) || DownloadURL.getInstance().needInit ? "new" : entity.localMD5());
            params.put("UpgradeFile", entity.targetDirectory.concat(File.separator).concat(entity.fileName));
        } catch (Exception e) {
            // Any exception, such as a missing main entity or parameter, yields empty params, so
            // the request still goes out without the common fields.
            params = new RequestParams();
        }
        return params;
    }

    @Override
    protected final void onSuccess(Object result, Response response) {
        onJsonSuccess((JSONCallbackHandler$JSON) result);
    }

    @Override
    protected final void onJsonSuccess(JSONCallbackHandler$JSON json) {
        JSONObject returnData = json.jsonObject.optJSONObject("_ReturnData");
        // A response without _ReturnData or UpgradeMap is treated like a failure: loadUrls(null)
        // falls back to the cached file.
        JSONObject urls = returnData != null ? returnData.optJSONObject("UpgradeMap") : null;
        DownloadURL.getInstance().loadUrls(urls);
    }

    @Override
    protected final void onFailure(Response errorResponse, Throwable throwable) {
        DownloadURL.getInstance().loadUrls(null);
    }

    @Override
    protected final void onFinish() {
        if (callback != null) {
            callback.run();
        }
    }
}
