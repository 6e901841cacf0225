package com.dramenex.loansdk.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dramenex.loansdk.util.Logger2;
import com.tencent.smtt.sdk.DownloadListener;

/**
 * 页面中的下载链接交给系统浏览器处理
 */
public class JsHandler implements DownloadListener {
    private Activity activity;

    public JsHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.log("download error " + e.getMessage());
        }
    }
}
