/*
 * Public entry point for fingerprint lookups. It loads the partner code and secret key from the
 * app's manifest meta-data into BSConstant and makes sure a server URL is available, taking it
 * from a BSPolicy when none is set. It then delegates to FingerPrintManager for callback-based or
 * synchronous lookups. It also offers lifecycle calls (init, free, closeUpdate) and helpers that
 * return the raw feature map or a signed request for another channel. State lives in this
 * singleton's one policy field and in BSConstant's static fields, so credentials set by
 * getInternalSource stay in force until loadConfiguration replaces them.
 */
package cn.com.dorrario.android.fingerprint;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.com.dorrario.android.configuration.BSPolicy;
import cn.com.dorrario.android.controller.FingerPrintData;
import cn.com.dorrario.android.controller.FingerPrintManager;
import cn.com.dorrario.android.obj.ex.FingerprintException;
import cn.com.dorrario.android.update.FingerprintUpdateManager;
import cn.com.dorrario.android.utilities.BSConstant;
import cn.com.dorrario.android.utilities.BSLog;

import java.util.Map;

import org.json.JSONObject;

public class FRMS {
    /**
     * Optional policy, possibly null; set by setPolicy, getFingerPrintWithPolicy or init(Context,
     * BSPolicy).
     */
    private BSPolicy policy;

    public void setPolicy(BSPolicy mPolicy) {
        this.policy = mPolicy;
    }

    /**
     * Never returns null. Without a stored policy it returns a new default BSPolicy each call and
     * does not keep it.
     */
    public BSPolicy getPolicy() {
        if (this.policy != null) {
            return this.policy;
        } else {
            return new BSPolicy();
        }
    }

    /**
     * 获取应用实例
     **/
    public static FRMS getInstance() {
        return SingletonHolder.instance;
    }

    public void isDebug(boolean isDebug) {
        // Switches BSLog debug output for the whole process.
        BSLog.setDebug(isDebug);
    }

    /**
     * 回调获取指纹
     **/

    public void getFingerPrint(Context context, FingerCallBack fingerCallBack) {

        // Configuration must load before any lookup. On failure the callback gets a network error,
        // or nothing happens when the callback is null.
        boolean status = loadConfiguration(context);

        if (status) {
            BSLog.i("Partner Code " + BSConstant.PARTNER_CODE);
            FingerPrintManager.getInstance()
                    .getFingerprint(context, fingerCallBack);

        } else {
            if (fingerCallBack != null) {
                FingerprintException mException = new FingerprintException("Network Error","Load Network Properties Error");
                fingerCallBack.onFailed(mException);
            }
        }
    }

    /**带有策略的调用**/
    public void getFingerPrintWithPolicy(Context context, FingerCallBack fingerCallBack,BSPolicy mPolicy) {
        // The policy stays on the singleton after this call and also affects later calls.
        this.policy = mPolicy;
        getFingerPrint(context,fingerCallBack);
    }


    /**
     * Returns true only when meta-data has non-empty BS_KEY and BS_SIGNATURE and a URL is then
     * available. Any exception, such as the package not being found, gives false.
     */
    private boolean loadConfiguration(Context context) {
        try {
            ApplicationInfo mApplication = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (mApplication != null && mApplication.metaData != null
                    && mApplication.metaData.containsKey("BS_KEY")
                    && mApplication.metaData.containsKey("BS_SIGNATURE")) {

                // Appending "" turns any meta-data value type into text, so an integer value 123
                // becomes "123".
                BSConstant.PARTNER_CODE = mApplication.metaData.get("BS_KEY")+"";
                BSConstant.SECRET_KEY = mApplication.metaData.get("BS_SIGNATURE")+"";
                if (BSConstant.PARTNER_CODE != null && !BSConstant.PARTNER_CODE.equals("")
                        && (BSConstant.SECRET_KEY != null && !BSConstant.SECRET_KEY.equals(""))
                        ) {

                    boolean loadurl = loadUrlFromPolicy();


                    return loadurl;

                } else {

                    BSLog.i("Load From Meta Data Failed C1");
                    return false;
                }

            } else {
                BSLog.i("Load From Meta Data Failed C2");
                return false;
            }

        } catch (Exception e) {
            try {
                BSLog.i("Load From Meta Data Failed C3");
                return false;

            } catch (Exception ex) {
                BSLog.e("Get CustomerID Failed");
                return false;
            }

        }
    }

    /**
     * 装载Url
     * **/
    private boolean loadUrlFromPolicy() {

        BSLog.i("Start Load from policy");

        // A URL already in BSConstant wins. The policy is consulted only when none is set and a
        // policy was stored, and only a non-empty policy URL is copied.
        if (BSConstant.URL == null || BSConstant.URL.equals("")) {
            if (policy!=null){

                BSPolicy mPolicy=getPolicy();
                if (mPolicy.getUrl()!=null&&!mPolicy.getUrl().equals("")){

                    BSConstant.URL=mPolicy.getUrl();
                }
            }
        }

        // Succeeds only if, after the step above, BSConstant.URL holds a non-empty value.
        if (BSConstant.URL != null && !BSConstant.URL.equals("")) {
            return true;
        } else {

            BSLog.e("Url is null or empty string");
            return false;
        }

    }


    /****-------claerUp Data--------****/

    //初始化
    public void init(Context mContext) {
        FingerPrintManager.getInstance().init(mContext);
    }

    //初始化策略
    public void init(Context mContext,BSPolicy mPolicy) {
        // The policy is stored first so a later loadUrlFromPolicy can take its URL.
        this.policy=mPolicy;
        FingerPrintManager.getInstance().init(mContext);
    }
    //释放
    public void free() {

        // Stops the next scheduled update broadcast.
        FingerPrintManager.getInstance().cancel();
    }

    //关闭更新
    public void closeUpdate() {

        // Only clears the static flag, which stops getFingerprint from scheduling further updates;
        // cancelling one already scheduled is what free does.
        FingerprintUpdateManager.needUpdate = false;
    }

    /****------end-----****/


    /**
     * 供别的通道进行调用
     * @param mContext
     * @return
     */

    public Map<String, String> getInternalMap(Context mContext) {

        // Delegates directly; no configuration is loaded first.
        return FingerPrintManager.getInstance().getInternalMap(mContext);
    }

    /**
     * Sets the given credentials and returns the signed collection request as JSON.
     */
    public JSONObject getInternalSource(Context mContext, String partnerCode, String secretKey) {

        // These static credentials then also apply to later collections until loadConfiguration
        // reloads them from meta-data.
        BSConstant.PARTNER_CODE = partnerCode;
        BSConstant.SECRET_KEY = secretKey;
        return FingerPrintManager.getInstance().startCollectionSercetText(mContext);
    }


    /**
     * sync interface
     *
     * @param mContext
     * @return data
     */

    public FingerPrintData getSyncFingerPrint(Context mContext) {


        // On configuration failure this returns null, just as an uncached lookup does, so null
        // alone does not tell the caller which case happened.
        boolean bStatus = loadConfiguration(mContext);
        if (bStatus) {
            BSLog.i("Partner Code " + BSConstant.PARTNER_CODE);
            return FingerPrintManager.getInstance().getSyncFingerprint(mContext);

        }
        BSLog.w("Configuration Error");
        return null;
    }


    /**
     * 单例构建
     */
    private static class SingletonHolder {
        /**
         * Holder class for lazy, thread-safe creation of the singleton.
         */
        private static final FRMS instance = new FRMS();
    }
}
