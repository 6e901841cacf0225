package cn.com.dorrario.android.collection;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.MediaStore.Audio.Media;
import android.provider.MediaStore.Images;
import android.provider.Settings;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;

import cn.com.dorrario.android.utilities.BSConstant;
import cn.com.dorrario.android.utilities.BSLog;
import cn.com.dorrario.android.utilities.FingerprintTool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Gathers device, network and environment attributes into string maps keyed by fixed field names.
 * Collectors return "" or 0 when the context is null, a permission is missing or a read fails.
 */
public class FeatureCollection {

    public static final String SDK_VERSION = "3.3.2";

    private Context context;

    /**
     * The order of these columns must match the PHONES_*_INDEX constants below, which read cursor
     * columns by position.
     */
    private static final String[] PHONES_PROJECTION = new String[] { Phone.DISPLAY_NAME, Phone.NUMBER,
        Photo.PHOTO_ID, Phone.CONTACT_ID };

    private static final String[] MUSIC_PROJECTION = new String[] {
	    Media._ID, Media.DISPLAY_NAME, Media.DATA, Media.ALBUM, Media.ARTIST, Media.DURATION, Media.SIZE, Media.DATE_ADDED };

    private static final String[] PHOTO_PROJECTION = new String[] {
	    Images.ImageColumns.DATA,
	    Images.ImageColumns.SIZE,
	    Images.ImageColumns.ORIENTATION,
	    Images.ImageColumns.WIDTH,
	    Images.ImageColumns.HEIGHT,
	    Images.ImageColumns.DATE_ADDED,
	    Images.ImageColumns.LATITUDE,
	    Images.ImageColumns.LONGITUDE };

    /**
     * Positions into PHONES_PROJECTION; moving a column there means updating these.
     */
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;

    private static final int PHONES_NUMBER_INDEX = 1;

    private static final int PHONES_PHOTO_ID_INDEX = 2;

    private static final int PHONES_CONTACT_ID_INDEX = 3;

    public FeatureCollection(Context context) {
	this.context = context;
    }

    /**
     * Fills the map in the order written. An exception that escapes a collector ends the whole
     * run, so the map keeps only the keys put before it. partnerCode is not used here.
     */
    public synchronized Map<String, String> collectText(String partnerCode) {
	Map<String, String> maps = new HashMap<String, String>();

	if (context != null) {
	    try {
		maps.put("cpuNumber", cpuNumber());
		maps.put("cpuABI", cpuABI());
		maps.put("macAddress", macAddress());
		maps.put("bluetoothAddress", bluetoothMacAddress());
		maps.put("IMEI", IMEI());
		maps.put("IMSI", IMSI());
		maps.put("wifiList", wifiList());
		maps.put("basestation", basestation());
		maps.put("nbasestaion", neighborBasestation());
		maps.put("board", board());
		maps.put("brand", brand());
		maps.put("hardware", hardware());
		maps.put("manufacturer", manufacturer());
		maps.put("displayRom", display());
		maps.put("product", product());
		maps.put("resolution", resolution());
		maps.put("version", osVersion());
		maps.put("packageName", getPackageName());
		maps.put("applicationVersion", getAppVersion());
		maps.put("totalMemory", "" + totalMemory());
		maps.put("totalSystem", "" + totalSys());
		maps.put("totalSDCard", "" + totalSD());
		maps.put("freeMemory", "" + availableMemory());
		maps.put("freeSystem", "" + availableSys());
		maps.put("freeSDCard", "" + availableSDCard());
		maps.put("timeZone", timeZone());
		maps.put("startupTime", "" + lastStartUpTime());
		maps.put("activeTime", "" + activeTime());
		maps.put("battery", battery());
		maps.put("brightness", "" + screenBrightness());
		maps.put("wifi", currentWiFi());
		maps.put("networkType", networkType());
		maps.put("cellular", currentCellular());
		if (FingerprintServiceManager.isInitialized()) {
		    maps.put("bsId", FingerprintServiceManager.getOpenUDID());
		}
	    } catch (Exception e) {
		BSLog.e("FeatureCollection Collect Error");
	    }
	} else {
	    BSLog.e("FeatureCollection Input Context is null.");
	}
	return maps;
    }

