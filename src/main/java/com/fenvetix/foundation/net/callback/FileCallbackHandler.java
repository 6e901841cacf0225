package com.fenvetix.foundation.net.callback;

import com.fenvetix.foundation.net.AbsCallbackHandler;
import com.fenvetix.foundation.net.Response;
import com.fenvetix.foundation.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.FileOutputStream;

import okhttp3.ResponseBody;

/**
 * 文件下载回调: writes the reply body into the given file (through a ".tmp" file beside it, so a
 * broken download never leaves a partial file) and hands the file to onSuccess.
 */
public abstract class FileCallbackHandler extends AbsCallbackHandler {

    private final File file;

    public FileCallbackHandler(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    @Override
    protected Object parseResponse(Response response) throws IOException {
        ResponseBody body = response.getRawResponse().body();
        if (body == null) {
            throw new IOException("empty body");
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File temp = new File(file.getPath() + ".tmp");
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(temp);
        try {
            FileUtil.copy(in, out);
        } finally {
            out.close();
            in.close();
        }
        if (file.exists()) {
            file.delete();
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("can't write " + file);
        }
        return file;
    }

    @Override
    protected void handleResponse(Object result, Response response) {
        onSuccess(result, response);
    }

    @Override
    protected void handleFailure(Response response, Throwable e) {
        onFailure(response, e);
    }

    /**
     * result is the downloaded File.
     */
    protected void onSuccess(Object result, Response response) {
        onFileSuccess((File) result);
    }

    protected void onFileSuccess(File file) {
    }

    protected void onFailure(Response errorResponse, Throwable throwable) {
    }
}
