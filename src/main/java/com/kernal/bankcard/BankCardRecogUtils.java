/*
 * Wraps the native BankCardAPI recognizer and releases its output only after a license check. The
 * license content is the external authmode.lsc under the AndroidWT/BankCard directory, or the
 * bundled bankcard/authmode.lsc asset when that file is absent, differs from the asset or is
 * unreadable. Content that declares project type "14" is checked against the package name, the app
 * label and the company_name string resource. Other content, depending on the method, goes to a
 * device-bound check that reads an original auth file, a wt.db row or ReadAuthFile. Both recognize
 * and recognizeImage share this flow, along with the static authResult that bindAuthService fills
 * through the AuthService callback.
 */
package com.kernal.bankcard;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.kernal.bankcard.lisence.CDKey;
import com.kernal.bankcard.lisence.Common;
import com.kernal.bankcard.lisence.DeviceFP;
import com.kernal.bankcard.lisence.ProcedureAuthOperate;
import com.kernal.bankcard.lisence.SqliteHelperUtils;
import com.kernal.bankcard.lisence.TimeService;
import com.kernal.bankcard.lisence.WintoneLSCOperateTools;
import com.kernal.bankcard.lisence.WintoneLSCXMLInformation;
import com.wintone.cipher.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kernal.bankcard.android.BankCardAPI;

public class BankCardRecogUtils {

	/**
	 * Static switch read by recognize and recognizeImage. When false, a readable external
	 * authmode.lsc is parsed as is, without being compared with the bundled asset.
	 */
	public static boolean authCheckEnabled = true;
	/**
	 * Shared by all instances. The constructor starts TimeService only while this is still null,
	 * so later instances do not start it again.
	 */
	private static Intent timeServiceIntent = null;

	/**
	 * Written by the AuthService callback in connection. The device-bound fallback reports it as
	 * the error code on failure, so it keeps this initial value until a bind completes.
	 */
	static int authResult = -10012;
	/**
	 * Fetches the stored license row with id 1 from wt.db in the fallback path.
	 */
	private static String authQuery = "select * from old_lsc where _id=1";

	/**
	 * recognize fills these from TelephonyManager and Settings. recognizeImage builds its machine
	 * code from deviceId and androidId without refreshing them, so it sees whatever the last
	 * recognize call stored, or empty strings.
	 */
	private String simSerial = "";
	private String androidId = "";
	private String deviceId = "";

	Context context;

	private BankCardAPI bankCardApi;

	private ResultMessage resultMessage;

	/**
	 * authFileResult holds the parse that decides the outcome and supplies expiryDate.
	 * assetAuthResult holds the parse of the bundled asset, which serves as the reference copy.
	 */
	private ModeAuthFileResult authFileResult;
	private ModeAuthFileResult assetAuthResult;

	private RecogParameterMessage recogParameters;

	/**
	 * Set by bindAuthService before binding and read in onServiceConnected.
	 */
	String authCode = "";

	private Common common = new Common();

	/**
	 * Both paths sit under Common.getSDPath(). readAuthFile creates them when absent and looks for
	 * authmode.lsc inside authDirPath.
	 */
	private String authDirPath = common.getSDPath() + "/AndroidWT/BankCard/";
	private String rootDirPath = common.getSDPath() + "/AndroidWT/";

	/**
	 * expiryStatus caches getExpiryStatus(), and a value of 1 shows the expiry toast. expiryWarned
	 * is set when checkAuthorization returns -10090, and no method here sets it back to false.
	 */
	private int expiryStatus = 0;
	private boolean expiryWarned = false;

	/**
	 * resolveAuthContent returns this in place of its argument whenever it is non-null.
	 */
	private String cachedAuthContent = null;

	/**
	 * On connect the callback queries the binder with authCode and stores the answer in the static
	 * authResult. It then shows the code, or "success", as a toast and unbinds in finally, so each
	 * bind runs one query.
	 */
	public ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			authBinder = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			authBinder = (AuthService$authBinder) service;