    /**
     * Same fields as collectText, except cpuNumber goes through FingerprintTool.md5. It also adds
     * the machine numbers, the simulator and root flags, partnerCode and sdkVersion. Both methods
     * are synchronized on this instance, so calls never overlap.
     */
    public synchronized Map<String, String> invokeAll(String partnerCode) {
	Map<String, String> maps = new HashMap<String, String>();

	if (context != null) {
	    try {
		maps.put("cpuNumber", FingerprintTool.md5(cpuNumber()));
		maps.put("cpuABI", cpuABI());
		maps.put("macAddress", macAddress());
		maps.put("bluetoothAddress", bluetoothMacAddress());
		maps.put("IMEI", IMEI());
		maps.put("IMSI", IMSI());
		maps.put("wifiList", wifiList());
		maps.put("basestation", basestation());
		maps.put("nbasestaion", neighborBasestation());
		maps.put("board", board());
		maps.put("brand", brand());
		maps.put("hardware", hardware());
		maps.put("manufacturer", manufacturer());
		maps.put("displayRom", display());
		maps.put("product", product());
		maps.put("resolution", resolution());
		maps.put("version", osVersion());
		maps.put("packageName", getPackageName());
		maps.put("applicationVersion", getAppVersion());
		maps.put("totalMemory", "" + totalMemory());
		maps.put("totalSystem", "" + totalSys());
		maps.put("totalSDCard", "" + totalSD());
		maps.put("freeMemory", "" + availableMemory());
		maps.put("freeSystem", "" + availableSys());
		maps.put("freeSDCard", "" + availableSDCard());
		maps.put("timeZone", timeZone());
		maps.put("startupTime", "" + lastStartUpTime());
		maps.put("activeTime", "" + activeTime());
		maps.put("battery", battery());
		maps.put("brightness", "" + screenBrightness());
		maps.put("machineNumber1", machineNumber1(context));
		maps.put("machineNumber2", machineNumber2(context));
		maps.put("isSimulator", isSimulator());
		maps.put("isRooted", isRooted());
		maps.put("partnerCode", partnerCode);
		maps.put("sdkVersion", sdkVersion());
		maps.put("wifi", currentWiFi());
		maps.put("networkType", networkType());
		maps.put("cellular", currentCellular());
		if (FingerprintServiceManager.isInitialized()) {
		    maps.put("bsId", FingerprintServiceManager.getOpenUDID());
		}
	    } catch (Exception e) {
		BSLog.e("FeatureCollection Collect Error");
	    }
	} else {
	    BSLog.e("FeatureCollection Input Context is null.");
	}
	return maps;
    }
    
    /**
     * The whole encoded string is lowercased, hex escapes and original letters alike. For example
     * "AB:CD" becomes "ab%3acd". On failure the input comes back unchanged, so a null content
     * returns null.
     */
    private String encodeStr(String content) {
	try {
	    return URLEncoder.encode(content, "utf-8").toLowerCase();
	} catch (Exception e) {
	    return content;
	}
    }

    /**
     * Joins at most 99 lines of cpuinfo with no separator. If the text holds a run of sixteen
     * zeros, the result is "". An exception returns the raw, unencoded text read so far.
     */
    private String cpuNumber() {
	String str = "", strCPU = "";
	Process pp = null;
	try {
	    pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
	    InputStreamReader ir = new InputStreamReader(pp.getInputStream(), "utf-8");
	    LineNumberReader input = new LineNumberReader(ir);
	    // i runs 1..99, so the read stops after 99 lines even if more remain.
	    for (int i = 1; i < 100; i++) {
		str = input.readLine();
		if (str != null) {
		    strCPU += str;
		} else {
		    break;
		}
	    }

	    if (strCPU.contains("0000000000000000")) {
		return "";
	    } else {
		return encodeStr(strCPU);
	    }
	} catch (IOException e) {
	    return strCPU;
	} catch (Exception e) {
	    return strCPU;
	} finally {
	    releaseProcess(pp);
	}
    }

    private String cpuABI() {
	return Build.CPU_ABI;
    }

    @TargetApi(21)
    private String[] supportABI() {
	return Build.SUPPORTED_ABIS;
    }

