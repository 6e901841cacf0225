/*
 * OkHttp interceptor that simply forwards the call when its level is NONE. At BODY it logs a start
 * marker, the status line with timing, the request headers as name=value pairs, and the response
 * body when it is plain text. The level is held in a volatile field set through a(Level) and read
 * once per call. Output goes to the Logger given at construction, or by default to the platform
 * log at INFO.
 */
package com.fenvetix.platform.net;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.platform.Platform;

import okio.Buffer;
import okio.BufferedSource;

/**
 * An OkHttp interceptor which logs request and response information.
 */
public final class HttpLoggingInterceptor implements Interceptor {


    /**
     * How much this interceptor logs.
     */
    public enum Level {
        /**
         * No logs.
         */
        NONE,
        /**
         * BODY is the only level besides NONE, and it turns on both header and body logging.
         */
        BODY
    }

    public interface Logger {
        /**
         * A {@link HttpLoggingInterceptor.Logger} defaults output appropriate for the current platform.
         */
        Logger a = new Logger() {
            @Override
            public void a(String message) {
                Platform.get().log(Platform.INFO, message, null);
            }
        };

        void a(String message);
    }

    /**
     * UTF-8 is used to decode the body when the response gives no content type or no charset.
     */
    private static final Charset a = Charset.forName("UTF-8");

    private final Logger b;

    /**
     * Starts at NONE, so nothing is logged until a(Level) raises the level.
     */
    private volatile Level c = Level.NONE;

    /**
     * Creates a new interceptor that writes to the default logger.
     */
    public HttpLoggingInterceptor() {
        this(Logger.a);
    }

    /**
     * Creates a new interceptor that writes to the given logger.
     */
    public HttpLoggingInterceptor(Logger logger) {
        this.b = logger;
    }


    /**
     * Change the level at which this interceptor logs.
     */
    public HttpLoggingInterceptor a(Level level) {
        // Null is rejected; the method returns this so the call can be chained after construction.
        if (level == null) throw new NullPointerException("level == null. Use Level.NONE instead.");
        this.c = level;
        return this;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        // The level is read once, so a change made during a request does not affect that request.
        Level level = this.c;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }

        b.a("    HTTP START---- >>>>>>>: ");
        boolean logBody = level == Level.BODY;
        long startNs = System.nanoTime();
        Response response;

        // A failure is logged and then rethrown unchanged to the caller.
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            b.a("<-- HTTP FAILED: " + e);
            throw e;
        }

        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        // contentLength is -1 when the size is unknown; a value such as 512 prints as "512-byte".
        String len = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        b.a("Okhttp<-- " + response.code()
                + (response.message().isEmpty() ? "" : ' ' + response.message())
                + ' ' + response.request().url()
                + " (" + tookMs + "ms" + (!logBody ? ", " + len + " body" : "") + ')');

        if (logBody) {
            // Despite the "RequstParams" label, these are request headers; five standard ones are
            // skipped, and the rest are joined with "&".
            Headers headers = request.headers();
            StringBuffer params = new StringBuffer();
            for (int i = 0, count = headers.size(); i < count; i++) {
                String name = headers.name(i);
                if ("Content-Type".equalsIgnoreCase(name) || "Content-Length".equalsIgnoreCase(name)
                        || "Accept".equalsIgnoreCase(name) || "User-Agent".equalsIgnoreCase(name)
                        || "Accept-Encoding".equalsIgnoreCase(name)) {
                    continue;
                }
                params.append(name + "=" + headers.value(i) + "&");
            }
            String paramPrint = params.toString();
            // The trailing "&" is cut, so headers Token: x and Id: 7 print as "Token=x&Id=7".
            if (paramPrint.endsWith("&")) {
                paramPrint = paramPrint.substring(0, paramPrint.length() - 1);
            }
            b.a("RequstParams:"+paramPrint);


            if (HttpHeaders.hasBody(response)) {
                if (a(response.headers())) {
                    b.a("<-- END HTTP (encoded body omitted)");
                } else {
                    BufferedSource source = responseBody.source();
                    // The whole body is read into memory here, so logging it does not take it away
                    // from the code that receives the response.
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.buffer();

                    Charset charset = a;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        // A charset named in the Content-Type header wins over the UTF-8 default.
                        charset = contentType.charset(a);
                    }

                    if (!a(buffer)) {
                        b.a("");
                        b.a("<-- END HTTP (binary "
                                + buffer.size() + "-byte body omitted)");
                        return response;
                    }

                    // A declared length of 0 skips printing, while an unknown length of -1 still
                    // prints the text.
                    if (contentLength != 0) {
                        b.a("");
                        // Reading from a clone leaves the buffered body intact for the caller.
                        b.a("Response:" + buffer.clone().readString(charset));
                    }

                    b.a("<-- END HTTP"
                            + " (" + buffer.size() + "-byte body)");
                }
            } else {
                b.a("<-- END HTTP");
            }
        }

        return response;
    }

    /**
     * Treats the body as text when the first 16 code points, taken from at most 64 bytes, contain
     * no control character other than whitespace. A multi-byte character cut off at the 64-byte
     * edge throws EOFException, which counts as binary.
     */
    private static boolean a(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * A body counts as encoded when Content-Encoding is present and not "identity"; for example
     * "gzip" returns true, and the body is left unlogged.
     */
    private static boolean a(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}
