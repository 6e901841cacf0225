/*
 * Works out a device fingerprint. It first reads a cached record through FingerprintStoreManager.
 * When that record is missing, malformed or fails validation, it gathers device features with
 * FeatureCollection, builds and signs a BSRequest, and hands it to the shared FingerprintTask to
 * send. The cached record is one string of four '#'-separated fields: fingerprint, expiry time,
 * SDK version and trace ID. Results reach the caller through a FingerCallBack, through the shared
 * FingerPrintData instance, or as a JSON request. Collection signs with BSConstant.PARTNER_CODE
 * and SECRET_KEY, so these must be set first, as FRMS does.
 */
package cn.com.dorrario.android.controller;

import android.content.Context;

import cn.com.dorrario.android.collection.FeatureCollection;
import cn.com.dorrario.android.collection.FingerprintServiceManager;
import cn.com.dorrario.android.collection.FingerprintValidate;
import cn.com.dorrario.android.fingerprint.FingerCallBack;
import cn.com.dorrario.android.network.FingerprintTask;
import cn.com.dorrario.android.obj.BSRequest;
import cn.com.dorrario.android.obj.ex.FingerprintException;
import cn.com.dorrario.android.store.FingerprintStoreManager;
import cn.com.dorrario.android.update.FingerprintUpdateManager;
import cn.com.dorrario.android.utilities.BSConstant;
import cn.com.dorrario.android.utilities.BSLog;
import cn.com.dorrario.android.utilities.FingerprintTool;

import java.util.Map;

import org.json.JSONObject;

/**
 * 由Singleton模式构建
 */

public class FingerPrintManager {

    /**
     * Returns the single instance, which the holder class creates on first use; JVM class
     * initialization makes this thread-safe without locking.
     */
    public static FingerPrintManager getInstance() {
        return SingletonHolder.instance;
    }
    /**
     * Asynchronous lookup. A valid cached fingerprint goes to the callback at once; otherwise
     * collection starts and the outcome arrives through FingerprintTask.
     */
    public synchronized void getFingerprint(Context mContext, FingerCallBack callback) {
        try {

            String s = FingerprintStoreManager.load(mContext);
            // A null or empty stored string means nothing is cached, so a fresh collection is
            // started.
            if (s != null && !s.equals("")) {
                String[] splits = s.split("#");

                // Exactly four fields are required. For example "f#123#v#t" splits into four, but
                // a record missing a field or with an extra '#' falls through to a new collection.
                if (splits.length == 4) {
                    String finger = splits[0];
                    String expTime = splits[1];
                    String sdkVersion = splits[2];
                    String traceID = splits[3];
                    // Expiry (checked together with the trace ID), fingerprint format and SDK
                    // version must all pass; && stops at the first failing check.
                    if (FingerprintValidate.validateExpTime(expTime, traceID)
                            && FingerprintValidate.validateDeviceFormat(finger)
                            && FingerprintValidate.validateSDKVersion(sdkVersion)) {

                        // With a null callback the cached value is not published anywhere, but the
                        // update scheduling below still runs.
                        if (callback != null) {

                            FingerPrintData.getInstance().setFingerPrint(finger);
                            callback.onSuccess(FingerPrintData.getInstance());
                        }

                        // Static flag that FRMS.closeUpdate clears. When it is set, the next
                        // refresh is scheduled from the cached expiry time.
                        if (FingerprintUpdateManager.needUpdate) {
                            if (FingerprintUpdateManager.getInstance() != null) {
                                BSLog.d("--- call manager ---");
                                // Long.parseLong throws on a non-numeric expiry; the outer catch
                                // below then only logs it.
                                FingerprintUpdateManager.getInstance().setExpTime(Long.parseLong(expTime));
                                FingerprintUpdateManager.getInstance().setContext(mContext);
                                FingerprintUpdateManager.getInstance().sendNextUpdateBroadcast();
                                BSLog.d("--- call done manager ---");
                            } else {
                                BSLog.w("--- AlarmManager is null ---");
                            }
                        }

                    } else {
                        startCollection(mContext, callback);
                    }

                } else {

                    startCollection(mContext, callback);

                }
            } else {

                startCollection(mContext, callback);

            }

        } catch (Exception inner) {
            // Every exception ends here and is only logged, so in that case the callback may never
            // be called.
            BSLog.e("Catch Inner Exception. ");
        }
    }


    /**
     * Synchronous variant. It returns the shared FingerPrintData, filled with fingerprint and
     * trace ID, when the cache is valid. Otherwise it starts a background collection with no
     * callback and returns null, so the caller must ask again later.
     */
    public synchronized FingerPrintData getSyncFingerprint(Context mContext) {

        String s = FingerprintStoreManager.load(mContext);
        if (s != null && !s.equals("")) {
            String[] splits = s.split("#");

            if (splits.length == 4) {
                String finger = splits[0];
                String expTime = splits[1];
                String traceID = splits[3];
                String sdkVersion = splits[2];
                // Only expiry and format are checked here; unlike getFingerprint, the SDK-version
                // field is read but not validated.
                if (FingerprintValidate.validateExpTime(expTime, traceID)
                        && FingerprintValidate.validateDeviceFormat(finger)) {
                    FingerPrintData.getInstance().setFingerPrint(finger);
                    FingerPrintData.getInstance().setTraceId(traceID);
                    return FingerPrintData.getInstance();
                } else {
                    startCollection(mContext);
                }

            } else {

                startCollection(mContext);
            }
        } else {
            startCollection(mContext);
        }
        // Reached on every path except the valid-cache return above.
        return null;
    }

