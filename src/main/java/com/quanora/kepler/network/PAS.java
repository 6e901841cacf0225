package com.quanora.kepler.network;

import android.net.Uri;
import android.os.Bundle;

import com.quanora.kepler.exception.KeplerException;
import com.quanora.kepler.internal.ServerProtocol;
import com.quanora.kepler.internal.Utility;
import com.quanora.kepler.token.AccessToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 返回JSONObject的GET请求
 */
public class PAS {

    private final AccessToken accessToken;
    private final String url;
    private final Bundle parameters;
    private final Callback callback;

    private PAS(AccessToken accessToken, String url, Bundle parameters, Callback callback) {
        this.accessToken = accessToken;
        this.url = url;
        this.parameters = parameters;
        this.callback = callback;
    }

    public static PAS newGetForJSONObjectRequest(AccessToken accessToken, String url, Bundle parameters,
                                                 Callback callback) {
        return new PAS(accessToken, url, parameters, callback);
    }

    /**
     * 同步执行，须在后台线程调用
     */
    public PAResponse executeAndWait() {
        PAResponse response;
        HttpURLConnection connection = null;
        InputStream stream = null;
        try {
            connection = ServerProtocol.safeHttpURLConnection(new URL(buildUrl()));
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                stream = connection.getInputStream();
                response = new PAResponse(new JSONObject(Utility.readStreamToString(stream)), null);
            } else {
                response = new PAResponse(null, new KeplerException("HTTP " + responseCode + " " + url));
            }
        } catch (IOException e) {
            response = new PAResponse(null, e);
        } catch (JSONException e) {
            response = new PAResponse(null, e);
        } finally {
            Utility.closeQuietly(stream);
            Utility.disconnectQuietly(connection);
        }
        if (callback != null) {
            callback.onCompleted(response);
        }
        return response;
    }

    private String buildUrl() {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                Object value = parameters.get(key);
                if (value != null) {
                    builder.appendQueryParameter(key, value.toString());
                }
            }
        }
        if (accessToken != null && accessToken.getToken() != null) {
            builder.appendQueryParameter("access_token", accessToken.getToken());
        }
        return builder.build().toString();
    }

    public interface Callback {
        void onCompleted(PAResponse response);
    }
}
