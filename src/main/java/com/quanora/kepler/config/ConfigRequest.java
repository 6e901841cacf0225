package com.quanora.kepler.config;

import android.net.Uri;

import com.quanora.kepler.internal.Validate;

import java.util.Locale;

public class ConfigRequest {

    private static final String SCHEME = "https";
    private static final String AUTHORITY = "test1-config.example:10143";
    private static final String PATH_FORMAT = "%s?t=%d";

    public static Uri getConfigUri(String path) {
        Validate.notNullOrEmpty(path, "path");

        // The "?t=" suffix goes into the encoded path rather than being set as a query. The bucket
        // is in minutes: at 120,000 ms t is 2, so the Uri string changes each minute. Each call
        // returns a new Uri instance.
        return new Uri.Builder()
                .scheme(SCHEME)
                .encodedAuthority(AUTHORITY)
                .encodedPath(String.format(Locale.getDefault(),
                        PATH_FORMAT,
                        path,
                        (System.currentTimeMillis() / 60000)))
                .build();
    }

    private Uri configUri;
    private Callback callback;
    private Object callerTag;
    private boolean allowCachedRedirects;

    ConfigRequest(Builder builder) {
        configUri = builder.configUrl;
        callback = builder.callback;
        allowCachedRedirects = builder.allowCachedRedirects;
        // Without a tag each request gets its own object, so its RequestKey never matches another
        // request's.
        callerTag = (builder.callerTag == null) ? new Object() : builder.callerTag;
    }

    public Uri getConfigUri() {
        return this.configUri;
    }

    public Callback getCallback() {
        return this.callback;
    }

    public boolean isCachedRedirectAllowed() {
        return this.allowCachedRedirects;
    }

    public Object getCallerTag() {
        return this.callerTag;
    }

    /**
     * The Builder is used to create Request instances. There must be a valid Uri used to
     * construct a Request.
     */
    public static class Builder {
        Uri configUrl;
        Callback callback;
        Object callerTag;
        /**
         * False unless set.
         */
        boolean allowCachedRedirects;

        public Builder(Uri configUri) {
            // A non-null Uri is required. The callback may stay null, in which case no response is
            // delivered.
            Validate.notNull(configUri, "configUri");
            this.configUrl = configUri;
        }


        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }


        public Builder setCallerTag(Object callerTag) {
            this.callerTag = callerTag;
            return this;
        }

        public Builder setAllowCachedRedirects(boolean allowCachedRedirects) {
            this.allowCachedRedirects = allowCachedRedirects;
            return this;
        }

        public ConfigRequest build() {
            return new ConfigRequest(this);
        }
    }

    /**
     * Implement this interface to receive a callback when a config download request completes.
     * If the request was cancelled, the callback will not be called.
     */
    public interface Callback {
        /**
         * Called when the config download completes.
         *
         * @param response a Response containing either an Exception describing any error or the ConfigFile that was downloaded
         */
        void onCompleted(ConfigResponse response);
    }
}