    /**
     * Builds the same signed request as the callback variant but registers no callback on
     * FingerprintTask before executing it.
     */
    private synchronized void startCollection(Context mContext) {

        FeatureCollection mCollection = new FeatureCollection(mContext);

        //得到数据源
        Map<String, String> packageMap = mCollection.invokeAll(BSConstant.PARTNER_CODE);

        //将Map转换为提交服务器的数据格式
        BSRequest mRequest = new BSRequest();

        mRequest.setPackageStr(FingerprintTool
                .getPackageStr(packageMap));
        mRequest.setNonceStr("");
        mRequest.setPartnerCode(BSConstant.PARTNER_CODE);
        mRequest.setPlatform("1");

        // The signature is computed after every other field is set, because getSignature receives
        // the whole request; changing a field afterwards would leave the signature out of date.
        mRequest.setSignature(FingerprintTool.getSignature(
                BSConstant.SECRET_KEY, mRequest));
        // The context is handed to the task before execute so it is available when the task runs.
        FingerprintTask.getInstance().setContext(mContext);
        FingerprintTask.getInstance().execute(mRequest);


    }

    /**
     * Builds the identical signed request but returns it as JSON instead of sending it.
     * FRMS.getInternalSource sets the partner code and secret key just before calling this.
     */
    public synchronized JSONObject startCollectionSercetText(Context mContext) {

        FeatureCollection mCollection = new FeatureCollection(mContext);

        //得到数据源
        Map<String, String> packageMap = mCollection.invokeAll(BSConstant.PARTNER_CODE);

        //将Map转换为提交服务器的数据格式
        BSRequest mRequest = new BSRequest();

        mRequest.setPackageStr(FingerprintTool
                .getPackageStr(packageMap));
        mRequest.setNonceStr("");
        mRequest.setPartnerCode(BSConstant.PARTNER_CODE);
        mRequest.setPlatform("1");

        mRequest.setSignature(FingerprintTool.getSignature(
                BSConstant.SECRET_KEY, mRequest));

        return BSRequest.toJson(mRequest);

    }

    /**
     * Always starts a fresh collection, ignoring any cached record, with no callback.
     */
    public synchronized void getFingerprint(Context context) {
        startCollection(context, null);
    }

    private synchronized void startCollection(Context mContext, FingerCallBack callback) {

        FeatureCollection mCollection = new FeatureCollection(mContext);

        //得到数据源
        Map<String, String> packageMap = mCollection.invokeAll(BSConstant.PARTNER_CODE);


        // && binds tighter than ||, so this reads (map non-empty) || (callback == null). Without a
        // callback the request is sent even if collection found nothing. With a callback, an empty
        // or null map fails fast. The else branch is therefore only reached when callback is
        // non-null.
        if (packageMap != null && !packageMap.isEmpty() || callback == null) {

            //将Map转换为提交服务器的数据格式
            BSRequest mRequest = new BSRequest();

            mRequest.setPackageStr(FingerprintTool
                    .getPackageStr(packageMap));
            mRequest.setNonceStr("");
            mRequest.setPartnerCode(BSConstant.PARTNER_CODE);
            mRequest.setPlatform("1");

            mRequest.setSignature(FingerprintTool.getSignature(
                    BSConstant.SECRET_KEY, mRequest));

            // Both branches set the context and execute; only this one registers the callback
            // first.
            if (callback != null) {

                FingerprintTask.getInstance().setContext(mContext);
                FingerprintTask.getInstance().setCallBack(callback);
                FingerprintTask.getInstance().execute(mRequest);

            } else {
                FingerprintTask.getInstance().setContext(mContext);

                FingerprintTask.getInstance().execute(mRequest);

            }

        } else {
            // The caller's callback learns of the failure directly, and no request is sent.
            callback.onFailed(new FingerprintException("collect source failed"));
        }


    }

    public void init(Context mContext) {
        // Delegates setup to FingerprintServiceManager.sync for this context.
        FingerprintServiceManager.sync(mContext);
    }


    public void cancel() {
        // Cancels the next update broadcast that getFingerprint schedules.
        FingerprintUpdateManager.getInstance().cancelNextUpdateBroadcast();
    }

    public void removeOldVersion(Context mContext) {
        // Deletes the cached record only while the current time is before BSConstant.destDeadLine;
        // after that moment the call does nothing.
        long now = System.currentTimeMillis();

        if (now < BSConstant.destDeadLine) {
            FingerprintStoreManager.remove(mContext);
        }
    }

    public synchronized Map<String, String> getInternalMap(Context mContext) {
        FeatureCollection mCollection = new FeatureCollection(mContext);
        // Returns the raw feature map from collectText without building, signing or sending any
        // request.
        return mCollection.collectText("");
    }


    /**
     * Holder class for lazy, thread-safe creation of the singleton.
     */
    private static class SingletonHolder {
        private static final FingerPrintManager instance = new FingerPrintManager();
    }

}
