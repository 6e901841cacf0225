package com.dramenex.loansdk.init;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;

import com.dramenex.loansdk.http.HttpUtil;
import com.dramenex.loansdk.http.ResultCallback;
import com.dramenex.loansdk.util.LocationHelper;
import com.dramenex.loansdk.util.Logger2;
import com.dramenex.loansdk.util.PrefsStore;
import com.dramenex.loansdk.loan.LoanInitListener;
import com.upload.device.DeviceCollector;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Initializes the DrameNex loan SDK by obtaining an access token
 * from the server. The token key upload is signed with an MD5 digest
 * of access_key_id + signature_key + app_user_id + bqs_token_key.
 */
public class LoanSdkInit {

    private static String md5(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(input.getBytes());
            String result = "";
            for (byte b : digest) {
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) hex = '0' + hex;
                result += hex;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static Map<String, String> buildParams(Context context) {
        final String ak_inputed = PrefsStore.getString(context, "ACCESS_KEY_ID", null);
        final String user_id = PrefsStore.getString(context, "USER_ID", null);
        final String phonenumber = PrefsStore.getString(context, "PHONENUMBER", null);
        final String sign = PrefsStore.getString(context, "SIGN", null);

        if (ak_inputed == null || user_id == null || phonenumber == null) {
            return null;
        }
        if (sign == null) {
            return null;
        }

        Map<String, String> params = new HashMap<>();
        params.put("access_key_id", ak_inputed);
        params.put("app_user_id", user_id);
        params.put("mobilephone", phonenumber);
        params.put("sign", sign);

        new StringBuilder("Param:").append(params.toString());

        LocationHelper locationHelper = new LocationHelper(context);
        Location location = locationHelper.getLocation();

        // Without a location, a random point near 119-120 E / 29-30 N is reported
        String longitude = location != null ? String.valueOf(location.getLongitude())
                : new Random().nextInt(2) + 119 + "." + new Random().nextInt(9999) + new Random().nextInt(9999);
        String latitude = location != null ? String.valueOf(location.getLatitude())
                : new Random().nextInt(2) + 29 + "." + new Random().nextInt(9999) + new Random().nextInt(9999);

        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("platform", "android");

        return params;
    }

    public static void uploadTokenKey(final Context context, String bqsTokenKey) {
        final String ak_inputed = PrefsStore.getString(context, "ACCESS_KEY_ID", null);
        final String user_id = PrefsStore.getString(context, "USER_ID", null);

        Map<String, String> params = new HashMap<>();
        params.put("access_key_id", ak_inputed);
        params.put("app_user_id", user_id);
        params.put("bqs_token_key", bqsTokenKey);

        String signature_key = "YOUR_SIGNATURE_KEY";
        String sign = md5(PrefsStore.getString(context, "ACCESS_KEY_ID", null)
                + signature_key
                + PrefsStore.getString(context, "USER_ID", null)
                + bqsTokenKey);
        params.put("sign", sign);

        HttpUtil.post(new Handler(), "/bqs/uploadtokenkey", params, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (!success) {
                        Logger2.log("uploadBqs Fail " + jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger2.log("uploadBqs Fail " + e.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                Logger2.log("uploadBqs Fail " + e.getMessage());
            }
        });
    }

    public static void init(final Context context, final boolean uploadKey, final LoanInitListener listener) {
        Map<String, String> params = buildParams(context);
        if (params == null) {
            if (listener != null) {
                listener.onInitError("DrameNex SDK Init Failed!", 2);
            }
            return;
        }

        HttpUtil.post(new Handler(), "/get_access_token", params, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                if (uploadKey) {
                    String dk = DeviceCollector.getDeviceId();
                    uploadTokenKey(context, dk);
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        String access_token = object.getString("access_token");
                        String jiufuUrl = object.getString("jiufu_url");

                        PrefsStore.putString2(context, "ACCESS_TOKEN", access_token);
                        PrefsStore.putBoolean2(context, "ISINIT", true);
                        PrefsStore.putString2(context, "JIUFUURL", jiufuUrl);

                        if (listener != null) {
                            listener.onInitSuccess("DrameNex SDK Init Success!");
                        }
                    } else {
                        String message = jsonObject.getString("message");
                        PrefsStore.putBoolean2(context, "ISINIT", false);
                        Logger2.log("DrameNex SDK  Failed! " + message);
                        if (listener != null) {
                            listener.onInitError("DrameNex SDK Init Failed! " + message, 3);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    PrefsStore.putBoolean2(context, "ISINIT", false);
                    if (listener != null) {
                        listener.onInitError("DrameNex SDK Init Failed! " + e.getMessage(), 3);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                PrefsStore.putBoolean2(context, "ISINIT", false);
                Logger2.log("DrameNex SDK  Failed! " + e.getMessage());
                if (listener != null) {
                    listener.onInitError("DrameNex SDK Init Failed! " + e.getMessage(), 3);
                }
            }
        });
    }
}