    private String macAddress() {
	String macAddress = "";
	try {
	    // API 22 and up read the address from sysfs. Older releases ask WifiManager, and only with
	    // the Wi-Fi permission.
	    if (Build.VERSION.SDK_INT >= 22) {
		return macAddV6();
	    } else {// 通过WifiManager读取mac地址
		if (context != null) {
		    if (FingerprintValidate.validatePermission(context, BSConstant.PERMISSION_WIFI_MAC)) {
			macAddress = encodeStr(((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
				.getConnectionInfo().getMacAddress());
		    } else {
			BSLog.w("Lacks of necessary permission : " + BSConstant.PERMISSION_WIFI_MAC);
		    }
		    return macAddress;
		} else
		    return "";
	    }
	} catch (Exception e) {
	    BSLog.e("WIFI ADDRESS CATCH EXCEPTION");
	}

	return "";
    }

    /**
     * Both reads are started before either is consumed. wlan0 is preferred and eth0 is the
     * fallback. An IOException gives "". Any other exception reaches the caller's catch.
     */
    private String macAddV6() {
	String mac = "";
	Process pp = null;
	Process process = null;
	try {
	    pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
	    process = Runtime.getRuntime().exec("cat /sys/class/net/eth0/address");

	    InputStreamReader ir = new InputStreamReader(pp.getInputStream(), "utf-8");
	    LineNumberReader input = new LineNumberReader(ir);
	    mac = input.readLine();
	    // Only a 17-character line containing ':' is kept, such as "aa:bb:cc:dd:ee:ff".
	    if (mac == null || !mac.contains(":") || mac.length() != 17) {
		ir = new InputStreamReader(process.getInputStream(), "utf-8");
		input = new LineNumberReader(ir);
		mac = input.readLine();
		if (mac == null || !mac.contains(":") || mac.length() != 17) {
		    mac = "";
		}
	    }
	} catch (IOException e) {
	    mac = "";
	} finally {
	    releaseProcess(pp);
	    releaseProcess(process);
	}
	return encodeStr(mac);
    }

    private static void releaseProcess(Process process) {
	if (process != null) {
	    try {
		process.getInputStream().close();
		process.getErrorStream().close();
		process.getOutputStream().close();
	    } catch (IOException e) {
	    }
	    process.destroy();
	}
    }

    /**
     * Needs both Bluetooth permissions and an adapter that is switched on. Otherwise it returns
     * "".
     */
    private String bluetoothMacAddress() {
	String bluetoothMacAddress = "";
	try {
	    if (FingerprintValidate.validatePermission(context, BSConstant.PERMISSION_BLUETOOTH)
		    && FingerprintValidate.validatePermission(context, BSConstant.PERMISSION_BLUETOOTH_ADMIN)) {
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
		    bluetoothMacAddress = encodeStr(mBluetoothAdapter.getAddress());
		}
	    } else {
		BSLog.w("Lacks of necessary permission : " + BSConstant.PERMISSION_BLUETOOTH + " or "
			+ BSConstant.PERMISSION_BLUETOOTH_ADMIN);
	    }
	} catch (Exception E) {
	    return "";
	}
	return bluetoothMacAddress;
    }

    /**
     * Format: "[ssid,bssid,caps#ssid,bssid,caps]", each field URL-encoded. Returns "" when there
     * is no permission or the scan list is empty. startScan only asks for a new scan, so the
     * results may come from an earlier one.
     */
    private String wifiList() {
	try {
	    if (context != null) {
		if (FingerprintValidate.validatePermission(context, BSConstant.PERMISSION_WIFI_MAC)) {
		    WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		    wm.startScan();
		    List<ScanResult> scanList = wm.getScanResults();
		    if (scanList != null && scanList.size() > 0) {
			int i = 0;
			String tmp = "[";
			for (ScanResult result : scanList) {
			    // The check runs before the append, so up to 21 networks are listed (i = 0..20).
			    if (i > 20) {
				break;
			    }
			    tmp += encodeStr(result.SSID) + "," + encodeStr(result.BSSID) + ","
				    + encodeStr(result.capabilities.replace("[", "").replace("]", "")) + "#";
			    i++;
			}
			// Drops the trailing '#' left by the last entry.
			return tmp.substring(0, tmp.length() - 1) + "]";
		    }
		} else {
		    BSLog.w("Lacks of necessary permission : " + BSConstant.PERMISSION_WIFI_MAC);
		}
	    }
	} catch (Exception E) {
	    BSLog.e("Need Wi-Fi Permission");
	}
	return "";
    }

    /**
     * Returns "" for a null, empty or all-zero id. A 15-character id is returned as is. A 14-digit
     * id gets its check digit added. For a 16-digit id, the first 14 digits are kept and the check
     * digit is recomputed. Any other id is returned unchanged.
     */
    private String IMEI() {
	String imeiNumber = "";
	if (context != null) {
	    try {
		if (FingerprintValidate.validatePermission(context, BSConstant.PERMISSION_PHONE_STATE)) {
		    TelephonyManager loManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		    if (loManager != null) {
			imeiNumber = loManager.getDeviceId();
			if (imeiNumber != null && imeiNumber.length() > 0 && !imeiNumber.equals("") && !imeiNumber.matches("0+")) {
			    if (imeiNumber.length() == 15) {
				return imeiNumber;
			    } else if (imeiNumber.length() == 14 && imeiNumber.matches("[0-9]+")) {
				return imei14(imeiNumber);
			    } else if (imeiNumber.length() == 16 && imeiNumber.matches("[0-9]+")) {
				return imei14(imeiNumber.substring(0, 14));
			    } else {
				return imeiNumber;
			    }
			}
		    }
		} else {
		    BSLog.w("Lacks of necessary permission : " + BSConstant.PERMISSION_PHONE_STATE);
		}
	    } catch (Exception E) {
		return "";
	    }
	}
	return "";
    }

    /**
     * The value from getSubscriberId is stored without checks, so it can be null when no SIM is
     * present.
     */
    private String IMSI() {
	String imsiNumber = "";
	if (context != null) {
	    try {
		if (FingerprintValidate.validatePermission(context, BSConstant.PERMISSION_PHONE_STATE)) {
		    TelephonyManager loManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		    if (loManager != null) {
			imsiNumber = loManager.getSubscriberId();
		    }
		} else {
		    BSLog.w("Lacks of necessary permission : " + BSConstant.PERMISSION_PHONE_STATE);
		}
	    } catch (Exception E) {
		return "";
	    }
	}
	return imsiNumber;
    }

    // CDMA: [MCC,SID,BID,NID], otherwise: [MCC,MNC,CID,LAC]
    private String basestation() {
	try {
	    if (context != null) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telephonyManager.getNetworkOperator();
		int type = telephonyManager.getNetworkType();
		// These are the TelephonyManager CDMA, EVDO_0, EVDO_A and 1xRTT network type values. All
		// others take the GSM branch.
		if (type == 4 || type == 7 || type == 5 || type == 6) {
		    // The first three characters of the operator string are the MCC.
		    if (operator.length() >= 4) {
			int MCC = Integer.parseInt(operator.substring(0, 3));
			CdmaCellLocation cdma = (CdmaCellLocation) telephonyManager.getCellLocation();
			if (cdma != null) {
			    return "[" + MCC + "," + cdma.getSystemId() + "," + cdma.getBaseStationId() + "," + cdma.getNetworkId() + "]";
			}
		    }
		} else {
		    if (operator.length() >= 4) {
			int MCC = Integer.parseInt(operator.substring(0, 3));
			// MNC is whatever follows the MCC, parsed as an int, so a leading zero is lost. For
			// example "12305" gives MCC 123 and MNC 5.
			int MNC = Integer.parseInt(operator.substring(3));
			GsmCellLocation gsm = (GsmCellLocation) telephonyManager.getCellLocation();
			if (gsm != null) {
			    return "[" + MCC + "," + MNC + "," + gsm.getCid() + "," + gsm.getLac() + "]";
			}

		    }
		}
	    }
	} catch (Exception e) {
	    BSLog.e("Need Location Permission");
	}

	return "";
    }

