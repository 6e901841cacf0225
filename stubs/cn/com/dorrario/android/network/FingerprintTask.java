/*
 * Stand-in for the device-fingerprint SDK's network task (cn.com.dorrario.android.network.FingerprintTask),
 * the client of the vendor's fingerprint server. It POSTs BSRequest.toJson as JSON to
 * BSConstant.URL on a background thread and reads a JSON reply
 * {"fingerprint": String, "expTime": long (ms), "traceId": String}; the result is stored with
 * FingerprintStoreManager (sdk version "332") and handed to the callback, any failure goes to
 * onFailed.
 */
package cn.com.dorrario.android.network;

import android.content.Context;

import cn.com.dorrario.android.controller.FingerPrintData;
import cn.com.dorrario.android.fingerprint.FingerCallBack;
import cn.com.dorrario.android.obj.BSRequest;
import cn.com.dorrario.android.obj.ex.FingerprintException;
import cn.com.dorrario.android.store.FingerprintStoreManager;
import cn.com.dorrario.android.utilities.BSConstant;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class FingerprintTask {

    private static final FingerprintTask instance = new FingerprintTask();
    private Context context;
    private FingerCallBack callBack;

    public static FingerprintTask getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setCallBack(FingerCallBack callBack) {
        this.callBack = callBack;
    }

    public void execute(final BSRequest request) {
        final Context ctx = context;
        final FingerCallBack cb = callBack;
        callBack = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            BSRequest.toJson(request).toString());
                    Request httpRequest = new Request.Builder().url(BSConstant.URL).post(body).build();
                    Response response = new OkHttpClient().newCall(httpRequest).execute();
                    String text = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        throw new FingerprintException("Network Error", "HTTP " + response.code());
                    }
                    JSONObject json = new JSONObject(text);
                    String finger = json.getString("fingerprint");
                    long expTime = json.optLong("expTime", 0L);
                    String traceId = json.optString("traceId", "");
                    FingerprintStoreManager.save(ctx, finger, expTime, "332", traceId);
                    FingerPrintData.getInstance().setFingerPrint(finger);
                    FingerPrintData.getInstance().setTraceId(traceId);
                    if (cb != null) {
                        cb.onSuccess(FingerPrintData.getInstance());
                    }
                } catch (FingerprintException e) {
                    if (cb != null) {
                        cb.onFailed(e);
                    }
                } catch (Exception e) {
                    if (cb != null) {
                        cb.onFailed(new FingerprintException("Network Error", String.valueOf(e.getMessage())));
                    }
                }
            }
        }).start();
    }
}
