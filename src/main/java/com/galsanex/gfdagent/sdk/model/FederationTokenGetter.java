/*
 * Fetches temporary credentials with a blocking GET to the /oss/authorise endpoint, reads ak, sk,
 * tempToken and expiration from its data object, and caches them in preferences. It returns a
 * FederationToken, or null when the request or the parsing fails. Since it does network work on
 * the calling thread, Android requires a background thread for it.
 */
package com.galsanex.gfdagent.sdk.model;

import com.galsanex.gfdagent.sdk.DsApi;
import com.galsanex.gfdagent.sdk.GFDAgent;
import com.galsanex.treefinancetools.PreferenceUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class FederationTokenGetter {

    private static FederationToken token;

    public static FederationToken getToken() {
        // Every call goes to the server, and the static field is overwritten each time, even with
        // null.
        token = getTokenFromServer();
        return token;
    }

    private static FederationToken getTokenFromServer() {
        String response = httpGet(DsApi.buildUrl(String.format(DsApi.BASE_URL_FORMAT, "/oss/authorise"), false));
        if (response == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing data object or a missing field throws JSONException, which leads to null
            // with nothing stored.
            JSONObject data = jsonObject.getJSONObject("data");
            String accessKeyId = data.getString("ak");
            String accessKeySecret = data.getString("sk");
            String securityToken = data.getString("tempToken");
            long expiration = data.getLong("expiration");

            // The four values are written only after all of them are parsed, so a failed parse
            // leaves the earlier cache in place.
            PreferenceUtils.setPrefString(GFDAgent.getInstance().getAppContext(), "accessKeyId", accessKeyId);
            PreferenceUtils.setPrefString(GFDAgent.getInstance().getAppContext(), "accessKeySecret", accessKeySecret);
            PreferenceUtils.setPrefString(GFDAgent.getInstance().getAppContext(), "securityToken", securityToken);
            PreferenceUtils.setPrefLong(GFDAgent.getInstance().getAppContext(), "expiration", expiration);

            return new FederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the response body, or null on an exception, on any status other than 200, or when
     * closing the stream fails.
     */
    public static String httpGet(String value) {
        URL url = null;
        String ret = null;
        InputStream is = null;
        try {
            url = new URL(value);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.setRequestMethod("GET");
            // Only a connect timeout of 15000 ms is set here, and reads use the connection's
            // default timeout.
            conn.setConnectTimeout(15000);
            if (conn.getResponseCode() != 200)
                return ret;
            is = conn.getInputStream();
            String content = convertStreamToString(is);
            ret = content;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) is.close();
            } catch (IOException e2) {
                e2.printStackTrace();
                // a failed close discards the response
                ret = null;
            }
        }
        return ret;
    }

    /**
     * Reads with the platform default charset and adds "\n" after every line, so "a\r\nb" becomes
     * "a\nb\n".
     */
    private static String convertStreamToString(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            // Read and close errors are rethrown to httpGet, which then returns null.
            throw e;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                throw e;
            }
        }
        return sb.toString();
    }
}