    /**
     * Format: "[lac,cid,rssi#lac,cid,rssi]". With no neighbouring cells the result is "", not
     * "[]".
     */
    private String neighborBasestation() {

	try {
	    if (context != null) {
		TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String nbast = "";
		List<NeighboringCellInfo> cells = mTelephonyManager.getNeighboringCellInfo();
		nbast += "[";
		if (cells != null && cells.size() > 0) {
		    for (NeighboringCellInfo cell : cells) {
			nbast += cell.getLac() + "," + cell.getCid() + "," + cell.getRssi() + "#";
		    }
		    return nbast.substring(0, nbast.length() - 1) + "]";
		}
	    }
	} catch (Exception e) {
	    BSLog.e("Need Location Permission");
	}

	return "";
    }

    private String board() {
	return Build.BOARD;
    }

    private String bootloader() {
	return Build.BOOTLOADER;
    }

    private String brand() {
	return Build.BRAND;
    }

    private String hardware() {
	return Build.HARDWARE;
    }

    private String manufacturer() {
	return Build.MANUFACTURER;
    }

    private String display() {
	return Build.DISPLAY;
    }

    private String product() {
	return Build.PRODUCT;
    }

    private String osVersion() {
	return Build.VERSION.RELEASE;
    }

    private String getPackageName() {
	return context != null ? context.getPackageName() : "";
    }

