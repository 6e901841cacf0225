package com.quanora.kepler.internal;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ServerProtocol {

    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;

    /**
     * 打开HTTP(S)连接并设置超时
     */
    public static HttpURLConnection safeHttpURLConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        connection.setUseCaches(false);
        return connection;
    }
}
