/*
 * Downloads one bundle file and passes the network handler's events to a DownloadRequest$Callback,
 * adding the bundle it belongs to. create builds a request bound to the bundle's own file.
 * download looks up the URL in DownloadURL and sends a tagged request with this object as handler,
 * and the overridden hooks forward start, success, failure and finish to the callback.
 * cancelDownloads stops every request carrying the shared tag.
 */
package com.fenvetix.platform.bundle;

import com.fenvetix.foundation.net.MHttp;
import com.fenvetix.foundation.net.Request;
import com.fenvetix.foundation.net.Response;
import com.fenvetix.foundation.net.ThreadMode;
import com.fenvetix.foundation.net.callback.FileCallbackHandler;
import com.fenvetix.foundation.util.LogUtil;

import java.io.File;

/**
 * 下载请求
 */
class DownloadRequest extends FileCallbackHandler {

    public static DownloadRequest create(BundleEntity bundleEntity) {
        return new DownloadRequest(bundleEntity);
    }

    public static void cancelDownloads() {
        // Uses the same tag string as download, so it cancels all bundle downloads at once.
        MHttp.getInstance().cancelByTag("LKL_Bundle_Download_TAG");
    }

    private BundleEntity entity;
    private DownloadRequest$Callback callback;

    private DownloadRequest(BundleEntity entity) {
        super(entity.bundleFile());
        this.entity = entity;
    }

    public final void download(DownloadRequest$Callback callback) {
        this.callback = callback;

        // main 包位于根目录，其余位于各自目标目录下
        String prefix = "main".equals(entity.tag) ? "" : entity.targetDirectory.concat(File.separator);
        // Example: tag "main" with fileName "a.zip" gives key "a.zip"; any other tag with
        // targetDirectory "x" gives "x" plus the separator plus "a.zip".
        String relativePath = prefix.concat(entity.fileName);
        // A key absent from the loaded map yields an empty string, since the lookup uses
        // optString.
        String url = DownloadURL.getInstance().getUrl(relativePath);
        LogUtil.log("LKL_Bundle_Download_TAG", "download url is: " + url);
        try {
            Request.builder()
                    .url(url)
                    .tag("LKL_Bundle_Download_TAG")
                    .timeout(BundleUpgrade.getInstance().getParameter().requestTimeout)
                    .handler(this)
                    .threadMode(ThreadMode.SENDING)
                    .build()
                    .execute();
        } catch (Exception e) {
            // Any exception while building or sending is reported as start, failure and finish in
            // that order, including a missing upgrade parameter while the timeout is read.
            if (this.callback != null) {
                this.callback.onStart(entity);
                this.callback.onFailure(entity);
                this.callback.onFinish(entity);
            }
        }
    }

    @Override
    protected final void onStart() {
        if (this.callback != null) {
            this.callback.onStart(entity);
        }
    }

    @Override
    protected final void onSuccess(Object result, Response response) {
        onFileSuccess((File) result);
    }

    @Override
    protected final void onFileSuccess(File file) {
        if (this.callback != null) {
            this.callback.onSuccess(file, entity);
        }
    }

    @Override
    protected final void onFailure(Response errorResponse, Throwable throwable) {
        if (this.callback != null) {
            this.callback.onFailure(entity);
        }
    }

    @Override
    protected final void onFinish() {
        if (this.callback != null) {
            this.callback.onFinish(entity);
        }
    }
}