    private String getAppVersion() {
	if (context != null) {
	    try {
		PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		if (pi.versionName != null) {
		    return pi.versionName;
		}
	    } catch (Exception E) {
		return "";
	    }
	}
	return "";
    }

    /**
     * Available RAM in bytes, as reported by ActivityManager.
     */
    private long availableMemory() {
	long availmem = 0;
	try {
	    if (this.context != null) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		availmem = mi.availMem;
	    }
	} catch (Exception e) {
	    BSLog.e("Available Memory Collect Error");
	}
	return availmem;
    }

    /**
     * Result is in KiB. For example, 1000 free blocks of 4096 bytes give 4000.
     */
    private long availableSDCard() {
	try {
	    String state = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.endsWith(state)) {
		File sdcardDir = Environment.getExternalStorageDirectory();
		StatFs sf = new StatFs(sdcardDir.getPath());
		long blockSize = sf.getBlockSize();
		long availCount = sf.getAvailableBlocks();
		return availCount * blockSize / 1024;
	    }
	} catch (Exception e) {
	    BSLog.e("Available SD Card Collect Error");
	}
	return 0;
    }

    /**
     * Free space on the system partition in KiB, computed the same way as availableSDCard.
     */
    private long availableSys() {

	try {
	    File root = Environment.getRootDirectory();
	    StatFs sf = new StatFs(root.getPath());
	    long blockSize = sf.getBlockSize();
	    long availCount = sf.getAvailableBlocks();
	    return availCount * blockSize / 1024;
	} catch (Exception e) {
	    BSLog.e("Available System Collect Error");
	    return 0;
	}
    }

    /**
     * Reads the first line of meminfo, e.g. "MemTotal:  2048000 kB", and returns the second
     * whitespace-separated field in kB. A non-numeric field throws NumberFormatException, which
     * this catch does not handle.
     */
    private long totalMemory() {
	String path = "/proc/meminfo";
	String content = null;
	BufferedReader br = null;
	try {
	    br = new BufferedReader(new FileReader(path), 8192);
	    content = br.readLine();

	    String[] array = content.split("\\s+");
	    int result = Long.valueOf(array[1]).intValue();
	    br.close();
	    return result;
	} catch (IOException e) {
	    BSLog.e("TOTAL Memory Collect Error");
	}
	return 0;
    }

    /**
     * Unlike the other storage sizes, this returns bytes, not KiB. sdCardInfo[1] is computed but
     * never returned.
     */
    private long totalSD() {
	long[] sdCardInfo = new long[2];
	try {
	    String state = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.equals(state)) {
		File sdcardDir = Environment.getExternalStorageDirectory();
		StatFs sf = new StatFs(sdcardDir.getPath());
		long bSize = sf.getBlockSize();
		long bCount = sf.getBlockCount();
		long availBlocks = sf.getAvailableBlocks();

		sdCardInfo[0] = bSize * bCount;// 总大小
		sdCardInfo[1] = bSize * availBlocks;// 可用大小
		return sdCardInfo[0];
	    }
	} catch (Exception e) {
	    BSLog.e("TOTAL SD Card Collect Error");
	}
	return 0;
    }

    /**
     * Total size of the system partition in KiB.
     */
    private long totalSys() {

	try {
	    File root = Environment.getRootDirectory();
	    StatFs sf = new StatFs(root.getPath());
	    long blockSize = sf.getBlockSize();
	    long blockCount = sf.getBlockCount();
	    return blockSize * blockCount / 1024;
	} catch (Exception e) {
	    BSLog.e("TOTAL System Collect Error");
	}

	return 0;
    }

    /**
     * Format: "[short standard-time name,zone id]", e.g. "[PST,America/Los_Angeles]". Daylight
     * time is ignored in the name.
     */
    private String timeZone() {
	try {
	    TimeZone tz = TimeZone.getDefault();
	    return "[" + tz.getDisplayName(false, TimeZone.SHORT) + "," + tz.getID() + "]";
	} catch (Exception e) {
	    BSLog.e("Timezone Collect Error");
	}
	return "[]";
    }

    /**
     * Returns 0 when the setting is absent, so 0 also means "unknown".
     */
    private int screenBrightness() {
	try {

	    if (context != null) {
		ContentResolver localContentResolver = context.getContentResolver();
		int brightness = 0;
		try {
		    brightness = Settings.System.getInt(localContentResolver, "screen_brightness");
		} catch (Settings.SettingNotFoundException e) {
		    return 0;
		}
		return brightness;
	    }
	} catch (Exception e) {
	    BSLog.e("Screen Brightness Collect Error");
	}
	return 0;
    }

    /**
     * Wall-clock time minus time since boot gives the boot moment in epoch ms. For example, now =
     * 1,000,000 and elapsed = 400,000 give 600,000.
     */
    private long lastStartUpTime() {
	try {
	    return System.currentTimeMillis() - SystemClock.elapsedRealtime();
	} catch (Exception e) {
	    BSLog.e("LastStartUpTime Collect Error");
	}
	return 0;
    }

    /**
     * Time since boot, not counting deep sleep, unlike the elapsedRealtime used above.
     */
    private long activeTime() {
	try {
	    return SystemClock.uptimeMillis();
	} catch (Exception e) {
	    BSLog.e("Available Interval Time Collect Error");
	}
	return 0;
    }

    /**
     * MD5 of the first five contact phone rows in provider order. With zero rows it hashes an
     * empty string. Returns "" without the contacts permission.
     */
    private String contactsHash() {
	try {
	    if (context != null) {
		if (FingerprintValidate.validatePermission(context, BSConstant.PERMISSION_CONTACTS)) {
		    ContentResolver resolver = context.getContentResolver();
		    Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
		    String phoneString = "";
		    int MAX = 5;
		    int count = 0;
		    if (phoneCursor != null) {
			while (phoneCursor.moveToNext()) {
			    if (count >= MAX) {
				break;
			    }
			    String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
			    String phoneName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
			    Long contactId = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);
			    Long photoId = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);
			    phoneString = phoneString + "phone(number:" + phoneNumber + ",name:" + phoneName + ",contactID:" + contactId + ",photoID:" + photoId
				    + ")";
			    count++;
			}
			phoneCursor.close();
			return FingerprintTool.md5(phoneString);
		    }
		} else {
		    BSLog.w("Lacks of necessary permission : " + BSConstant.PERMISSION_CONTACTS);
		}
	    }
	} catch (Exception e) {
	    BSLog.e("CONTACT HASH CATCH EXCEPTION");
	}
	return "";
    }

    private String musicHash() {
	try {
	    if (context != null) {
		// Sorted by DATE_ADDED ascending, so the hash covers the five oldest tracks.
		Cursor cursor = context.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, MUSIC_PROJECTION, null, null, Media.DATE_ADDED);
		if (cursor != null) {
		    int maxCount = 5;
		    int count = 0;
		    StringBuilder sb = new StringBuilder();
		    while (cursor.moveToNext()) {
			if (count >= maxCount) {
			    cursor.close();
			    break;
			}
			int indexDisplayName = cursor.getColumnIndex(Media.DISPLAY_NAME);
			int indexAlbum = cursor.getColumnIndex(Media.ALBUM);
			int indexMusicId = cursor.getColumnIndex(Media._ID);
			int indexDuration = cursor.getColumnIndex(Media.DURATION);
			int indexSize = cursor.getColumnIndex(Media.SIZE);
			int indexArtist = cursor.getColumnIndex(Media.ARTIST);
			int indexData = cursor.getColumnIndex(Media.DATA);
			int indexDateAdded = cursor.getColumnIndex(Media.DATE_ADDED);

			String strDisplayName = cursor.getString(indexDisplayName);
			String strAlbum = cursor.getString(indexAlbum);
			long strMusicId = cursor.getLong(indexMusicId);
			int strDuration = cursor.getInt(indexDuration);
			long strSize = cursor.getLong(indexSize);
			String strArtist = cursor.getString(indexArtist);
			String strData = cursor.getString(indexData);
			String strDateAdded = cursor.getString(indexDateAdded);

			sb.append(strDisplayName + ",");
			sb.append(strAlbum + ",");
			sb.append(strMusicId + ",");
			sb.append(strDuration + ",");
			sb.append(strSize + ",");
			sb.append(strArtist + ",");
			sb.append(strData + ",");
			sb.append(strDateAdded + ",");

			count++;
		    }
		    cursor.close();
		    return FingerprintTool.md5(sb.toString());
		}
	    }
	} catch (Exception e) {
	    BSLog.e("MUSIC HASH CATCH EXCEPTION");
	}

	return "";
    }

    private String photoHash() {
	try {
	    if (context != null) {
		// Sorted by DATE_ADDED ascending, so the hash covers the five oldest images. Each row ends
		// with ",#".
		Cursor cursor = context.getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI, PHOTO_PROJECTION, null, null, Images.Media.DATE_ADDED);
		if(cursor != null) {
		    int count = 0;
		    int maxCount = 5;
		    StringBuilder sb = new StringBuilder();
		    while(cursor.moveToNext() && count < maxCount) {
			count++;
			int indexDataData = cursor.getColumnIndex(Images.Media.DATA);
			int indexSize = cursor.getColumnIndex(Images.Media.SIZE);
			int indexOrientation = cursor.getColumnIndex(Images.Media.ORIENTATION);
			int indexWidth = cursor.getColumnIndex(Images.Media.WIDTH);
			int indexHeight = cursor.getColumnIndex(Images.Media.HEIGHT);
			int indexDateAdded = cursor.getColumnIndex(Images.Media.DATE_ADDED);
			int indexLatitude = cursor.getColumnIndex(Images.Media.LATITUDE);
			int indexLongitude = cursor.getColumnIndex(Images.Media.LONGITUDE);

			String strData = cursor.getString(indexDataData);
			long strSize = cursor.getLong(indexSize);
			String strOrientation = cursor.getString(indexOrientation);
			long strWidth = cursor.getLong(indexWidth);
			long strHeight = cursor.getLong(indexHeight);
			String strDateAdded = cursor.getString(indexDateAdded);
			double strLatitude = cursor.getDouble(indexLatitude);
			double strLongitude = cursor.getDouble(indexLongitude);

			sb.append(strData + ",");
			sb.append(strSize + ",");
			sb.append(strOrientation + ",");
			sb.append(strWidth + ",");
			sb.append(strHeight + ",");
			sb.append(strDateAdded + ",");
			sb.append(strLatitude + ",");
			sb.append(strLongitude + ",");

			sb.append("#");
		    }
		    cursor.close();
		    return FingerprintTool.md5(sb.toString());
		}
	    }
	} catch (Exception e) {
	    BSLog.e("PHOTO HASH CATCH EXCEPTION");
	}
	return "";
    }

    /**
     * Format: "[type,name,version,vendor,range,minDelay,power,resolution#...]". The i > 5 check
     * allows up to six sensors.
     */
    private String sensorList() {
	try {
	    if (context != null) {
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager == null)
		    return "";
		List<Sensor> listSensor = sensorManager.getSensorList(Sensor.TYPE_ALL);
		StringBuilder buffer = new StringBuilder();
		buffer.append("[");
		if (listSensor != null && listSensor.size() > 0) {
		    int i = 0;
		    for (Sensor sensor : listSensor) {
			if (i > 5) {
			    break;
			}
			buffer.append(encodeStr("" + sensor.getType()) + ",");
			buffer.append(encodeStr(sensor.getName()) + ",");
			buffer.append(encodeStr("" + sensor.getVersion()) + ",");
			buffer.append(encodeStr(sensor.getVendor()) + ",");
			buffer.append(encodeStr("" + sensor.getMaximumRange()) + ",");
			buffer.append(encodeStr("" + sensor.getMinDelay()) + ",");
			buffer.append(encodeStr("" + sensor.getPower()) + ",");
			buffer.append(encodeStr("" + sensor.getResolution()));
			buffer.append("#");
			i++;
		    }
		    // Drops the trailing '#'. The check above means at least one entry exists.
		    return buffer.toString().substring(0, buffer.length() - 1) + "]";
		}
	    }
	} catch (Exception e) {
	    BSLog.e("Need sensor permission");
	}
	return "";
    }

    private String battery() {
	try {
	    if (context != null) {
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// Passing a null receiver returns the last sticky battery broadcast without registering
		// anything.
		Intent batteryChangeIntent = context.registerReceiver(null, intentFilter);
		if (batteryChangeIntent != null) {
		    // Format: "[status,level]". A missing extra shows as 0.
		    return "[" + batteryChangeIntent.getIntExtra(BatteryManager.EXTRA_STATUS, 0) + ","
			    + batteryChangeIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) + "]";
		} else {
		    BSLog.w("battery status get failed");
		}
	    }
	} catch (Exception e) {
	    BSLog.e("Battery Collect Error");
	}
	return "";
    }

    private String resolution() {
	try {
	    if (context != null) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Format: "[density,widthPx,heightPx,scaledDensity,xdpi,ydpi]".
		return "[" + dm.density + "," + dm.widthPixels + "," + dm.heightPixels + "," + dm.scaledDensity + "," + dm.xdpi + "," + dm.ydpi + "]";
	    }
	} catch (Exception e) {
	    BSLog.e("Resolution Collect Error");
	}
	return "";
    }

    private String isSimulator() {
	try {
	    if (context != null) {
		if (new EnvValidate(context).isSimulator()) {
		    return "1";
		} else {
		    return "0";
		}
	    }
	} catch (Exception e) {
	    BSLog.e("Simulator Collect Error");
	}
	return "0";
    }

    private String isRooted() {
	try {
	    if (context != null) {
		if (new EnvValidate(context).isRooted()) {
		    return "1";
		} else {
		    return "0";
		}
	    }
	} catch (Exception e) {
	    BSLog.e("isRoot Collect Error");
	}
	return "0";
    }

    @SuppressLint("HardwareIds")
    private String currentWiFi() {
	try {
	    if (context != null) {
		if (FingerprintValidate.validatePermission(context, BSConstant.PERMISSION_WIFI_MAC)) {
		    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		    if (wifiManager == null)
			return "";
		    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		    String MacAddress = wifiInfo.getBSSID();
		    // SSID and BSSID are inserted without encodeStr, unlike wifiList.
		    return "[" + wifiInfo.getSSID() + "," + MacAddress + "]";
		} else {
		    BSLog.w("Lacks of necessary permission :" + BSConstant.PERMISSION_WIFI_MAC);
		}
	    }
	} catch (Exception e) {
	    BSLog.e("Wi-Fi Collect Error");
	}
	return "";
    }

    private String networkType() {
	try {
	    if (context != null) {
		if (FingerprintValidate.validatePermission(context, BSConstant.PERMISSION_NETWORK)) {
		    ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    if (connectivity == null)
			return "";
		    NetworkInfo info = connectivity.getActiveNetworkInfo();
		    if (info != null && info.isConnected()) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			    return "WiFi";
			} else {
			    // Any connected network that is not Wi-Fi is reported as mobile. With no active
			    // connection the result is "".
			    return "Mobile Network";
			}
		    }
		} else {
		    BSLog.w("Lacks of necessary permission : " + BSConstant.PERMISSION_NETWORK);
		}
	    }
	} catch (Exception e) {
	    BSLog.e("NetworkType Collect Error");
	}
	return "";
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, whatever the
     * interface type.
     */
    private String currentCellular() {
	try {
	    for (Enumeration<NetworkInterface> mEnumeration = NetworkInterface.getNetworkInterfaces(); mEnumeration.hasMoreElements();) {
		NetworkInterface intf = mEnumeration.nextElement();
		for (Enumeration<InetAddress> mAddress = intf.getInetAddresses(); mAddress.hasMoreElements();) {
		    InetAddress inetAddress = mAddress.nextElement();
		    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
			return inetAddress.getHostAddress();
		    }
		}
	    }
	} catch (Exception e) {
	    BSLog.w("Cellular Collect Error");
	}
	return "";
    }

    // 计算imei的最后一位
    private static String imei14(String code) {
	if (code.length() == 14) {
	    char[] c = code.toCharArray();
	    int a = 0, b = 0;
	    for (int j = 0; j < c.length; j++) {
		// j is advanced twice per pass, so this depends on an even length, which the length check
		// guarantees.
		a += Integer.parseInt(String.valueOf(c[j++]));
		int t = Integer.parseInt(String.valueOf(c[j])) * 2;
		if (t >= 10) {
		    t = t - 9;
		}
		b += t;
	    }
	    b = (a + b) % 10;
	    // Adding an int to a String appends the digit as text, so a sum ending in 0 appends "0".
	    return code + (b == 0 ? b : 10 - b);
	}
	return "";
    }

    private String machineNumber1(Context context) {
	try {
	    return new EnvValidate(context).isSimulatorDetail();
	} catch (Exception e) {
	    BSLog.e("Machine Number1 Error");
	    // The fallback here has six characters, while machineNumber2's has three.
	    return "000000";
	}

    }

    private String machineNumber2(Context context) {

	try {
	    return new EnvValidate(context).isRootedDetail();
	} catch (Exception e) {
	    BSLog.e("Machine Number2 Error");
	}
	return "000";
    }

    private String sdkVersion() {
	return FeatureCollection.SDK_VERSION;
    }

}
