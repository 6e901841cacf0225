/*
 * Runs config fetches in the background in two stages. A cache-read work item first looks for the
 * config, either through a recorded redirect or directly in the response cache. Only on a miss or
 * a parse failure does it hand the request to a download work item. Each in-flight request is
 * tracked in the shared pendingRequests map under a key of its URI and caller tag. Each stage
 * removes that entry before it either finishes or queues the next stage, which is how cancelled or
 * superseded work is dropped. A 301 or 302 records the redirect and restarts the request at the
 * cache stage, and results reach the callback on the main thread.
 */
package com.quanora.kepler.config;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.quanora.kepler.exception.KeplerException;
import com.quanora.kepler.internal.ServerProtocol;
import com.quanora.kepler.internal.UrlRedirectCache;
import com.quanora.kepler.internal.Utility;
import com.quanora.kepler.internal.WorkQueue;
import com.quanora.kepler.internal.WorkQueue.WorkItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigDownloader {
    /**
     * Cache reads and downloads use separate queues, at most two and eight at once, so cache reads
     * never wait for download slots.
     */
    private static final int CACHE_READ_QUEUE_MAX_CONCURRENT = 2;
    private static final int DOWNLOAD_QUEUE_MAX_CONCURRENT = 8;

    private static WorkQueue downloadQueue =
            new WorkQueue(DOWNLOAD_QUEUE_MAX_CONCURRENT);
    private static WorkQueue cacheReadQueue =
            new WorkQueue(CACHE_READ_QUEUE_MAX_CONCURRENT);

    /**
     * Every access through the map itself is synchronized on it. An entry exists while its request
     * sits in a stage; it is removed when the stage ends and put again if the request moves on.
     */
    private static final Map<RequestKey, DownloaderContext> pendingRequests =
            new HashMap<RequestKey, DownloaderContext>();


    /**
     * Created lazily on the main looper and reached only through the synchronized getHandler.
     */
    private static Handler handler;

    /**
     * 将ConfigRequest请求加入下载队列
     */
    public static void downloadAsync(ConfigRequest request) {
        if (request == null) {
            return;
        }

        // Keys compare Uri and tag by reference. A repeat call therefore matches the pending entry
        // only if it passes the same Uri instance and the same tag object; a request built without
        // a tag gets a fresh Object and never matches.
        RequestKey key = new RequestKey(request.getConfigUri(), request.getCallerTag());
        synchronized (pendingRequests) {
            DownloaderContext downloaderContext = pendingRequests.get(key);
            // A matching request already in flight is not queued twice. The newer request replaces
            // the stored one so its callback gets the result, any earlier cancel is undone, and
            // the work item is moved to the front.
            if (downloaderContext != null) {
                downloaderContext.request = request;
                downloaderContext.isCancelled = false;
                downloaderContext.workItem.moveToFront();
            } else {
                enqueueCacheRead(request, key, request.isCachedRedirectAllowed());
            }
        }

    }

    /**
     * 取消配置下载
     */
    public static boolean cancelRequest(ConfigRequest request) {
        // True whenever an entry was found, even when the request was only flagged rather than
        // removed from its queue.
        boolean cancelled = false;
        RequestKey key = new RequestKey(request.getConfigUri(), request.getCallerTag());
        synchronized (pendingRequests) {
            DownloaderContext context = pendingRequests.get(key);
            if (context != null) {
                cancelled = true;
                if (context.workItem.cancel()) {
                    // When the queue accepts the cancel, dropping the entry means no later stage
                    // can find it and nothing is reported.
                    pendingRequests.remove(key);
                } else {
                    // The work item could not be cancelled, so mark the request with an
                    // isCancelled flag, which will cause its callback to never be issued.
                    context.isCancelled = true;
                }
            }
        }
        return cancelled;
    }

    public static void prioritizeRequest(ConfigRequest request) {
        // Does nothing when no entry matches; matching is by reference, as in downloadAsync.
        RequestKey key = new RequestKey(request.getConfigUri(), request.getCallerTag());
        synchronized (pendingRequests) {
            DownloaderContext downloaderContext = pendingRequests.get(key);
            if (downloaderContext != null) {
                downloaderContext.workItem.moveToFront();
            }
        }
    }

    public static void clearCache() {
        // With both caches cleared, the next cache read for any URI misses and falls through to a
        // download.
        ConfigResponseCache.clearCache();
        UrlRedirectCache.clearCache();
    }

    private static void enqueueCacheRead(ConfigRequest request, RequestKey key, boolean allowCachedRedirects) {
        enqueueRequest(request, key, cacheReadQueue, new CacheReadWorkItem(key, allowCachedRedirects));
    }

    private static void enqueueDownload(ConfigRequest request, RequestKey key) {
        enqueueRequest(request, key, downloadQueue, new DownloadConfigWorkItem(key));
    }

    private static void enqueueRequest(ConfigRequest request, RequestKey key, WorkQueue workQueue, Runnable workItem) {
        synchronized (pendingRequests) {
            // Always installs a fresh context, replacing any entry under the same key.
            DownloaderContext downloaderContext = new DownloaderContext();
            downloaderContext.request = request;

            pendingRequests.put(key, downloaderContext);

            // Registered while the lock is still held. The item may start at once on a queue
            // thread, but code that looks the context up through the map must take the same lock
            // and so sees workItem set.
            downloaderContext.workItem = workQueue.addActiveWorkItem(workItem);
        }

    }

    private static void issueResponse(final RequestKey key,
                                      final Exception error,
                                      final JSONObject config,
                                      final boolean isCachedRedirect) {
        // Removing the entry makes the response one-shot: only the first caller for a key gets a
        // non-null context.
        DownloaderContext downloaderContext = removePendingRequest(key);
        // if entry has been removed from the map, we shouldn't issue/post a response
        // because either it was cancelled or second response for the key has slipped in
        if (downloaderContext != null && !downloaderContext.isCancelled) {
            final ConfigRequest request = downloaderContext.request;
            final ConfigRequest.Callback callback = request.getCallback();

            // With no callback the result is discarded, but the entry has already been removed.
            if (callback != null) {
                // Callbacks are delivered on the main thread through the shared handler, not on
                // the queue thread that produced the result.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ConfigResponse response = new ConfigResponse(
                                request, error, isCachedRedirect, config
                        );

                        callback.onCompleted(response);
                    }
                });
            }
        }
    }


    /**
     * Reads a config from the local cache.
     */
    static void readFromCache(final RequestKey key, final boolean allowCachedRedirects) {
        JSONObject resultConfig = null;
        boolean isCachedRedirect = false;

        InputStream cachedStream = null;

        // See if we have a cached redirect for this URL
        if (allowCachedRedirects) {
            Uri cachedRedirect = UrlRedirectCache.getRedirectedUri(key.uri);
            // If a redirect is recorded but its target isn't cached, isCachedRedirect stays false
            // and the original URI is tried next.
            if (cachedRedirect != null) {
                cachedStream = ConfigResponseCache.getCachedConfigStream(cachedRedirect);
                if (cachedStream != null) {
                    isCachedRedirect = true;
                }
            }
        }

        // If we didn't find a cached redirect, see if we have the config in the cache
        if (!isCachedRedirect) {
            cachedStream = ConfigResponseCache.getCachedConfigStream(key.uri);
        }

        if (cachedStream != null) {

            try {
                // A parse or read failure leaves resultConfig null, so the config is downloaded.
                resultConfig = new JSONObject(Utility.readStreamToString(cachedStream));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Closed after the try on every path, including after a read or parse error.
            Utility.closeQuietly(cachedStream);
        }

        // If we read a config from either cache, issue a response now
        if (resultConfig != null) {
            issueResponse(key, null, resultConfig, isCachedRedirect);
        } else {
            // On a miss the cache-stage entry is removed here, and enqueueDownload puts a new one,
            // so a live request stays tracked into the next stage.
            DownloaderContext downloaderContext = removePendingRequest(key);
            // if entry has been removed from the map, we shouldn't enqueue a download
            // because either it was cancelled or we're already downloading the request
            if (downloaderContext != null && !downloaderContext.isCancelled) {
                enqueueDownload(downloaderContext.request, key);
            }
        }
    }

    /**
     * Downloads a config from the server.
     */
    static void download(RequestKey key) {
        HttpURLConnection connection = null;
        InputStream stream = null;
        JSONObject resultConfig = null;
        Exception error = null;
        boolean issueResponse = true;

        try {
            connection = ServerProtocol.safeHttpURLConnection(new URL(key.uri.toString()));
            // Redirects are handled here so each hop is recorded in UrlRedirectCache and goes back
            // through the cache stage.
            connection.setInstanceFollowRedirects(false);

            int responseCode = connection.getResponseCode();

            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                    // The stream comes from ConfigResponseCache.interceptAndCacheConfigStream,
                    // given this connection, and is read in full below.
                    stream = ConfigResponseCache.interceptAndCacheConfigStream(connection);
                    try {
                        // Invalid JSON gives a response with a null config and the parse error.
                        resultConfig = new JSONObject(Utility.readStreamToString(stream));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        error = e;
                    }
                    break;
                case HttpURLConnection.HTTP_MOVED_PERM:
                case HttpURLConnection.HTTP_MOVED_TEMP:
                    // The request continues under the redirect target, so no response is issued
                    // for this key unless the Location header is missing.
                    issueResponse = false;
                    String redirectLocation = connection.getHeaderField("location");
                    if (!Utility.isNullOrEmpty(redirectLocation)) {
                        Uri redirectUri = Uri.parse(redirectLocation);

                        UrlRedirectCache.cacheUriRedirect(key.uri, redirectUri);

                        DownloaderContext downloaderContext = removePendingRequest(key);
                        // if entry has been removed from the map, we shouldn't attempt re-enqueuing
                        // because it was either cancelled or we've already re-enqueued it
                        if (downloaderContext != null && !downloaderContext.isCancelled) {
                            // The new key keeps the caller's tag with the parsed target Uri.
                            // Cached redirects are off for this read, so it checks only the target
                            // in the response cache before downloading it.
                            enqueueCacheRead(downloaderContext.request,
                                    new RequestKey(redirectUri, key.tag),
                                    false);
                        }
                    } else {
                        error = new KeplerException("download config file fail");
                        issueResponse = true;
                    }

                    // Make sure stream and result are null
                    stream = null;
                    resultConfig = null;
                    break;
                default:
                    // If we didn't get a success response code, just communicate an error.
                    stream = connection.getErrorStream();
                    StringBuilder stringBuilder = new StringBuilder();
                    if (stream != null) {
                        InputStreamReader reader = new InputStreamReader(stream);
                        char[] buffer = new char[128];
                        // Reads 128-character chunks with the platform default charset until read
                        // stops returning a positive count.
                        for (int n; (n = reader.read(buffer, 0, buffer.length)) > 0; ) {
                            stringBuilder.append(buffer, 0, n);
                        }
                        Utility.closeQuietly(reader);
                    } else {
                        stringBuilder.append("download config file fail");
                    }
                    error = new KeplerException(stringBuilder.toString());
                    break;
            }
        } catch (IOException e) {
            // Connection, status and stream-read failures land here and are reported as the
            // response error.
            error = e;
        } finally {
            Utility.closeQuietly(stream);
            Utility.disconnectQuietly(connection);
        }

        // Redirects are re-enqueued instead of issuing a response
        if (issueResponse) {
            issueResponse(key, error, resultConfig, false);
        }
    }

    private synchronized static Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        return handler;
    }

    /**
     * Returns null if cancellation or another stage already removed the key; every caller treats
     * null as a reason to stop.
     */
    private static DownloaderContext removePendingRequest(RequestKey key) {
        synchronized (pendingRequests) {
            return pendingRequests.remove(key);
        }
    }


    static class RequestKey {
        private static final int HASH_SEED = 29;
        private static final int HASH_MULTIPLIER = 37;

        Uri uri;
        Object tag;

        RequestKey(Uri uri, Object tag) {
            this.uri = uri;
            this.tag = tag;
        }

        @Override
        public int hashCode() {
            // Example: uri hash 1 and tag hash 2 give 37*29+1 = 1074, then 37*1074+2 = 39740;
            // overflow wraps silently. tag must be non-null, which ConfigRequest ensures by
            // substituting a new Object.
            int result = HASH_SEED;
            result = (HASH_MULTIPLIER * result) + uri.hashCode();
            result = (HASH_MULTIPLIER * result) + tag.hashCode();
            return result;
        }

        @Override
        public boolean equals(Object o) {
            boolean isEqual = false;
            if ((o != null) && (o instanceof RequestKey)) {
                RequestKey compareTo = (RequestKey) o;
                // Two Uri objects with equal text are different keys; this stays consistent with
                // hashCode because the same objects always hash the same.
                isEqual = (compareTo.uri == uri) && (compareTo.tag == tag);
            }
            return isEqual;
        }
    }

    static class DownloadConfigWorkItem implements Runnable {
        private RequestKey key;

        DownloadConfigWorkItem(RequestKey key) {
            this.key = key;
        }

        public void run() {
            // Queue adapter that runs the network stage for one key.
            download(key);
        }
    }

    static class CacheReadWorkItem implements Runnable {
        private RequestKey key;
        private boolean allowCachedRedirects;

        CacheReadWorkItem(RequestKey key, boolean allowCachedRedirects) {
            this.key = key;
            this.allowCachedRedirects = allowCachedRedirects;
        }

        public void run() {
            // Queue adapter that runs the cache stage for one key with its redirect setting.
            readFromCache(key, allowCachedRedirects);
        }

    }

    /**
     * Per-key state. downloadAsync can swap request. workItem is the queue handle used to cancel
     * or reprioritize. isCancelled is checked before a stage issues a callback or queues the next
     * stage.
     */
    static class DownloaderContext {
        ConfigRequest request;
        WorkItem workItem;
        boolean isCancelled;
    }
}
