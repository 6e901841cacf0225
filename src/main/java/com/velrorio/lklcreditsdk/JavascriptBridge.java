/*
 * Receives JSON messages from page script through postMessage and turns them into native actions:
 * opening a partner web view or SDK chosen by platform code, picking a contact, or closing the
 * host. Every launch writes into one Bundle shared across calls, so keys from earlier messages
 * remain in it. Web-view launches return to LklCreditActivity under TO_DETAIL_LOAN.
 */
package com.velrorio.lklcreditsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.dramenex.loansdk.loan.Loan;
import com.dramenex.loansdk.loan.LoanInitListener;
import com.dramenex.loansdk.loan.LoanOpenListener;
import com.velrorio.lklcreditsdk.dd.DdWebViewActivity;
import com.velrorio.lklcreditsdk.ddm.DdmWebViewActivity;
import com.velrorio.lklcreditsdk.gfd.GotoGfd;
import com.velrorio.lklcreditsdk.pahp.GotoPahp;
import com.velrorio.lklcreditsdk.yfq.YfqWebViewActivity;
import com.velrorio.lklcreditsdk.yrd.YrdWebViewActivity;
import com.quanora.framework.basiclibrary.utils.MD5;
import com.quanora.kepler.api.KeplerCallback;

import org.json.JSONException;
import org.json.JSONObject;

class JavascriptBridge {

    /**
     * Both values enter the MD5 signature built by compileToken, and accessKeyId is also passed to
     * Loan.init.
     */
    private final String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private final String access_key_secret = "YOUR_ACCESS_KEY_SECRET";

    Activity activity;

    private Bundle bundle;
	private String callbackKey;
	/**
	 * isCJInit turns true after a successful Loan init. isPafinish lets the pa exit handler finish
	 * the activity at most once.
	 */
	boolean isCJInit = false;
	boolean isPafinish = false;
	private long startClickTime = 0;

	JavascriptBridge(LklCreditActivity activity, Bundle bundle) {
		this.activity = activity;
		this.bundle = bundle;
	}

