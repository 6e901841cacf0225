package com.quanora.kepler.config;

import android.net.Uri;

import com.quanora.kepler.internal.FileLruCache;
import com.quanora.kepler.internal.Utility;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * 配置响应的文件缓存；下载时边读边写入缓存
 */
class ConfigResponseCache {

    static final String TAG = ConfigResponseCache.class.getSimpleName();

    private static volatile FileLruCache configResponseCache;

    synchronized static FileLruCache getCache() {
        if (configResponseCache == null) {
            configResponseCache = new FileLruCache(TAG, new FileLruCache.Limits());
        }
        return configResponseCache;
    }

    static InputStream getCachedConfigStream(Uri uri) {
        InputStream configStream = null;
        if (uri != null) {
            try {
                configStream = getCache().get(uri.toString());
            } catch (IOException e) {
                configStream = null;
            }
        }
        return configStream;
    }

    static InputStream interceptAndCacheConfigStream(HttpURLConnection connection) throws IOException {
        InputStream stream = null;
        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            Uri uri = Uri.parse(connection.getURL().toString());
            stream = connection.getInputStream();
            try {
                OutputStream cacheStream = getCache().openPutStream(uri.toString());
                stream = new CopyingInputStream(stream, cacheStream);
            } catch (IOException e) {
                // 无法缓存时直接返回网络流
            }
        }
        return stream;
    }

    static void clearCache() {
        getCache().clearCache();
    }

    private static final class CopyingInputStream extends FilterInputStream {
        private final OutputStream output;

        CopyingInputStream(InputStream input, OutputStream output) {
            super(input);
            this.output = output;
        }

        @Override
        public int read() throws IOException {
            int b = in.read();
            if (b >= 0) {
                output.write(b);
            }
            return b;
        }

        @Override
        public int read(byte[] buffer, int offset, int count) throws IOException {
            int n = in.read(buffer, offset, count);
            if (n > 0) {
                output.write(buffer, offset, n);
            }
            return n;
        }

        @Override
        public void close() throws IOException {
            try {
                in.close();
            } finally {
                Utility.closeQuietly(output);
            }
        }
    }
}
