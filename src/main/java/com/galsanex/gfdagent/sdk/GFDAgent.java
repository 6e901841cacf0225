/*
 * Entry point of the SDK: init stores the context, caches app identity and asset config, and sets
 * up the device-fingerprint agent, the OSS client and Volley, so it must run before anything else
 * because getInstance throws while the context is null. show then routes the user to the home
 * screen when a cached session fits the given phone number, to the H5 register page when there is
 * neither session nor number, or else through two chained POSTs: fetch the AES key, then check the
 * mobile number. Session state lives in the static loginUserInfo and is mirrored in preferences. A
 * location listener writes each fix into preferences for later readers.
 */
package com.galsanex.gfdagent.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Base64;

import cn.tongdun.android.shell.gfd.FMAgent;
import cn.tongdun.android.shell.gfd.exception.FMException;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.util.OSSLog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.galsanex.gfd_sdk.R;
import com.galsanex.gfdagent.sdk.activity.GFDCordovaCommonActivity;
import com.galsanex.gfdagent.sdk.activity.GFDHomeActivity;
import com.galsanex.gfdagent.sdk.model.LoginUserInfo;
import com.galsanex.gfdagent.sdk.net.CustomStringRequest;
import com.galsanex.gfdagent.sdk.net.RespError;
import com.galsanex.gfdagent.volley.net.RespListener;
import com.galsanex.gfdagent.volley.net.VolleyUtil;
import com.galsanex.treefinancetools.AESHelper;
import com.galsanex.treefinancetools.AndroidUtil;
import com.galsanex.treefinancetools.DialogHelper;
import com.galsanex.treefinancetools.FileUtils;
import com.galsanex.treefinancetools.LogUtil;
import com.galsanex.treefinancetools.PreferenceUtils;
import com.galsanex.treefinancetools.RSAHelper;
import com.galsanex.treefinancetools.StringUtils;
import com.galsanex.treefinancetools.TimeUtils;
import com.galsanex.treefinancetools.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Most state is static and shared across the app; the single instance from getInstance adds only
 * the current activity, the apply callback and the session-expired dialog.
 */
public class GFDAgent {

    /**
     * Filled by getConfig from the "tab_number" property during init; it stays 0 until then.
     */
    public static int tabNumber;

    /**
     * Switched between the test and production bucket names by testingEnvi and productionEnvi.
     */
    public static String BUCKETNAME = "gongfu2";

    private static String APP_ID;
    private static String SHA1;
    private static String APP_VERSION;
    private static String APP_NAME;
    private static GFDAgent gfdTools;
    /**
     * ENC_AES and AES_KEY come from the "seq" and "key" fields of the /app/enc/aes response;
     * useAes reports true only once both are non-blank.
     */
    public static String ENC_AES;
    public static String AES_KEY;

    /**
     * Also set from that response; they stay "" until a key request succeeds.
     */
    public static String CHANNEL_CODE = "";
    public static String CHANNEL_NAME = "";

    public static String SDK_VERSION;

    /**
     * The in-memory session; null means logged out, and show, logout and clearLoginUserInfo reset
     * it.
     */
    private static LoginUserInfo loginUserInfo;
    /**
     * Set first thing in init; throwIfNotInit treats null here as "not initialized".
     */
    static Context mContext;
    /**
     * App key read from AndroidUtil during initialize; the one-argument rsaEncryptData encrypts
     * with it.
     */
    private static String publicKeyStr;
    public static final String ENDPOINT = "oss-cn-hangzhou.aliyuncs.com";

    public static final String MOBILE_KEY_STR = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCA8ymOromuM/Vouztfe8FFZmzczFJXT/ExtmwGWqeoO5Ci6/BFcJS5cS6BNjcxjWAp6l0L5Alr9yQOiyvS2w3+ZaXl+Wb5MfGblT2DgbdOtouX2jdAFTAAIF62XiBCyA/MCOURaL4vdcFlgi2pd+X9Da4zKDh23nWQ9ozuh0DfNQIDAQAB";

    /**
     * Obtained when the class loads but only configured in initOSS, so uploads need init to have
     * run.
     */
    public static OSSService ossService = OSSServiceProvider.getService();

    private Activity currentActivity;

    private GFDAgent() {
    }

