package com.fenvetix.foundation.net;

import android.os.Handler;
import android.os.Looper;

import com.fenvetix.foundation.LibApplicationEx;
import com.fenvetix.foundation.exception.HttpException;
import com.fenvetix.foundation.net.internal.Singleton;
import com.fenvetix.foundation.net.internal.cookie.PersistentCookieJar;
import com.fenvetix.foundation.net.internal.exception.ParserException;
import com.fenvetix.foundation.net.internal.exception.ResponseFailException;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;
import okio.Okio;
import okio.Source;

/**
 * HTTP客户端: one OkHttpClient for the process, with a cookie jar kept in the app's preferences.
 * Requests run on okhttp's threads; callbacks are handed to the thread the request's ThreadMode
 * names.
 */
public class MHttp {

    private static final Singleton<MHttp> INSTANCE = new Singleton<MHttp>() {
        @Override
        protected MHttp createInstance() {
            return new MHttp();
        }
    };

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private OkHttpClient client;

    private MHttp() {
        client = new OkHttpClient.Builder()
                .cookieJar(new PersistentCookieJar(LibApplicationEx.getInstance()))
                .connectTimeout(Request.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(Request.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(Request.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    public static MHttp getInstance() {
        return INSTANCE.get();
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Adds an interceptor to every request sent from now on.
     */
    public synchronized void addInterceptor(Interceptor interceptor) {
        client = client.newBuilder().addInterceptor(interceptor).build();
    }

    /**
     * Cancels every queued or running request carrying the tag.
     */
    public void cancelByTag(String tag) {
        if (tag == null) {
            return;
        }
        List<Call> calls = new ArrayList<Call>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    void execute(final Request request) {
        final AbsCallbackHandler handler = request.getHandler();
        final Handler poster = createPoster(request.getThreadMode());

        deliver(poster, new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.setFinished(false);
                    handler.onStart();
                }
            }
        });

        okhttp3.Request rawRequest;
        try {
            rawRequest = buildRawRequest(request, handler);
        } catch (Exception e) {
            deliverFailure(poster, request, new Response(request, null), e);
            return;
        }

        OkHttpClient callClient = client;
        int timeout = request.getTimeout();
        if (timeout > 0 && timeout != Request.DEFAULT_TIMEOUT) {
            callClient = client.newBuilder()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .writeTimeout(timeout, TimeUnit.SECONDS)
                    .build();
        }

        Call call = callClient.newCall(rawRequest);
        request.attachCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled() || request.isCanceled()) {
                    deliverCanceled(poster, handler);
                    return;
                }
                deliverFailure(poster, request, new Response(request, null), toFailure(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                final Response response = new Response(request, rawResponse);
                try {
                    if (!rawResponse.isSuccessful()) {
                        deliverFailure(poster, request, response,
                                new ResponseFailException("HTTP " + rawResponse.code() + " " + rawResponse.message()));
                        return;
                    }
                    final Object result = handler == null ? null : handler.parseResponse(response);
                    if (call.isCanceled() || request.isCanceled()) {
                        deliverCanceled(poster, handler);
                        return;
                    }
                    deliver(poster, new Runnable() {
                        @Override
                        public void run() {
                            if (handler != null) {
                                handler.setFinished(true);
                                handler.handleResponse(result, response);
                                handler.onFinish();
                            }
                        }
                    });
                } catch (IOException e) {
                    if (call.isCanceled() || request.isCanceled()) {
                        deliverCanceled(poster, handler);
                    } else {
                        deliverFailure(poster, request, response, toFailure(e));
                    }
                } catch (Exception e) {
                    deliverFailure(poster, request, response, new ParserException(e));
                } finally {
                    rawResponse.close();
                }
            }
        });
    }

    /**
     * A ConnectException is passed on as it is; a timeout becomes HttpException 1006 and any other
     * transport error HttpException 1002.
     */
    private static Throwable toFailure(IOException e) {
        if (e instanceof ConnectException) {
            return e;
        }
        if (e instanceof SocketTimeoutException) {
            return new HttpException(HttpException.CODE_TIMEOUT, e.getMessage(), e);
        }
        return new HttpException(HttpException.CODE_CONNECTION_FAILED, e.getMessage(), e);
    }

    private static okhttp3.Request buildRawRequest(Request request, AbsCallbackHandler handler) throws Exception {
        if (request.getUrl() == null) {
            throw new HttpException(HttpException.CODE_CONNECTION_FAILED, "no url");
        }
        String method = request.getMethod();
        RequestParams params = request.getParams();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(request.getTag());
        if (handler != null && handler.getContentType() != null) {
            builder.header("Accept", handler.getContentType());
        }

        if (!HttpMethod.permitsRequestBody(method)) {
            HttpUrl.Builder urlBuilder = HttpUrl.parse(request.getUrl()).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.getParamMap().entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            return builder.url(urlBuilder.build()).method(method, null).build();
        }

        RequestBody body;
        if (params != null && params.hasFiles()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.getParamMap().entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, RequestParams.FileWrapper> entry : params.getFileParams().entrySet()) {
                RequestParams.FileWrapper file = entry.getValue();
                String fileName = file.fileName == null ? entry.getKey() : file.fileName;
                multipart.addFormDataPart(entry.getKey(), fileName, streamBody(file.inputStream));
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.getParamMap().entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            body = form.build();
        }
        return builder.url(request.getUrl()).method(method, body).build();
    }

    /**
     * The stream is read once, into memory, so the body can be written again on a retry.
     */
    private static RequestBody streamBody(InputStream inputStream) throws IOException {
        Source source = Okio.source(inputStream);
        try {
            byte[] data = Okio.buffer(source).readByteArray();
            return RequestBody.create(OCTET_STREAM, data);
        } finally {
            source.close();
        }
    }

    private static Handler createPoster(ThreadMode threadMode) {
        if (threadMode == ThreadMode.SENDING) {
            Looper looper = Looper.myLooper();
            return looper == null ? null : new Handler(looper);
        }
        return new Handler(Looper.getMainLooper());
    }

    private static void deliver(Handler poster, Runnable runnable) {
        if (poster == null) {
            runnable.run();
        } else {
            poster.post(runnable);
        }
    }

    private static void deliverFailure(Handler poster, Request request, final Response response, final Throwable e) {
        final AbsCallbackHandler handler = request.getHandler();
        deliver(poster, new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.setFinished(true);
                    handler.handleFailure(response, e);
                    handler.onFinish();
                }
            }
        });
    }

    private static void deliverCanceled(Handler poster, final AbsCallbackHandler handler) {
        deliver(poster, new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.setFinished(true);
                    handler.onFinish();
                }
            }
        });
    }
}