	@JavascriptInterface
	public void postMessage(final String data) throws JSONException {

		// Drops any message arriving less than 500 ms after the last accepted one. The timestamp
		// moves only on acceptance, so messages at 1000, 1300 and 1600 ms are accepted, dropped
		// and accepted, since 1600 − 1000 = 600.
		if((System.currentTimeMillis()- startClickTime) < 500){
		    return;
        }
        startClickTime= System.currentTimeMillis();

		// Malformed JSON throws JSONException back to the calling script. An absent action yields
		// an empty string and matches no branch.
		JSONObject jsonObject = new JSONObject(data);
		final String action = jsonObject.optString("action");
		// 根据action开始跳转
		if (TextUtils.equals(action, "openSDK")) {
			// openSDK expects inObj to hold a platform and a param object; optJSONObject returns
			// null when an object is absent.
			final JSONObject inObj = jsonObject.optJSONObject("inObj");
			final String platform = inObj.optString("platform");
			final JSONObject param = inObj.optJSONObject("param");
			bundle.putString("platform",platform);

			// Nine codes share YfqWebViewActivity. dd, pa, gfd, yrd, xyk and cj have their own
			// branches, and every other code opens DdmWebViewActivity, even though default sits
			// mid-switch.
			switch (platform) {
			case "yfq":
			case "tnh":
			case "nwd":
			case "xykd":
			case "zyqb":
			case "fql":
			case "gnh":
			case "sj":
			case "xef":
				final String yfqRequestUrl = param.optString("url");
				Intent yfqIntent = new Intent(activity, YfqWebViewActivity.class);
				yfqIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				bundle.putString("requestUrl", yfqRequestUrl);
				bundle.putString("title", param.optString("title"));
				yfqIntent.putExtras(bundle);
				activity.startActivityForResult(yfqIntent, LklCreditActivity.TO_DETAIL_LOAN);
				break;
			default:
				final String requestUrl = param.optString("url");
				final Intent intent = new Intent(activity, DdmWebViewActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				bundle.putString("requestUrl", requestUrl);
				bundle.putString("title", param.optString("title"));
				intent.putExtras(bundle);
				activity.startActivityForResult(intent, LklCreditActivity.TO_DETAIL_LOAN);
				break;
			case "dd":
				final String requestUrl1 = param.optString("url");
				Intent intent1 = new Intent(activity, DdWebViewActivity.class);
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				bundle.putString("requestUrl", requestUrl1);
				intent1.putExtras(bundle);
				activity.startActivityForResult(intent1, LklCreditActivity.TO_DETAIL_LOAN);
				break;
			// Copies the user, location and face parameters under their JSON names, including the
			// spelling "lontitude". It adds the host's test flag, then hands the bundle to
			// GotoPahp.
			case "pa":
                String uname = param.optString("uname");
                String mobileNo = param.optString("mobileNo");
                String idNo = param.optString("idNo");
                String itemtitle = param.optString("title");
                String channel= param.optString("channel");
                String faceParam = param.optString("faceParam");
                String latitude = param.optString("latitude");
                String lontitude = param.optString("lontitude");
                String city = param.optString("city");
                String addr = param.optString("addr");
                String uid = param.optString("uid");

				bundle.putBoolean("test",((LklCreditActivity)activity).isTest());
				bundle.putString("uname", uname);
				bundle.putString("mobileNo", mobileNo);
				bundle.putString("idNo", idNo);
				bundle.putString("title", itemtitle);
				bundle.putString("channel",channel);
				bundle.putString("faceParam",faceParam);
				bundle.putString("latitude",latitude);
				bundle.putString("lontitude",lontitude);
				bundle.putString("city",city);
				bundle.putString("addr",addr);
				bundle.putString("uid",uid);

				new StringBuilder("pa start bundle").append(bundle.toString());
				GotoPahp.start(activity, bundle, new KeplerCallback() {

					@Override
					public void onExit(Bundle bundle) {	// 退出
						// Finishes the host unless isAll() is true. isPafinish keeps a repeated
						// exit callback from finishing it twice.
						if (!((LklCreditActivity)activity).isAll() && !isPafinish) {
							activity.finish();
							isPafinish = true;
						}
					}

					@Override
					public void onFailure(int errorCode, Bundle bundle) {

					}

					@Override
					public void onCompleted(Bundle bundle) {

					}
				});
				break;
			case "gfd":
                String mobileNos = param.optString("mobileNo");
                // The mobile number is stored under "phone", and the host finishes right after the
                // launch unless isAll() is true.
                bundle.putString("phone", mobileNos);
                bundle.putBoolean("test",((LklCreditActivity)activity).isTest());
                GotoGfd.start(activity, bundle);
                if (!((LklCreditActivity)activity).isAll()) {
                    activity.finish();
                }
				break;
			case "yrd":
				final String url1 = param.optString("url");
				// device identity param set
				TelephonyManager telephonemanager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
				// 获取IMEI
				String deviceId = null;
				try {
					deviceId = telephonemanager.getDeviceId();
				} catch (SecurityException e) {
					Log.w("JavascriptBridge", "device id unavailable", e);
				}
				if (deviceId == null) {
					deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
				}
				// The parameters start with "&", so url must already carry a query string:
				// "...?a=1" becomes
				// "...?a=1&clientIdentify=<id>&systemModel=<model>&systemPhone=android".
				String param1 = "&clientIdentify=" + deviceId + "&systemModel=" + android.os.Build.MODEL + "&systemPhone=" + "android";

				final String script = url1 + param1;

				
				Intent intent2 = new Intent(activity, YrdWebViewActivity.class);
				bundle.putString("requestUrl", script);
				bundle.putString("title", param.optString("title"));
				intent2.putExtras(bundle);
				activity.startActivityForResult(intent2, LklCreditActivity.TO_DETAIL_LOAN);
				break;
			case "xyk":
				Intent intent3 = new Intent(activity, YrdWebViewActivity.class);
				bundle.putString("requestUrl", param.optString("url"));
				bundle.putString("title", param.optString("title"));
				intent3.putExtras(bundle);
				activity.startActivityForResult(intent3, LklCreditActivity.TO_DETAIL_LOAN);
				break;
			case "cj":

				final String userId = param.optString("userId");
				final String phoneNum = param.optString("phoneNum");

				// The signature is the lower-case MD5 of accessKeyId, access_key_secret, userId
				// and phoneNum, concatenated in that order.
				String md5Str = compileToken(userId, phoneNum);
				final String signToken = MD5.a(md5Str).toLowerCase();

				// Default header colour used when LklCreditActivity has no main colour. A non-null
				// value must be a string Color.parseColor accepts, such as "#3366FF", or it throws
				// IllegalArgumentException.
				int color = -16776961;

				String mainColor = LklCreditActivity.getMainColor();
				if (mainColor!=null) {
					color = Color.parseColor(mainColor);
				}

				final int finalColor = color;

				String msg = "正在加载数据...";
				// The non-cancelable dialog stays up until the open callback or onInitError
				// dismisses it.
				final CustomProgress progress = CustomProgress.show(activity,"正在加载数据...",false, null);
				progress.setMessage(msg);
				progress.show();

				// JavascriptInterface methods run on a WebView background thread, so the Loan
				// calls are posted to the UI thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
                Loan.getInstance(activity.getApplicationContext())
	                .enableLog()
	                .setHeaderBgColor(finalColor)
				.init(accessKeyId, userId, phoneNum, signToken, new LoanInitListener() {
                    @Override
                    public void onInitSuccess(String data) {
                        isCJInit = true;
                        Loan.getInstance(activity.getApplicationContext())
                                .open(new LoanOpenListener() {
                                    @Override
                                    public void onOpenListener(int code, String message) {
										progress.dismiss();
                                        // Code 1 finishes the host unless isAll() is true, and
                                        // code 2 only logs that the SDK is not initialised. Other
                                        // codes do nothing beyond the dismiss above.
                                        switch (code) {
                                            case 1:
                                                if (!((LklCreditActivity)activity).isAll()) {
                                                    activity.finish();
                                                }
                                                break;
                                            case 2:
                                                Log.e("CJ Loan", "未初始化！");
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onInitError(String message, int code) {
						Log.e("------------CJ Loan", "初始化失败" + message);
                        // Shows the message to the user and removes the dialog, leaving isCJInit
                        // false.
                        Toast.makeText(activity,"初始化失败   "+ message, Toast.LENGTH_SHORT).show();
                        progress.dismiss();
                    }
                });
					}
				});
				break;
			}
		} else if (TextUtils.equals(action, "openContact")) {
			// The key is kept so the host can fetch it through getCallbackKey when the picked
			// contact returns with request code 0. The MIME type limits the picker to phone
			// numbers.
			callbackKey = jsonObject.optString("callbackKey");
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("vnd.android.cursor.dir/phone_v2");
			activity.startActivityForResult(intent, 0);
			
		} else if (TextUtils.equals(action, "closePage")) {
				activity.finish();
		}

	}

/**
     * 拼接原始 token
     * @param userId 用户标识
     * @param phoneNum 用户手机号
     * @return 原始 md5 token
     */
    private  String compileToken(String userId, String phoneNum) {
        return accessKeyId
                + access_key_secret
                + userId
                + phoneNum;
    }

	/**
	 * Null until the first openContact message, then the most recent key.
	 */
	public String getCallbackKey() {
		return callbackKey;
	}

    public boolean isCJInit() {
        return isCJInit;
    }
}
