package com.fenvetix.foundation.net;

import android.util.Pair;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求参数: text parameters, sent form-encoded (or in the query of a GET), and file parts, which
 * make the body multipart. Keys keep their insertion order.
 */
public class RequestParams {

    /**
     * One file part.
     */
    public static class FileWrapper {
        public final InputStream inputStream;
        public final String fileName;

        public FileWrapper(InputStream inputStream, String fileName) {
            this.inputStream = inputStream;
            this.fileName = fileName;
        }
    }

    protected final Map<String, String> urlParams = new LinkedHashMap<String, String>();
    protected final Map<String, FileWrapper> fileParams = new LinkedHashMap<String, FileWrapper>();

    public RequestParams() {
    }

    public RequestParams(Map<String, String> source) {
        if (source != null) {
            for (Map.Entry<String, String> entry : source.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Copies the text and file parameters of another instance, for subclasses that wrap one.
     */
    protected RequestParams(RequestParams source) {
        if (source != null) {
            urlParams.putAll(source.urlParams);
            fileParams.putAll(source.fileParams);
        }
    }

    /**
     * A null key or value is ignored.
     */
    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    /**
     * Stores the value's text form (JSON text for JSON objects and arrays).
     */
    public void put(String key, Object value) {
        if (value != null) {
            put(key, String.valueOf(value));
        }
    }

    public void putFile(String key, InputStream inputStream, String fileName) {
        if (key != null && inputStream != null) {
            fileParams.put(key, new FileWrapper(inputStream, fileName));
        }
    }

    /**
     * The text parameters as name/value pairs, in insertion order.
     */
    public List<Pair<String, String>> getAllParams() {
        List<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            list.add(new Pair<String, String>(entry.getKey(), entry.getValue()));
        }
        return list;
    }

    /**
     * The live map of text parameters.
     */
    public Map<String, String> getParamMap() {
        return urlParams;
    }

    public Map<String, FileWrapper> getFileParams() {
        return fileParams;
    }

    public boolean hasFiles() {
        return !fileParams.isEmpty();
    }

    @Override
    public String toString() {
        return urlParams.toString();
    }
}