    private IGFDApplyCallBack gfdApplyCallBack;

    /**
     * The order matters: mContext must be set before getInstance, which throws on a null context;
     * initialize reads identity values from it; and initTongDun reaches the context through
     * getInstance.
     */
    public static void init(Context context) {
        mContext = context;
        GFDAgent.getInstance();
        initialize();
        initTongDun();
        initOSS();
        VolleyUtil.init(mContext);
    }

    /**
     * Both parts of the key pair must be present; a response missing either field leaves this
     * false.
     */
    public static boolean useAes() {
        return StringUtils.isNotTrimBlank(AES_KEY) && StringUtils.isNotTrimBlank(ENC_AES);
    }

    /**
     * Configures the shared OSS client for federation-token auth against ENDPOINT, with 60-second
     * connect and socket timeouts and up to 50 connections.
     */
    private static void initOSS() {
        OSSLog.disableLog();
        ossService.setApplicationContext(mContext);
        ossService.setGlobalDefaultHostId(ENDPOINT);
        ossService.setAuthenticationType(AuthenticationType.FEDERATION_TOKEN);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectTimeout(60 * 1000);
        conf.setSocketTimeout(60 * 1000);
        conf.setMaxConnections(50);
        ossService.setClientConfiguration(conf);
    }

    public interface LogOutForbidden {

    }

    public static LogOutForbidden mLogOutForbidden;

    public static IOnMLocation onMLocation;

    /**
     * Result of the most recent fix; it is also saved under "location_success" so other code can
     * read it without this field.
     */
    public static boolean mLocationScu;

    public static LocationClient mLocationClient;

    public static MyLocationListener mMyLocationListener;

    /**
     * Registered by initBaidu; each callback classifies the fix, saves it to preferences and hands
     * the outcome to onMLocation when one is set.
     */
    public static class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            String address = location.getProvince();