			try {
				AuthParameterMessage authParams = new AuthParameterMessage();
				authParams.authCode = authCode;
				authResult = authBinder.getAuth(authParams);
				if (authResult != 0) {
					Toast.makeText(context, "ReturnAuthority:" + authResult, 0)
							.show();
				} else {
					Toast.makeText(context, "success", 0).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// authBinder is null here only if the service handed back a null binder.
				// onServiceDisconnected also clears it.
				if (authBinder != null) {
					context.unbindService(connection);
				}
			}
		}
	};

	AuthService$authBinder authBinder;

	/**
	 * Binding is asynchronous: authResult changes only once onServiceConnected runs, so a
	 * recognize call made right after this may still see the old value.
	 */
	public final void bindAuthService(String authCode) {

		this.authCode = authCode;
		Intent temp = new Intent(context, AuthService.class);
		context.bindService(temp, connection, Context.BIND_AUTO_CREATE);
	}

	public BankCardRecogUtils(Context context) {
		this.context = context;
		bankCardApi = new BankCardAPI();
		resultMessage = new ResultMessage();
		authFileResult = new ModeAuthFileResult();
		assetAuthResult = new ModeAuthFileResult();
		recogParameters = new RecogParameterMessage();

		// TimeService is started through the static intent so that repeated construction does not
		// issue repeated startService calls.
		if (timeServiceIntent == null) {
			timeServiceIntent = new Intent(context, TimeService.class);
			context.startService(timeServiceIntent);
		}
	}

	public final String resolveAuthContent(String key) {
		return this.cachedAuthContent != null ? this.cachedAuthContent : key;
	}

	/**
	 * Returns five entries: [0] is the native return code, [1] and [3] are the two recognized
	 * texts, [2] is an authorization error code and [4] is abcLen[0]. Entries that the chosen path
	 * never fills stay null.
	 */
	public final String[] recognize(byte[] data, int dataLen, int height,
			int[] type, int[] abcLen, int[] bankCardType, String key) {
		char[] abc = new char[30];
		char[] abc2 = new char[30];
		String[] resultArray = new String[5];

		ModeAuthFileOperate CAuthFile;
		// abc and abc2 are 30-char buffers, and their capacity of 30 is passed to the native call;
		// abcLen is filled by this same call before entry 4 reads it.
		resultArray[0] = String.valueOf(bankCardApi.RecognizeNV21(data, dataLen,
				height, type, abc, 30, abcLen, bankCardType, abc2));
		resultArray[4] = String.valueOf(abcLen[0]);
		int resultcheck = 0;

		String temp = readAuthFile();
		CAuthFile = new ModeAuthFileOperate();
		if (temp != null && authCheckEnabled) {
			authFileResult = CAuthFile.parseAuthContent(temp);
			assetAuthResult = CAuthFile.parseAuthContent(readAssetText(context.getAssets(),
					"bankcard/authmode.lsc"));

			// When the asset declares type 14, the external file must match it on first project
			// type, package, app name, company, key and version. Any mismatch deletes the external
			// file, which makes the asset apply below. When the asset lacks type 14, the asset
			// content replaces the external content outright.
			if (assetAuthResult.containsProjectType("14")) {
				if (!authFileResult.projectTypes[0].equals(assetAuthResult.projectTypes[0])
						|| !authFileResult.packageNames[0].equals(assetAuthResult.packageNames[0])
						|| !authFileResult.appNames[0].equals(assetAuthResult.appNames[0])
						|| !authFileResult.companyNames[0].equals(assetAuthResult.companyNames[0])
						|| !authFileResult.authKeys[0].equals(assetAuthResult.authKeys[0])
						|| !authFileResult.version.equals(assetAuthResult.version)) {
					File isexists = new File(authDirPath + "authmode.lsc");
					if (isexists.exists()) {
						isexists.delete();
						temp = null;
						System.out.println("删除项目授权文件");
					}
				}
			} else {
				temp = readAssetText(context.getAssets(),
						"bankcard/authmode.lsc");
			}
		}
		// Covers a missing external file, a deleted one and a read failure.
		if (temp == null) {
			temp = readAssetText(context.getAssets(), "bankcard/authmode.lsc");
		}
		// Reparses the chosen content, so authFileResult always reflects the content actually
		// used.
		authFileResult = CAuthFile.parseAuthContent(temp);

		// resultcheck stays 0 unless the content or recogParameters.forceRecogCheck asks for a
		// recognition-parameter check. A nonzero value withholds the texts even when authorization
		// passes.
		if (authFileResult.isRecogCheckRequired("14") || recogParameters.forceRecogCheck) {
			resultcheck = authFileResult.checkRecogParameter("14", recogParameters.recogParameter);
		}

		if (temp != null && authFileResult.containsProjectType("14")) {
			String bundName = context.getPackageName();
			PackageInfo info = null;

			try {
				info = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
			}

			String applicationName = info.applicationInfo.loadLabel(
					context.getPackageManager()).toString();
			String companyNamesString;
			try {
				// getIdentifier returns 0 for a missing resource, and getString(0) throws
				// NotFoundException, which selects the fallback company name.
				int resId = context.getResources().getIdentifier(
						"company_name", "string", context.getPackageName());
				companyNamesString = context.getResources().getString(resId);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
				companyNamesString = "Example Company";
			}

			if (applicationName != null && companyNamesString != null) {

				// -10090 counts as success but arms the expiry warning. Any other nonzero code
				// goes to entry 2, and the text entries stay null.
				resultMessage.resultCode = authFileResult.checkAuthorization("14", key, bundName,
						applicationName, companyNamesString);
				if (resultMessage.resultCode != 0) {
					if (resultMessage.resultCode == -10090) {
						resultMessage.resultCode = 0;
						expiryWarned = true;
					} else {
						resultArray[2] = String.valueOf(resultMessage.resultCode);
					}
				}

				if (resultMessage.resultCode == 0 && resultcheck == 0) {
					for (int i = 0; i < 30; i++) {
						if (i == 0) {
							resultArray[1] = String.valueOf(abc[i]);
							resultArray[3] = String.valueOf(abc2[i]);
						} else {
							resultArray[1] = resultArray[1] + abc[i];
							resultArray[3] = resultArray[3] + abc2[i];
						}
					}

					resultArray[1] = resultArray[1].trim();
					resultArray[3] = resultArray[3].trim();

					// The expiry toast appears only when native recognition returned 0 and a
					// -10090 was seen on this instance.
					if (resultArray[0].equals("0") && expiryWarned) {
						expiryStatus = authFileResult.getExpiryStatus();
						if (expiryStatus == 1) {
							Toast.makeText(
									context,
									"您的授权已于"
											+ authFileResult.expiryDate
											+ "到期，请更新授权，否则识别功能将停止使用！",
									1).show();
						}
					}
				}

			}

		} else if ((temp != null) && !temp.equals("")) {

			// Device-bound fallback for non-empty content without type 14. CDKey.checkjhm
			// validates stored codes against a machine code built from the device id and Android
			// ID, and any exception leaves check false.
			boolean check = false;
			TelephonyManager tm;
			try {
				tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				// Appending "" turns a null device id into the text "null"; the same applies to
				// the Android ID and the SIM serial.
				deviceId = tm.getDeviceId() + "";
				androidId = Settings.Secure.getString(
						context.getContentResolver(),
						Settings.Secure.ANDROID_ID)
						+ "";
				simSerial = tm.getSimSerialNumber() + "";

				// The four empty defaults keep ss[1] to ss[3] readable when reading the original
				// file throws.
				String[] ss = { "", "", "", "" };

				MachineCode reg = new MachineCode();
				String snn = reg.getMachineCode("1.0", deviceId, androidId);
				DeviceFP dd = new DeviceFP();

				Common common = new Common();
				ProcedureAuthOperate operate = new ProcedureAuthOperate(context);
				String originalAuthFilePath = operate
						.getOriginalAuthFilePathByProjectType("14");

				String sdCardPath = Environment.getExternalStorageDirectory()
						.toString();

				String nnPath = common.getSDPath() + "/AndroidWT/bankcard.lsc";
				File authFile = new File(originalAuthFilePath);
				File nnFile = new File(nnPath);
				WintoneLSCXMLInformation information = null;
				// A single-pass block that break could leave early. Sources are tried in order:
				// the original auth file for type 14, then the wt.db row, then ReadAuthFile.
				do {
					if (!(authFile.exists() || nnFile.exists() || !nnFile.exists())) {
						break;
					}

					if (authFile.exists()) {
						try {
							ss = operate
									.readOriginalAuthFileContent(originalAuthFilePath);
						} catch (Exception e) {
							e.printStackTrace();
						}

						CDKey tCDKey = new CDKey();
						check = tCDKey.checkjhm(ss[2], snn, ss[1]);

						// When dd.deviceid is null, a single space or "null", the stored device id
						// in ss[3] must equal the current deviceId, otherwise check is forced
						// false.
						if (dd.deviceid == null || dd.deviceid.equals(" ")
								|| dd.deviceid.equals("null")) {
							if (deviceId.equals(ss[3])) {
								dd.deviceid = ss[3];
							} else {
								check = false;
							}
						}

						// The second code pair, ss[7] and ss[8] with device id ss[9], is tried
						// only when the first pair failed and the content has at least 10 fields.
						if (!check && ss.length >= 10) {
							if (ss[8] != null && ss[7] != null) {
								check = tCDKey.checkjhm(ss[8], snn, ss[7]);
							}
							if (dd.deviceid == null || dd.deviceid.equals(" ")
									|| dd.deviceid.equals("null")) {
								if (deviceId.equals(ss[9])) {
									dd.deviceid = ss[9];
								} else {
									check = false;
								}
							}
						}
					} else {
						SqliteHelperUtils su = new SqliteHelperUtils(context,
								"wt.db", 2);
						String temp2 = su.queryData(authQuery, null);
						if ((temp2 != null) && !temp2.equals("")) {
							try {
								Common t = new Common();
								// The queried row is decrypted and split on commas, and its fields
								// are read at the same indices 1 to 3 as ss.
								String st = t.getSrcPassword(temp2,
										"YOUR_AUTH_DECRYPT_KEY");
								String[] k = st.split(",");

								CDKey tCDKey = new CDKey();
								check = tCDKey.checkjhm(k[2], snn, k[1]);

								if (dd.deviceid == null
										|| dd.deviceid.equals(" ")
										|| dd.deviceid.equals("null")) {
									if (deviceId.equals(k[3])) {
										dd.deviceid = k[3];
									} else {
										check = false;
									}
								}

								// Creates this directory, then writes the raw queried text, not
								// the decrypted one, to originalAuthFilePath, so a later call
								// finds it through the file branch.
								File efile = new File(sdCardPath + "/wintone/");
								if (!efile.exists()) {
									efile.mkdirs();
								}

								FileOutputStream output = new FileOutputStream(
										originalAuthFilePath);
								output.write(temp2.getBytes());
								output.close();

							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							System.out.println("读取授权文件");

							TelephonyManager telephoneManager = (TelephonyManager) context
									.getSystemService(Context.TELEPHONY_SERVICE);
							// ReadAuthFile is keyed by the device id, or by the Android ID when
							// the device id is null or empty.
							if ((telephoneManager.getDeviceId() == null)
									|| telephoneManager.getDeviceId().equals(
											"")) {
								information = WintoneLSCOperateTools
										.ReadAuthFile(Settings.Secure.getString(
												context.getContentResolver(),
												Settings.Secure.ANDROID_ID));
							} else {
								information = WintoneLSCOperateTools
										.ReadAuthFile(telephoneManager
												.getDeviceId());
							}

							if (information != null) {
								CDKey tCDKey = new CDKey();
								check = tCDKey.checkjhm(information.anoString,
										snn, information.snoString);

								if (dd.deviceid == null
										|| dd.deviceid.equals(" ")
										|| dd.deviceid.equals("null")) {
									// Unlike the other sources, this device id is copied without
									// being compared with the current one.
									dd.deviceid = information.deviceIdString;
								}
							}

						}
					}
				} while (false);
			} catch (Exception e) {
				// Any exception anywhere in the lookup counts as a failed check.
				check = false;
			}

			// On success only entries 1 and 3 are filled, built from all 30 slots without
			// trimming.
			if (check) {
				for (int i = 0; i < 30; i++) {
					if (i == 0) {
						resultArray[1] = String.valueOf(abc[i]);
						resultArray[3] = String.valueOf(abc2[i]);
					} else {
						resultArray[1] = resultArray[1] + abc[i];
						resultArray[3] = resultArray[3] + abc2[i];
					}
				}
			} else {
				// This branch never sets resultMessage.resultCode, so the value tested comes from
				// an earlier type-14 call on this instance. Otherwise the static authResult is
				// reported.
				if (resultMessage.resultCode == -10090) {
					expiryStatus = authFileResult.getExpiryStatus();
					if (expiryStatus == 1) {
						Toast.makeText(
								context,
								"您的授权已于"
										+ authFileResult.expiryDate
										+ "到期，请更新授权，否则识别功能将停止使用！",
								1).show();
					}
				} else {
					resultArray[2] = String.valueOf(authResult);
				}
			}
		} else {
			// Missing or empty content yields -10401.
			resultArray[2] = "-10401";
		}
		return resultArray;
	}

	// 校验授权后查询银行卡信息，失败时返回 {"-1", 错误信息}
	public final String[] recognizeImage(String key, String cardNumber) {
		// Returns parseBankInfo's four fields on success. On failure, [0] is "-1" and [1] is the
		// toast_code string followed by the code.
		String[] SelectResult = new String[4];

		ModeAuthFileResult result = new ModeAuthFileResult();
		ModeAuthFileOperate CAuthFile;
		String temp = readAuthFile();
		CAuthFile = new ModeAuthFileOperate();
		if (temp != null && authCheckEnabled) {
			result = CAuthFile.parseAuthContent(temp);
			assetAuthResult = CAuthFile.parseAuthContent(readAssetText(context.getAssets(),
					"bankcard/authmode.lsc"));
			if (assetAuthResult.containsProjectType("14")) {
				if (!result.projectTypes[0].equals(assetAuthResult.projectTypes[0])
						|| !result.packageNames[0].equals(assetAuthResult.packageNames[0])
						|| !result.appNames[0].equals(assetAuthResult.appNames[0])
						|| !result.companyNames[0].equals(assetAuthResult.companyNames[0])
						|| !result.authKeys[0].equals(assetAuthResult.authKeys[0])
						|| !result.version.equals(assetAuthResult.version)) {
					File isexists = new File(authDirPath + "authmode.lsc");
					if (isexists.exists()) {
						isexists.delete();
						temp = null;
						System.out.println("删除项目授权文件");
					}
				}
			} else {
				temp = readAssetText(context.getAssets(),
						"bankcard/authmode.lsc");
			}
		}

		if (temp == null) {
			temp = readAssetText(context.getAssets(), "bankcard/authmode.lsc");
		}

		result = CAuthFile.parseAuthContent(temp);

		// Content without type 14 fails straight away with -10401 below; the device-bound check
		// runs only for type-14 content when the key or card number is missing.
		if ((temp != null) && result.containsProjectType("14")) {
			String bundName = context.getPackageName();
			PackageInfo info = null;
			try {
				info = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
			}
			String applicationName = info.applicationInfo.loadLabel(
					context.getPackageManager()).toString();
			if (applicationName == null) {
				applicationName = "";
			}

			String companyNamesString;
			try {
				int resId = context.getResources().getIdentifier(
						"company_name", "string", context.getPackageName());
				companyNamesString = context.getResources().getString(resId);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
				companyNamesString = "";
			}
			if (key != null && cardNumber != null && !cardNumber.equals("")) {
				// Requires a non-null key and a non-empty card number; otherwise control moves to
				// the device-bound branch.
				int authStatus = result.checkAuthorization("14", key, bundName, applicationName,
						companyNamesString);
				if (authStatus == 0) {
					SelectResult = parseBankInfo(cardNumber);
				} else if (authStatus == -10601) {
					try {
						Base64 tools = new Base64();
						int are = result.checkAuthorization("14", tools.decodeStrFromStr(key), bundName,
								applicationName, companyNamesString);

						if (are == 0) {
							SelectResult = parseBankInfo(cardNumber);
						} else {
							SelectResult[0] = "-1";
							SelectResult[1] = context.getResources()
									.getString(
											context.getResources()
													.getIdentifier(
															"toast_code",
															"string",
															context.getPackageName()))
									+ authStatus;
						}
					} catch (IOException e) {
						e.printStackTrace();
					}

				} else if (authStatus == -10090) {
					// The lookup still runs for -10090, and a toast follows when the expiry status
					// is 1.
					SelectResult = parseBankInfo(cardNumber);
					expiryStatus = result.getExpiryStatus();
					if (expiryStatus == 1) {
						Toast.makeText(
								context,
								"您的授权已于" + result.expiryDate
										+ "到期，请更新授权，否则识别功能将停止使用！",
								1).show();
					}
				} else {
					SelectResult[0] = "-1";
					SelectResult[1] = context.getResources().getString(
							context.getResources().getIdentifier(
									"toast_code", "string",
									context.getPackageName()))
							+ authStatus;
				}
			} else if ((temp != null) && !temp.equals("")) {
				MachineCode reg = new MachineCode();
				// Uses the deviceId and androidId fields as left by the last recognize call.
				String snn = reg.getMachineCode("1.0", deviceId, androidId);
				DeviceFP dd = new DeviceFP();
				boolean check = false;
				TelephonyManager tm0 = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				Common common0 = new Common();
				ProcedureAuthOperate operate = new ProcedureAuthOperate(context);
				String originalAuthFilePath = operate
						.getOriginalAuthFilePathByProjectType("14");

				String[] ss = { "", "", "", "" };
				String sdCardPath = Environment.getExternalStorageDirectory()
						.toString();

				String nnPath = common0.getSDPath() + "/AndroidWT/bankcard.lsc";
				File authFile = new File(originalAuthFilePath);
				File nnFile = new File(nnPath);
				WintoneLSCXMLInformation information = null;
				if (authFile.exists() || (!authFile.exists() && nnFile.exists())
						|| (!nnFile.exists())) {
					if (authFile.exists()) {

						try {
							ss = operate
									.readOriginalAuthFileContent(originalAuthFilePath);
						} catch (Exception e) {
							e.printStackTrace();
						}

						CDKey tCDKey = new CDKey();
						check = tCDKey.checkjhm(ss[2], snn, ss[1]);

						if (dd.deviceid == null || dd.deviceid.equals(" ")
								|| dd.deviceid.equals("null")) {
							if (deviceId.equals(ss[3])) {
								dd.deviceid = ss[3];
							} else {
								check = false;
							}
						}

						if (!check && ss.length >= 10) {
							if (ss[8] != null && ss[7] != null) {
								check = tCDKey.checkjhm(ss[8], snn, ss[7]);
							}

							if (dd.deviceid == null || dd.deviceid.equals(" ")
									|| dd.deviceid.equals("null")) {
								if (deviceId.equals(ss[9])) {
									dd.deviceid = ss[9];
								} else {
									check = false;
								}
							}
						}
					} else {
						String temp2;
						SqliteHelperUtils su = new SqliteHelperUtils(context,
								"wt.db", 2);
						temp2 = su.queryData(authQuery,
								null);
						if ((temp2 != null) && !temp2.equals("")) {
							try {
								Common t = new Common();
								String st = t.getSrcPassword(temp2,
										"YOUR_AUTH_DECRYPT_KEY");
								String[] k = st.split(",");

								CDKey tCDKey = new CDKey();
								check = tCDKey.checkjhm(k[2], snn, k[1]);

								if (dd.deviceid == null
										|| dd.deviceid.equals(" ")
										|| dd.deviceid.equals("null")) {
									if (deviceId.equals(k[3])) {
										dd.deviceid = k[3];
									} else {
										check = false;
									}
								}

								File efile = new File(sdCardPath + "/wintone/");
								if (!efile.exists()) {
									efile.mkdirs();
								}

								FileOutputStream output = new FileOutputStream(
										originalAuthFilePath);
								output.write(temp2.getBytes());
								output.close();

							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							System.out.println("读取授权文件");

							TelephonyManager telephoneManager = (TelephonyManager) context
									.getSystemService(Context.TELEPHONY_SERVICE);
							if ((telephoneManager.getDeviceId() == null)
									|| telephoneManager.getDeviceId().equals(
											"")) {
								information = WintoneLSCOperateTools
										.ReadAuthFile(Settings.Secure.getString(
												context.getContentResolver(),
												Settings.Secure.ANDROID_ID));
							} else {
								information = WintoneLSCOperateTools
										.ReadAuthFile(telephoneManager
												.getDeviceId());
							}

							if (information != null) {
								CDKey tCDKey = new CDKey();
								check = tCDKey.checkjhm(information.anoString,
										snn, information.snoString);

								if (dd.deviceid == null
										|| dd.deviceid.equals(" ")
										|| dd.deviceid.equals("null")) {
									dd.deviceid = information.deviceIdString;
								}
							}
						}
					}
				}

				// A failure reports the static authResult from the AuthService callback.
				if (check) {
					SelectResult = parseBankInfo(cardNumber);
				} else {
					SelectResult[0] = "-1";
					SelectResult[1] = context.getResources().getString(
							context.getResources().getIdentifier(
									"toast_code", "string",
									context.getPackageName()))
							+ String.valueOf(authResult);
				}
			} else {
				// Empty content yields -10401.
				SelectResult[0] = "-1";
				SelectResult[1] = context.getResources().getString(
						context.getResources().getIdentifier(
								"toast_code", "string",
								context.getPackageName()))
						+ "-10401";
			}
		} else {
			SelectResult[0] = "-1";
			SelectResult[1] = context.getResources().getString(
					context.getResources().getIdentifier(
							"toast_code", "string",
							context.getPackageName()))
					+ "-10401";
		}
		return SelectResult;
	}

	// 银行卡信息以 '$' 分隔，依次取第 2 到第 5 个分隔符前的字段
	private static String[] parseBankInfo(String cardNumber) {
		String[] bankInfo = new String[4];
		StringBuffer buffer = new StringBuffer(new BankCardAPI().GetBankInfo(cardNumber));

		int flag = 0;
		int start = 0;
		for (int i = 0; i < buffer.length(); i++) {
			if (buffer.charAt(i) == '$') {
				flag++;
				if (flag == 2) {
					bankInfo[0] = buffer.substring(1, i);
					start = i + 1;
				} else if (flag == 3) {
					bankInfo[1] = buffer.substring(start, i);
					start = i + 1;
				} else if (flag == 4) {
					bankInfo[2] = buffer.substring(start, i);
					start = i + 1;
				} else if (flag == 5) {
					bankInfo[3] = buffer.substring(start, i);
				}
			}
		}
		return bankInfo;
	}

	/**
	 * Creates both directories as a side effect. Returns null when authmode.lsc is absent or any
	 * exception occurs; otherwise it reads the whole file in one read sized by available() and
	 * decodes it with the platform default charset.
	 */
	private String readAuthFile() {
		String fileStr = null;
		try {
			File files = new File(rootDirPath);
			if (!files.exists()) {
				files.mkdirs();
			}
			File file = new File(authDirPath);
			if (!file.exists()) {
				file.mkdirs();
			}
			File authFile = new File(authDirPath + "authmode.lsc");
			if (!authFile.exists()) {
				return null;
			}
			FileInputStream input = new FileInputStream(authDirPath
					+ "authmode.lsc");
			byte[] buffer = new byte[input.available()];
			input.read(buffer);
			input.close();
			fileStr = new String(buffer);

		} catch (Exception e) {
		}

		return fileStr;
	}

	/**
	 * Reads the asset in a single read sized by available(). Any failure, including a missing
	 * asset, returns null, which parseAuthContent then receives.
	 */
	private static String readAssetText(AssetManager am, String filePath) {
		String fileStr = null;
		try {
			InputStream stream = am.open(filePath);
			byte[] buffer = new byte[stream.available()];
			stream.read(buffer);
			stream.close();
			fileStr = new String(buffer);
		} catch (Exception e) {
		}

		return fileStr;
	}

}
