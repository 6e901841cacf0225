package com.quanora.kepler.internal;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 记录URL重定向（from -> to），查询时沿链找到最终地址
 */
public class UrlRedirectCache {

    static final String TAG = UrlRedirectCache.class.getSimpleName();
    private static final String REDIRECT_CONTENT_TAG = TAG + "_Redirect";

    private static volatile FileLruCache urlRedirectCache;

    synchronized static FileLruCache getCache() {
        if (urlRedirectCache == null) {
            urlRedirectCache = new FileLruCache(TAG, new FileLruCache.Limits());
        }
        return urlRedirectCache;
    }

    public static Uri getRedirectedUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        String uriString = uri.toString();
        InputStream stream = null;
        try {
            FileLruCache cache = getCache();
            boolean redirectExists = false;
            // 防止循环重定向
            int hops = 0;
            while ((stream = cache.get(uriString + REDIRECT_CONTENT_TAG)) != null && hops < 20) {
                redirectExists = true;
                String redirect = Utility.readStreamToString(stream);
                Utility.closeQuietly(stream);
                stream = null;
                uriString = redirect;
                hops++;
            }
            if (redirectExists) {
                return Uri.parse(uriString);
            }
        } catch (IOException e) {
            // 忽略，按无重定向处理
        } finally {
            Utility.closeQuietly(stream);
        }
        return null;
    }

    public static void cacheUriRedirect(Uri fromUri, Uri toUri) {
        if (fromUri == null || toUri == null) {
            return;
        }
        OutputStream redirectStream = null;
        try {
            FileLruCache cache = getCache();
            redirectStream = cache.openPutStream(fromUri.toString() + REDIRECT_CONTENT_TAG);
            redirectStream.write(toUri.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            // 缓存失败不影响下载
        } finally {
            Utility.closeQuietly(redirectStream);
        }
    }

    public static void clearCache() {
        getCache().clearCache();
    }
}