            // GPS, network and offline fixes count as success; server error, network exception,
            // criteria exception and any other type count as failure and are logged.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                mLocationScu = true;
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                mLocationScu = true;
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                mLocationScu = true;
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                mLocationScu = false;
                LogUtil.e("Location false : BDLocation.TypeServerError");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                mLocationScu = false;
                LogUtil.e("Location false : BDLocation.TypeNetWorkException");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                mLocationScu = false;
                LogUtil.e("Location false : BDLocation.TypeCriteriaException");
            } else {
                mLocationScu = false;
                LogUtil.e("Location false : other reason");
            }
            LogUtil.i("地理位置：" + "latitude:" + location.getLatitude() + ",longitude:" + location.getLongitude()
                    + ",province:" + address + ",location_time:" + location.getTime());
            // Coordinates are stored even for a failed fix, so readers should check
            // "location_success" before trusting them.
            setLocationPre(location);

            PreferenceUtils.setPrefBoolean(mContext.getApplicationContext(), "location_success", mLocationScu);
            // The pending extra is read and then blanked, so each value set under "location_extra"
            // reaches the callback at most once.
            String extra = PreferenceUtils.getPrefString(mContext.getApplicationContext(), "location_extra", "");
            PreferenceUtils.setPrefString(mContext.getApplicationContext(), "location_extra", "");
            if (onMLocation != null) {
                onMLocation.onMLocation(mLocationScu, extra);
            }
        }
    }

    /**
     * Writes the coordinates and an RSA-encrypted, Base64 device tag into the photo's EXIF. It
     * needs a current login user, since the tag includes getUserId.
     */
    public void editExif(String photoPath, double longitude, double latitude) throws IOException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        // The tag is pipe-separated: "android", device model, app version, SDK level, user id and
        // file size; a 10240-byte photo ends the string with "|10240". The size is measured before
        // the EXIF edit.
        String str = "android" + '|' + android.os.Build.MODEL + '|' + getAppVersion() + '|' + android.os.Build.VERSION.SDK_INT
                + '|' + getLoginUserInfo().getUserId() + '|' + new File(photoPath).length();
        byte[] dataBytes = RSAHelper.encryptData(str.getBytes());

        FileUtils.editExif(photoPath, Double.valueOf(longitude), Double.valueOf(latitude),
                Base64.encodeToString(dataBytes, android.util.Base64.DEFAULT));
    }

    /**
     * Drops only the in-memory session; unlike logout, the stored token and userId preferences are
     * kept.
     */
    public void clearLoginUserInfo() {
        loginUserInfo = null;
    }


    /**
     * Persists the color under "agent_navbar_background_COLOR"; nothing else happens here.
     */
    public void setAgentNavBarColor(int color) {
        PreferenceUtils.setPrefInt(mContext, "agent_navbar_background_COLOR", color);
    }

    public void setAgentNavBarTitleAndBtnColor(int color) {
        PreferenceUtils.setPrefInt(mContext, "agent_navbar_title_btn_COLOR", color);
    }

    /**
     * Only logs the title; nothing is stored or applied.
     */
    @Deprecated
    public void setAgentNavBarTitle(String title) {
        LogUtil.e("设置title失败:" + title);
    }

    /**
     * With no phone number, a user without a session is sent straight to the register page.
     */
    public static void show(Activity activity) {
        show(activity, null);
    }

    /**
     * First step of the phone check: POSTs a timestamp and use_aes "0", stores the returned key
     * and channel, then chains into checkPhoneNext with the same progress dialog. On an error or
     * unparsable response the dialog is dismissed and the chain stops.
     */
    private static void getAESkey(final Activity activity, final String phoneStr, final ProgressDialog progreDialog) {
        RespListener.OnRespSuccess sucListener = new RespListener.OnRespSuccess() {
            @Override
            public void onSuccess(String response, String requestCode) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    // optString with "" defaults means missing fields blank the previous values
                    // instead of keeping them.
                    ENC_AES = data.optString("seq", "");
                    AES_KEY = data.optString("key", "");
                    CHANNEL_CODE = data.optString("channelCode", "");
                    CHANNEL_NAME = data.optString("channelName", "");
                    // The dialog stays up here; checkPhoneNext dismisses it when its own request
                    // finishes.
                    checkPhoneNext(activity, phoneStr, progreDialog);
                } catch (JSONException e) {
                    // A response without a "data" object lands here; the user sees only the dialog
                    // closing.
                    progreDialog.dismiss();
                    e.printStackTrace();
                }
            }
        };
        RespError.ICustomError customError = new RespError.ICustomError() {
            @Override
            public void onError(int errorCode, String errorMsg, String requestCode) {
                progreDialog.dismiss();
                if (StringUtils.isNotTrimBlank(errorMsg)) {
                    ToastUtils.showShort(activity, errorMsg);
                }
            }
        };
        RespError errorListener = new RespError(customError);
        RespListener listener = new RespListener();
        listener.errorListener = errorListener;
        listener.successListener = sucListener;

        Map<String, String> params = new HashMap<>();
        params.put("time", TimeUtils.getNowLong() + "");
        params.put("use_aes", "0");
        // 1 = POST
        CustomStringRequest jsPostRequest = new CustomStringRequest(1, String.format(DsApi.API_BASE_URL, "/app/enc/aes"), listener, params);
        VolleyUtil.addRequest(jsPostRequest);
    }

    /**
     * Second step: POSTs the mobile number and device info. Status 1 logs the user in and opens
     * home, status 2 opens the H5 login or register page, and any other status just closes the
     * dialog.
     */
    static void checkPhoneNext(final Activity activity, final String phoneStr, final ProgressDialog progreDialog) {
        RespListener.OnRespSuccess sucListener = new RespListener.OnRespSuccess() {
            @Override
            public void onSuccess(String response, String requestCode) {
                // Dismissed before parsing, so a malformed response also clears the dialog.
                progreDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    int status = data.optInt("status");
                    String message = data.optString("msg");
                    boolean register = data.optBoolean("register");
                    // Status 1 needs both token and userId; if either is blank the user gets a
                    // toast and no session is created.
                    if (status == 1) {
                        if (StringUtils.isTimBlankNull(data.optString("token"))
                                || StringUtils.isTimBlankNull(data.optString("userId"))) {
                            ToastUtils.showShort(activity, "获取用户信息失败，请稍后重试!");
                            return;
                        }
                        GFDAgent.getInstance().setLoginUserInfo(phoneStr,
                                data.optString("token"), data.optString("userId"));
                        Intent intent = new Intent(activity, GFDHomeActivity.class);
                        intent.putExtra("agent_phone_number", phoneStr);
                        activity.startActivity(intent);
                    } else if (status == 2) {
                        Intent intent = new Intent(activity, GFDCordovaCommonActivity.class);
                        if (register) {
                            intent.putExtra("cordova_load_url", DsApi.buildH5Url(String.format(String.format(DsApi.H5_BASE_URL,
                                    DsApi.LOGIN_PAGE), "0", phoneStr)));
                            intent.putExtra("cordova_title", activity.getString(R.string.infocomp_h5_login_title));
                        } else {
                            if (StringUtils.isTimBlankNull(phoneStr)) {
                                intent.putExtra("cordova_load_url", DsApi.buildH5Url(String.format(String.format(DsApi.H5_BASE_URL,
                                        DsApi.REGISTER_PAGE), "1", "")));
                            } else {
                                intent.putExtra("cordova_load_url", DsApi.buildH5Url(String.format(String.format(DsApi.H5_BASE_URL,
                                        DsApi.REGISTER_PAGE), "1", phoneStr)));
                            }
                            intent.putExtra("cordova_title", activity.getString(R.string.infocomp_h5_register_title));
                        }
                        activity.startActivity(intent);
                        if (StringUtils.isNotTrimBlank(message)) {
                            ToastUtils.showShort(activity, message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Any request failure falls back to the H5 login page prefilled with the phone number.
        RespError.ICustomError customError = new RespError.ICustomError() {
            @Override
            public void onError(int errorCode, String errorMsg, String requestCode) {
                progreDialog.dismiss();
                Intent intent = new Intent(activity, GFDCordovaCommonActivity.class);
                intent.putExtra("cordova_load_url", DsApi.buildH5Url(String.format(String.format(DsApi.H5_BASE_URL,
                        DsApi.LOGIN_PAGE), "0", phoneStr)));
                intent.putExtra("cordova_title", activity.getString(R.string.infocomp_h5_login_title));
                activity.startActivity(intent);
            }
        };
        RespError errorListener = new RespError(customError);
        RespListener listener = new RespListener();
        listener.errorListener = errorListener;
        listener.successListener = sucListener;

        Map<String, String> params = new HashMap<>();
        // A blank number is sent as "" so the parameter is always present.
        params.put("mobile", StringUtils.isTrimBlank(phoneStr) ? "" : phoneStr);
        params.put("deviceInfo", MDTDTools.getDeviceInfo());

        // 1 = POST
        CustomStringRequest jsPostRequest = new CustomStringRequest(1, String.format(
                DsApi.API_BASE_URL, "/certification/checkMobileAndChannel"), listener, params);
        VolleyUtil.addRequest(jsPostRequest);
    }

    /**
     * Shows a modal progress dialog, then starts the two-request chain; the dialog cannot be
     * cancelled by back or outside touch, so only the callbacks close it.
     */
    private static void checkPhone(Activity activity, String phoneStr) {
        ProgressDialog progreDialog = new ProgressDialog(activity);
        progreDialog.setMessage(activity.getResources().getString(R.string.infocomp_loading_dialog_message));
        progreDialog.setCancelable(false);
        progreDialog.setCanceledOnTouchOutside(false);
        progreDialog.show();
        getAESkey(activity, phoneStr, progreDialog);
    }

    /**
     * Routes the user based on the cached session and the given number.
     */
    public static void show(Activity activity, String phoneNumber) {
        // The literal text "null" is treated like a missing number, for callers that stringify
        // null.
        if (phoneNumber == null || "null".equals(phoneNumber) || phoneNumber.isEmpty()) {
            phoneNumber = "";
        }
        // No usable token means no session. Without a number the user goes to registration; with
        // one, checkPhone runs.
        if (loginUserInfo == null || StringUtils.isTrimBlank(loginUserInfo.getToken())) {
            loginUserInfo = null;
            if (StringUtils.isTrimBlank(phoneNumber)) {
                Intent intent = new Intent(activity, GFDCordovaCommonActivity.class);
                intent.putExtra("cordova_load_url", DsApi.buildH5Url(String.format(String.format(
                        DsApi.H5_BASE_URL, DsApi.REGISTER_PAGE), "1", "")));
                intent.putExtra("cordova_title", activity.getString(R.string.infocomp_h5_register_title));
                activity.startActivity(intent);
                return;
            }
        } else {
            // With a session for user A, calling with number B drops the session and rechecks B,
            // while a blank number or A itself opens home directly.
            if (StringUtils.isNotTrimBlank(phoneNumber) && !loginUserInfo.getUserName().equals(phoneNumber)) {
                loginUserInfo = null;
            } else {
                activity.startActivity(new Intent(activity, GFDHomeActivity.class));
                return;
            }
        }
        checkPhone(activity, phoneNumber);
    }

    /**
     * Saves name, token and userId to preferences and replaces the static session with a fresh
     * LoginUserInfo, which is returned.
     */
    public LoginUserInfo setLoginUserInfo(String userName, String token, String userId) {
        PreferenceUtils.setPrefString(getInstance().getAppContext(), "ds_userName", userName);
        PreferenceUtils.setPrefString(getInstance().getAppContext(), "token", token);
        PreferenceUtils.setPrefString(getInstance().getAppContext(), "userId", userId);
        loginUserInfo = new LoginUserInfo();
        return loginUserInfo;
    }

    /**
     * Clears the session in memory and blanks the stored token and userId.
     */
    public void logout() {
        loginUserInfo = null;
        clearPre();
    }

    /**
     * "ds_userName" is left in place, so the session-expired dialog can still prefill the last
     * phone number.
     */
    private void clearPre() {
        PreferenceUtils.setPrefString(getInstance().getAppContext(), "token", "");
        PreferenceUtils.setPrefString(getInstance().getAppContext(), "userId", "");
    }

    /**
     * Forwards to the registered callback only when one is set; otherwise the call does nothing.
     */
    @Deprecated
    public void applyCallBack(boolean isOpenLoan, String appId) {
        if (gfdApplyCallBack != null) {
            gfdApplyCallBack.gfdApplyCallBack(isOpenLoan, appId);
        }
    }

    @Deprecated
    public IGFDApplyCallBack getGfdApplyCallBack() {
        return gfdApplyCallBack;
    }

    @Deprecated
    public void setGfdApplyCallBack(IGFDApplyCallBack gfdApplyCallBack) {
        this.gfdApplyCallBack = gfdApplyCallBack;
    }

    /**
     * A failed agent init is only printed; SDK init carries on regardless.
     */
    private static void initTongDun() {
        try {
            FMAgent.init(GFDAgent.getInstance().getAppContext(), "production");
        } catch (FMException e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches identity values once; getAppId and getSHA1 refetch theirs if they come back blank,
     * while the other values keep whatever this call stored.
     */
    private static void initialize() {
        SHA1 = AndroidUtil.getCertificateSHA1Fingerprint(mContext);
        APP_ID = AndroidUtil.getAppId(mContext);
        APP_VERSION = AndroidUtil.getVersionName(mContext);
        publicKeyStr = AndroidUtil.getAppKey(mContext);
        APP_NAME = AndroidUtil.getApplicationName(mContext);
        getConfig();
    }

    /**
     * Requires gfdconfig.properties in assets with "tab_number" as a decimal integer, since
     * Integer.valueOf parses it directly. Debug logging turns on only for the exact text "true".
     */
    private static void getConfig() {
        Properties properties = loadPro(mContext);
        LogUtil.DEBUG = "true".equals(properties.getProperty("gfd_debug"));
        SDK_VERSION = properties.getProperty("sdk_version");
        tabNumber = Integer.valueOf(properties.getProperty("tab_number"));
    }

    /**
     * Returns null when the asset cannot be opened or read; the stream is closed in every case.
     */
    private static Properties loadPro(Context context) {
        Properties prop = new Properties();
        InputStream in = null;
        try {
            in = context.getAssets().open("gfdconfig.properties");
            prop.load(in);
        } catch (IOException e) {
            prop = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return prop;
    }

    public static String getAppName() {
        return APP_NAME;
    }


    public static String getAppVersion() {
        return APP_VERSION;
    }

    /**
     * Refetches lazily when the cached id is blank, so a failed read at init can recover later.
     */
    public static String getAppId() {
        if (StringUtils.isTrimBlank(APP_ID)) {
            APP_ID = AndroidUtil.getAppId(mContext);
        }
        return APP_ID;
    }

    public static String getSHA1() {
        if (StringUtils.isTrimBlank(SHA1)) {
            SHA1 = AndroidUtil.getCertificateSHA1Fingerprint(mContext);
        }
        return SHA1;
    }

    public LoginUserInfo getLoginUserInfo() {
        return loginUserInfo;
    }

    public void setLoginUserInfo(LoginUserInfo loginUserInfo) {
        GFDAgent.loginUserInfo = loginUserInfo;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /**
     * Creates the single instance under the class lock the first time it is requested, after
     * checking that init has set the context.
     */
    public static GFDAgent getInstance() {
        throwIfNotInit();
        if (gfdTools == null) {
            synchronized (GFDAgent.class) {
                if (gfdTools == null) {
                    gfdTools = new GFDAgent();
                }
            }
        }
        return gfdTools;
    }

    /**
     * Check whether it's initialized.
     */
    private static void throwIfNotInit() {
        if (mContext == null) {
            throw new IllegalStateException("功夫贷尚未初始化，在使用前应该执行init()");
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Dereferences mContext directly, so it also needs init to have run.
     */
    public Context getAppContext() {
        return mContext.getApplicationContext();
    }


    /**
     * Not called by init; the app must call it after init to start location updates, because it
     * uses mContext.
     */
    public static void initBaidu() {
        mLocationClient = new LocationClient(mContext.getApplicationContext());
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);
        initLocation();
    }

    /**
     * Requests high-accuracy fixes in gcj02 coordinates with GPS off, no address and a 5000 ms
     * timeout, then starts the client. Since no address is requested, province may be blank, which
     * setLocationPre tolerates.
     */
    private static void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setIsNeedAddress(false);
        option.setOpenGps(false);
        option.setTimeOut(5000);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Only builds an option; the caller must apply it. Mode 1 gives battery saving, 2 gives device
     * sensors, and any other value such as 0 or 3 gives high accuracy.
     */
    public static LocationClientOption getClientOption(int locationmode, String coorType,
                                                       boolean isNeedAddress, boolean openGps, int timeout) {
        LocationClientOption option = new LocationClientOption();
        if (locationmode == 1) {
            option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        } else if (locationmode == 2) {
            option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
        } else {
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        }
        option.setCoorType(coorType);
        option.setIsNeedAddress(isNeedAddress);
        option.setOpenGps(openGps);
        option.setTimeOut(timeout);
        return option;
    }

    /**
     * Encrypts the text's default-charset bytes with the given key and Base64-encodes them with
     * line wrapping; any failure yields "".
     */
    public String rsaEncryptData(String pulicKey, String data) {
        String rsaStr = "";
        try {
            byte[] rsadata = RSAHelper.encryptData(pulicKey, data.getBytes());
            rsaStr = Base64.encodeToString(rsadata, android.util.Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rsaStr;
    }

    /**
     * Same as the two-argument form but uses the app key cached by initialize.
     */
    public String rsaEncryptData(String data) {
        String rsaStr = "";
        try {
            byte[] rsadata = RSAHelper.encryptData(publicKeyStr, data.getBytes());
            rsaStr = Base64.encodeToString(rsadata, android.util.Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("rsa 加密后：" + rsaStr);
        return rsaStr;
    }

    /**
     * AES_KEY must be Base64 text from getAESkey. The decode runs outside the try, so a bad key
     * propagates, while encryption failures return "".
     */
    public static String aesEncryptData(String data) {
        String rsaStr = "";
        byte[] decrypted = Base64.decode(AES_KEY, android.util.Base64.NO_WRAP);
        try {
            rsaStr = AESHelper.encryptUseGivenKey(decrypted, data.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("aes 加密后：" + rsaStr);
        return rsaStr;
    }

    /**
     * Tracks the session-expired dialog so repeated calls do not stack copies while one is
     * showing.
     */
    AlertDialog forbiddenDialog;

    /**
     * Shows the session-expired notice; its button logs out and opens the login page prefilled
     * with the stored "ds_userName".
     */
    public void startLoginActivity(final Activity activity) {
        try {
            if (forbiddenDialog == null || !forbiddenDialog.isShowing()) {

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startLoginActivity(activity, PreferenceUtils.getPrefString(activity, "ds_userName", ""));
                    }
                };

                String messageStr = "您的账户登录超时或已在别处登录";
                String buttonStr = "知道了";
                forbiddenDialog = DialogHelper.alert(activity, messageStr, buttonStr, dialogClickListener);
                forbiddenDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches API host, debug logging and bucket together; run it before requests so they use the
     * matching environment.
     */
    public void testingEnvi() {
        DsApi.setTestEnvironment();
        LogUtil.DEBUG = true;
        BUCKETNAME = "gfd-test";
    }

    /**
     * Restores the production host, turns debug logging off and resets the bucket name.
     */
    public void productionEnvi() {
        DsApi.setProductionEnvironment();
        LogUtil.DEBUG = false;
        BUCKETNAME = "gongfu2";
    }

    /**
     * Logs out first, so the login page never runs with a stale token.
     */
    public void startLoginActivity(final Activity activity, String phoneNumber) {
        logout();
        if (phoneNumber == null || "null".equals(phoneNumber) || phoneNumber.isEmpty()) {
            phoneNumber = "";
        }
        try {
            Intent intent = new Intent(activity, GFDCordovaCommonActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing login activity in the task instead of
            // stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("cordova_load_url", DsApi.buildH5Url(String.format(String.format(
                    DsApi.H5_BASE_URL, DsApi.LOGIN_PAGE), "0", phoneNumber)));
            intent.putExtra("cordova_title", activity.getString(R.string.infocomp_h5_login_title));
            // Request code 108 reaches the caller's onActivityResult when the page finishes.
            activity.startActivityForResult(intent, 108);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-null while the forbidden dialog is pending; only its button handler clears it, and until
     * then loginForbiddenActivity returns at once.
     */
    static AlertDialog logoutDialog;

    /**
     * Latitude and longitude are always overwritten; time and province are written only when
     * non-blank, so a fix without a province keeps the last stored one.
     */
    static void setLocationPre(BDLocation location) {
        PreferenceUtils.setPrefString(mContext.getApplicationContext(), "location_latitude", "" + location.getLatitude());
        PreferenceUtils.setPrefString(mContext.getApplicationContext(), "location_longitude", "" + location.getLongitude());
        if (StringUtils.isNotTrimBlank(location.getTime())) {
            PreferenceUtils.setPrefString(mContext.getApplicationContext(), "location_time", location.getTime());
        }
        if (StringUtils.isNotTrimBlank(location.getProvince())) {
            PreferenceUtils.setPrefString(mContext.getApplicationContext(), "location_province", location
                    .getProvince());
        }
    }

    /**
     * Shows the login-forbidden notice once; its button leads to the session-expired dialog, whose
     * own button then logs out and opens login.
     */
    public static void loginForbiddenActivity(Activity forbiddenActivity) {
        if (forbiddenActivity == null) {
            return;
        }

        if (null != logoutDialog) {
            return;
        }
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // startLoginActivity with one argument shows a second dialog rather than
                    // opening the login page directly.
                    GFDAgent.getInstance().startLoginActivity(forbiddenActivity);
                    logoutDialog = null;
                }
            };
            String messageStr = forbiddenActivity.getString(R.string.infocomp_login_forbidden);
            String buttonStr = forbiddenActivity.getString(R.string.infocomp_dialog_konw);
            logoutDialog = DialogHelper.alert(forbiddenActivity, messageStr, buttonStr, dialogClickListener);
            logoutDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a page inside the home screen: an activity that is already the home screen navigates
     * in place, and any other caller starts it with the page in extras.
     */
    public void startHomeActivity(Activity activity, String title, String loadType, String loadUrl, int tab,
                                  int fromActivity) {
        if (activity instanceof GFDHomeActivity) {
            ((GFDHomeActivity) activity).navigateTo(title, loadType, loadUrl, tab, fromActivity);
        } else {

            Bundle bundle = new Bundle();
            bundle.putString("cordova_title", title);
            bundle.putString("cordova_class_name", loadType);
            bundle.putString("cordova_load_url", loadUrl);
            bundle.putInt("from", fromActivity);
            bundle.putInt("index", tab);
            Intent intent = new Intent(activity, GFDHomeActivity.class);
            // These flags bring an existing home activity to the front, delivering the extras to
            // it, instead of creating a duplicate.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
