/*
 * Cordova bridge for camera tasks: a photo picker, face liveness capture, and ID-card and
 * bank-card OCR scans. execute dispatches each action. The picker and scan actions first pass a
 * deferred task to requestPermissions, which runs it at once when all five permissions are held
 * and otherwise hands it to a permission listener. Launched activities report back through
 * onActivityResult, which tells the flows apart by request code and answers the CallbackContext in
 * the shared cb field. Because execute overwrites cb on every call, the most recent call's context
 * receives any pending result.
 */
package com.fenvetix.platform.cordovaplugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.kaola.sdk.MainActivity;
import com.kernal.bankCard_sdk.R;
import com.kernal.bankcard.BankCardRecogUtils;
import com.kernal.passport.sdk.utils.AppManager;
import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.cordova.cordova.CordovaPlugin;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.common.CapturePhoto;
import com.fenvetix.platform.utils.Base64Utils;
import com.fenvetix.ui.permisson.PermissionsUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraPlugin extends CordovaPlugin {
	private final String faceRecognizeAction = "faceRecogonize";
	/**
	 * Request codes 1000, 1010 and 1020 are how onActivityResult tells the face, ID-card and
	 * bank-card flows apart; any other code is offered to capturePhoto.
	 */
	private final int faceRecognizeRequestCode = 1000;
	private final String devCode = "YOUR_DEVCODE";
	private final String idCardAction = "OCRIDCardRecog";
	private final String bankCardAction = "OCRBankCardRecog";
	/**
	 * Bank-card details filled by recogBankCard and read right after it by the bank-card branch of
	 * onActivityResult.
	 */
	private String bankName = null;
	private String bankCode = null;
	private String cardName = null;
	private String cardType = null;
	/**
	 * Digits-only card number produced by recogBankCard from cardNum.
	 */
	private String cardNo = null;
	private String cardNum = null;
	final int idCardRequestCode = 1010;
	final int bankCardRequestCode = 1020;
	private CallbackContext cb;
	/**
	 * Only consulted in onActivityResult, for request codes other than the three recognition
	 * codes, and only when non-null.
	 */
	CapturePhoto capturePhoto;
	Activity activity;

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
		cb = callbackContext;
		activity = cordova.getActivity();
		if (action.equalsIgnoreCase("picker")) {
			return startPicker(args, callbackContext);
		} else if (action.equalsIgnoreCase("loanpicker")) {
			sendSuccess(callbackContext);
			return true;
		} else if (action.equalsIgnoreCase("clear")) {
			sendSuccess(callbackContext);
			return true;
		} else if (action.equalsIgnoreCase(faceRecognizeAction)) {
			return startFaceRecognition();
		} else if (action.equalsIgnoreCase(idCardAction)) {
			// AppManager is reset before the ID-card scan here, while the bank-card path does the
			// same inside startBankCardRecog.
			AppManager.initialize();
			AppManager.clearActivities();
			return startIdCardRecog(args);
		} else if (action.equalsIgnoreCase(bankCardAction)) {
			return startBankCardRecog();
		}
		// Returning false signals that this plugin does not handle the action.
		return false;

	}

	private boolean startPicker(JSONArray args, CallbackContext callbackContext) {
		int maxPickWidth, maxPickHeight;
		float ratio;
		int option;
		String path;
		cb = callbackContext;
		// Missing entries fall back to the same defaults used when args is null: 400 wide, 300
		// high, ratio 1, empty path, option 3; e.g. [800] gives 800x300 with the other defaults.
		if (args != null) {
			maxPickWidth = args.optInt(0, 400);
			maxPickHeight = args.optInt(1, 300);
			ratio = (float) args.optDouble(2, 1);
			path = args.optString(3, "");
			option = args.optInt(4, 3);
		} else {
			maxPickWidth = 400;
			maxPickHeight = 300;
			ratio = 1;
			option = 3;
			path = "";
		}

		// The picker is only opened through requestPermissions, so it may start later from the
		// permission listener rather than inside this call.
		requestPermissions(new CameraPlugin$OpenPhotoPicker(this, maxPickWidth, maxPickHeight, ratio, path, option));
		return true;
	}

	private static void sendSuccess(CallbackContext callbackContext) {
		callbackContext.success();
	}

	private boolean startFaceRecognition() {
		Activity activity = cordova.getActivity();
		if (activity != null) {
			Intent intent = new Intent(cordova.getActivity(), MainActivity.class);
			cordova.startActivityForResult(this, intent, faceRecognizeRequestCode);
		}
		return true;
	}

	private boolean startIdCardRecog(JSONArray args) {
		JSONObject jsonObject = args.optJSONObject(0);
		// A missing key reads as 0; only 1 and 2 map to matching flags, and any other type leaves
		// Flag at 0.
		int IDCradType = jsonObject.optInt("IDCradType");
		int Flag = 0;
		if (IDCradType == 1) {
			Flag = 1;
		} else if ((IDCradType == 2)) {
			Flag = 2;
		}
		try {
			requestPermissions(new CameraPlugin$StartIdCardScan(this, Flag));
		} catch (Exception e) {
		}
		return true;
	}

	private boolean startBankCardRecog() {
		try {
			System.gc();
			AppManager.initialize();
			AppManager.clearActivities();
			requestPermissions(new CameraPlugin$StartBankCardScan(this));
		} catch (Exception e) {
		}
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == faceRecognizeRequestCode) {
			// Success requires RESULT_OK, a "result" bundle whose isLivePassed is true, and a
			// non-null "spree" byte array, which is sent Base64-encoded.
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					Bundle extras = data.getBundleExtra("result");
					if (extras != null) {
						boolean isLivePassed = extras.getBoolean("isLivePassed");
						if (isLivePassed) {
							byte[] bytes = extras.getByteArray("spree");
							if (bytes != null) {
								cb.success(Base64Utils.encode(bytes));
							} else {
								cb.error("识别未通过");
							}
						} else {
							cb.error("识别未通过");
						}
					}
				}
			} else {
				cb.error("");
			}
		} else if (requestCode == idCardRequestCode) {
			AppManager.initialize();
			AppManager.clearActivities();
			String picPath = null;
			if (cb != null && data != null) {
				try {
					JSONObject json = new JSONObject();
					String recogResult = data.getStringExtra("recogResult");
					if (recogResult != null) {
						// Entries are comma-separated label:value pairs. Only pairs that split
						// into exactly two parts are used, and labels are matched by substring to
						// IDCardName, IDCardValidDate and IDCardNum. A result with no comma, i.e.
						// a single entry, yields no fields.
						String[] split = recogResult.split(",");
						if (split!= null && split.length > 1) {
							for (String s : split) {
								String[] items = s.split(":");
								if (items != null && items.length == 2) {
									if (items[0].contains("姓名")){
										json.put("IDCardName", items[1]);
									} else if (items[0].contains("有效期限")){
										json.put("IDCardValidDate", items[1]);
									} else if (items[0].contains("公民身份号码")){
										json.put("IDCardNum", items[1]);
									}
								}
							}
						}
					}
					// The cropped image path is attached whether or not any text fields were
					// parsed.
					picPath = data.getStringExtra("cutPagePath");
					json.put("path", picPath);
					cb.success(json);
				} catch (JSONException e) {
					System.out.println("fengerro" + e);
				}
			} else if (resultCode == 1012) {
				CallbackContext callbackContext = cb;
			} else if (cb != null) {
				cb.error("");
			}
		} else if (requestCode == bankCardRequestCode) {
			if (cb != null && data != null) {
				try {
					cardNum = data.getStringExtra("CardNum");
					String orgicardNo = cardNum;
					String path = data.getStringExtra("PicFull");
					System.out.println("path:" + path);
					// An empty card number still counts as success, but with no payload.
					if (StringUtil.isNotEmpty(cardNum)) {
						recogBankCard(orgicardNo);
						JSONObject json = new JSONObject();
						json.put("cardNo", cardNo);
						json.put("picPath",path);
						// All four details are set only when recogBankCard got a normal lookup
						// result, so an unknown or failed lookup leaves them out; the replace
						// calls strip a fixed label prefix from each.
						if (null!=cardName&&null!=cardType&&null!=bankName&&null!=bankCode){
							json.put("cardName",cardName.replace("卡片名称: ", ""));
							json.put("cardType",cardType.replace("卡片类型: ", ""));
							json.put("bankName",bankName.replace("银行名称: ", ""));
							json.put("bankCode",bankCode.replace("银行行号: ", ""));
						}
						cb.success(json);
					} else {
						cb.success();
					}
				} catch (JSONException e) {
					System.out.println("fengerro" + e);
				}
			} else if (resultCode == 1012) {
				CallbackContext callbackContext = cb;
			} else if (cb != null) {
				cb.error("");
			}
		} else if (capturePhoto != null) {
			// capturePhoto turns the result into a map, and only its path entry is sent back.
			HashMap<String, String> pathData = capturePhoto.handleActivityResult(requestCode, resultCode, data);
			if (pathData != null && pathData.size() > 0) {
				String base64Str = pathData.get("data");
				String path = pathData.get("path");
				LogUtil.print();
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("path", path);
				} catch (Exception e) {
					e.printStackTrace();
				}
				LogUtil.print();
				cb.success(jsonObject);

			} else {
				cb.error("");
			}
		}
		// The base handler is called for every request code after the branch-specific handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The parameter cb shadows the CallbackContext field; here it is the deferred task, not the
	 * Cordova callback.
	 */
	private void requestPermissions(CameraPlugin$Callback cb) {
		if (PermissionsUtil.hasPermissions(activity,
				new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
						"android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.VIBRATE"})) {
			cb.run();
		} else {
			PermissionsUtil.requestPermissions(activity.getApplication(), new CameraPlugin$DevicePermissionListener(this, cb),
					new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
							"android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.VIBRATE"});
		}
	}

	/**
	 * 提取卡号中的数字并查询银行卡信息
	 */
	private void recogBankCard(String ocrResult) {
		// Clearing first keeps details from a previous scan from being reported for this card.
		bankName = bankCode = cardName = cardType = null;
		StringBuffer result = new StringBuffer();
		// Keeps only ASCII digits 0-9 (codes 48-57); e.g. "6222 0212-34" becomes "6222021234".
		for (int i = 0; i < ocrResult.length(); i++) {
			// 去除空白字符
			if (' ' == ocrResult.charAt(i))
				continue;
			// 校验是否是有效字符
			if ((ocrResult.charAt(i) >= 48 && ocrResult.charAt(i) <= 57))
				result.append(ocrResult.charAt(i));
		}
		cardNo = result.toString();
		if (cardNo != null && cardNo != null && !cardNo.equals("")) {
			BankCardRecogUtils bankCardRecogUtils = new BankCardRecogUtils(
					cordova.getActivity());
			// 第二个参数是卡号
			String results[] = bankCardRecogUtils.recognizeImage(devCode, cardNo);
			for (int i = 0; i < results.length; i++) {
				System.out.println("results:" + results[i]);
			}
			// A single space in results[0] marks an unknown card: only bankName is set, so
			// onActivityResult omits all four details. "-1" shows results[1] as a toast and sets
			// nothing.
			if (" ".equals(results[0])) {
				bankName = activity.getResources().getString(
						R.string.unknow_card_type);
			} else if ("-1".equals(results[0])) {
				Toast.makeText(activity, results[1], Toast.LENGTH_LONG).show();
			} else {
				bankName = activity.getResources().getString(R.string.bank_name)
						+ " " + results[0];
				bankCode = activity.getResources().getString(R.string.bank_code)
						+ " " + results[2];
				cardName = activity.getResources().getString(R.string.card_name)
						+ " " + results[1];
				cardType = activity.getResources().getString(R.string.card_type)
						+ " " + results[3];
			}
		}
	}
}
