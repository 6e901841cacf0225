/*
 * Reads device attributes: build properties, CPU and memory data from /proc, network and Bluetooth
 * addresses, telephony IDs, storage size, app version, Wi-Fi SSID, sensor count and battery state,
 * plus a group of emulator checks. Many getters fall back to BSConstant.DEFAULT or zero when a
 * read fails, but not all; getIMEI, for example, can return null. Apart from two static lookup
 * arrays used by the emulator checks, the singleton keeps no state.
 */
package cn.com.dorrario.android.function;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import cn.com.dorrario.android.udid.OpenUDID_manager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;

public class FingerPrintCollection {

    public static FingerPrintCollection getInstance() {

        return SingletonHolder.instance;
    }

    /**
     * Runs "cat /proc/cpuinfo" and joins its lines with no separator; an IOException returns
     * DEFAULT. The finally block destroys the process on every path.
     */
    public String getCpuNum() {

        String cpuInfo = "";
        Process process = null;

        try {
            process = Runtime.getRuntime().exec("cat /proc/cpuinfo");

            InputStreamReader ir = new InputStreamReader(
                    process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // i runs from 1 to 99, so at most 99 lines are read.
            for (int i = 1; i < 100; i++) {
                String line = input.readLine();
                if (line == null) {
                    break;
                }
				cpuInfo += line;
            }
        } catch (IOException ex) {
			return BSConstant.DEFAULT;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
		// Only colons and spaces are removed, so "processor\t: 0" becomes "processor\t0" and tabs
		// remain.
		String s = cpuInfo.replace(":", "").replace(" ", "");
		return s;
    }

    /**
     * Returns null when the context or TelephonyManager is null or the device reports no ID. It
     * returns DEFAULT only when the call throws, such as a SecurityException without phone-state
     * permission.
     */
    public String getIMEI(Context context) {
        TelephonyManager tm = null;
        String imei = null;

        if (context != null) {
            try {
                tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    imei = tm.getDeviceId();
                }

            } catch (Exception e) {
				return BSConstant.DEFAULT;
            }
        }

        return imei;
    }
    public String getMacAdd(Context context) {
        // From API 22 (LOLLIPOP_MR1) up, the address is read from sysfs rather than WifiManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return getMacAddV6();
        } else {
            WifiManager wifi= (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            return info.getMacAddress();
        }

    }

    /**
     * Starts both cat processes up front, reads wlan0 and falls back to eth0. An address counts
     * only if it contains ':' and is exactly 17 characters, the length of "aa:bb:cc:dd:ee:ff";
     * otherwise DEFAULT is returned.
     */
    public String getMacAddV6() {
        String res="";
        Process exec1 = null;
        Process exec2 = null;
        try {
            exec1 = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            exec2 = Runtime.getRuntime().exec("cat /sys/class/net/eth0/address");

            InputStreamReader ir = new InputStreamReader(exec1.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            res = input.readLine();
            // The null check comes first so contains and length are never called on null.
            if (res==null || !res.contains(":") || res.length()!=17){
                InputStreamReader ir1 = new InputStreamReader(exec2.getInputStream());
                LineNumberReader input1 = new LineNumberReader(ir1);
                res = input1.readLine();

                if ( res==null || !res.contains(":") || res.length()!=17){
                    return BSConstant.DEFAULT;
                }

            }
        } catch (IOException ex) {
            return BSConstant.DEFAULT;
        } finally {
            if (exec1 != null) {
                exec1.destroy();
            }
            if (exec2 != null) {
                exec2.destroy();
            }
        }

        return res;

    }

    public String getOpenUDID(Context context) {
        // sync must run before getOpenUDID so the ID is loaded for this context.
        OpenUDID_manager.sync(context);
        String udid = OpenUDID_manager.getOpenUDID();
        return udid;
    }

    public String getResolution(Context context) {

        DisplayMetrics dermetrics = context.getResources().getDisplayMetrics();
        // Uses DisplayMetrics.toString, the platform's whole description string, not just width
        // and height.
        String resolution = dermetrics.toString();
        return resolution;
    }

    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getBluetooth() {
        // Same text as BSConstant.DEFAULT. It is returned when there is no adapter, the adapter is
        // off, or the call throws.
        String Mac = "0000000000000000";
        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
                    .getDefaultAdapter();

            if (mBluetoothAdapter != null) {
                if (!mBluetoothAdapter.isEnabled()) {
                    return Mac;
                } else {
                    Mac = mBluetoothAdapter.getAddress();
                }

            }
        } catch (Exception ex) {

        }

        return Mac;
    }

    public String getBoard() {
        return Build.BOARD;
    }

    public String getBootloader() {
        return Build.BOOTLOADER;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getABI() {
        // Joins both ABI strings with no separator.
        return Build.CPU_ABI + Build.CPU_ABI2;
    }

    public String getHardware() {
        return Build.HARDWARE;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getDisplay() {
        return Build.DISPLAY;
    }

    public String getProduct() {
        return Build.PRODUCT;
    }

    /**
     * Parses the first line of /proc/meminfo. "MemTotal: 2048000 kB" splits on whitespace into
     * "MemTotal:", "2048000", "kB", giving 2048000 (in kB). An IOException gives 0.
     * Integer.valueOf needs the value to fit in an int.
     */
    public long getTotalMemory() {
        long size = 0;
        String str1 = "/proc/meminfo";// 系统内存信息文件
        String str2;

        try {
            FileReader fr = new FileReader(str1);
            BufferedReader localBufferedReader = new BufferedReader(fr, 8192);
            str2 = localBufferedReader.readLine();// 读取meminfo第一行，系统内存大小

            String[] arrayOfString = str2.split("\\s+");
            size = Integer.valueOf(arrayOfString[1]).intValue();
            localBufferedReader.close();

        } catch (IOException e) {
        }
        return size;
    }

    /**
     * Returns the total external storage size in bytes when the medium is mounted, and 0 when it
     * is not or on any exception. Only index 0, the total, is returned.
     */
    public long getSDCardMemory() {
        // 获得sdcard上 总空间

        // 获得sdcard上 可用空间
        long[] sdCardInfo = new long[2];
        try {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File sdcardDir = Environment.getExternalStorageDirectory();// 取得sdcard文件路径

                StatFs sf = new StatFs(sdcardDir.getPath());

                long bSize = sf.getBlockSize();
                long bCount = sf.getBlockCount();
                long availBlocks = sf.getAvailableBlocks();

                // Computed in long, so 4096 × 1,000,000 blocks gives 4,096,000,000 bytes without
                // int overflow.
                sdCardInfo[0] = bSize * bCount;// 总大小
                sdCardInfo[1] = bSize * availBlocks;// 可用大小

            }
        } catch (Exception e) {

        }

        return sdCardInfo[0];
    }

    public String getPackageName(Context mContext) {

        return mContext.getPackageName();
    }

    /**
     * DEFAULT when package info or its version name is missing or empty, or when the lookup
     * throws.
     */
    public String getAppVerion(Context mContext) {

        String verionName = BSConstant.DEFAULT;
        try {
            PackageInfo packageInfo = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0);
            if (packageInfo == null
                    || packageInfo.versionName == null
                    || packageInfo.versionName.length() <= 0
                    ) {


            } else {
                verionName = packageInfo.versionName;

            }
        } catch (Exception e) {

        }
        return verionName;
    }

    /**
     * Returns the SSID only when Wi-Fi is enabled and a non-empty SSID is reported, else DEFAULT.
     * The platform may return the SSID wrapped in double quotes.
     */
    public String getWifiInfo(Context mContext) {

        String rst = BSConstant.DEFAULT;
        WifiManager wifiManager = (WifiManager) mContext
                .getSystemService(Context.WIFI_SERVICE);
        try {

            if (wifiManager != null) {
                if (wifiManager.isWifiEnabled()) {

                    WifiInfo info = wifiManager.getConnectionInfo();
                    if (info != null && info.getSSID() != null
                            && info.getSSID().length() > 0) {
                        rst = info.getSSID();

                    }
                }
            }

        } catch (Exception e) {

        }
        return rst;
    }

    /*=====Emulator Detected Code ======= */

    private static String[] known_numbers = { "15555215554", "15555215556",
            "15555215558", "15555215560", "15555215562", "15555215564",
            "15555215566", "15555215568", "15555215570", "15555215572",
            "15555215574", "15555215576", "15555215578", "15555215580",
            "15555215582", "15555215584" };

    /**
     * Paths whose presence isEmulator5 treats as a sign of an emulator.
     */
    private static String[] known_files = { "/system/lib/libc_malloc_debug_qemu.so" ,
            "/sys/qemu_trace" ,
            "/system/bin/qemu-props" };

    /**
     * Combined with &&, so an emulator is reported only when all six checks agree, and evaluation
     * stops at the first false.
     */
    boolean isEmulator(Context context) {
        return   isEmulator0(context) && isEmulator1() && isEmulator2()
                && isEmulator3(context) && isEmulator4(context)
                && isEmulator5();
    }

    /**
     * True for an all-zero device ID or model "sdk"/"google_sdk"; any exception, such as a missing
     * permission, gives false.
     */
    private boolean isEmulator0( Context mContext ){
        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            if (deviceId != null && deviceId.equals("000000000000000")) {
                return true;
            }

            return Build.MODEL.equals("sdk")||Build.MODEL.equals("google_sdk");
        }catch (Exception e){
            return false;
        }

    }


    /**
     * Reads system property ro.kernel.qemu through reflection on SystemProperties.get; only the
     * value "1" counts, and any reflection failure gives false.
     */
    private boolean isEmulator1() {
        try {
            Class<?> aClass = Class.forName("android.os.SystemProperties");
            Method mGet = aClass.getDeclaredMethod("get", String.class);
            mGet.setAccessible(true);

            String value = (String) mGet.invoke( null, "ro.kernel.qemu");
            return ( "1".equals( value ) );

        } catch (Exception e) {

            return false;
        }

    }

    private boolean isEmulator2() {
        File qemu_pipe = new File("/dev/qemu_pipe");
        if (qemu_pipe.exists()) {
            return true;
        }
        return false;
    }

    /**
     * A null line number never matches, because equalsIgnoreCase(null) is false. Nothing is caught
     * here, so an exception from the telephony call reaches isEmulator's caller.
     */
    private boolean isEmulator3(Context context) {
        TelephonyManager manager = ( TelephonyManager ) context.getSystemService(Context.TELEPHONY_SERVICE);
        String line1Number = manager.getLine1Number();
        for (String number : known_numbers) {
            if ( number.equalsIgnoreCase(line1Number) ) {
                return true;
            }
        }
        return false;
    }


    private boolean isEmulator4(Context context) {
        String board = Build.BOARD;
        String bootloader = Build.BOOTLOADER;
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String hardware = Build.HARDWARE;
        String model = Build.MODEL;
        String product = Build.PRODUCT;


        // Any single generic build value is enough to return true.
        if ("unknown".equals(board) || "unknown".equals(bootloader) || "generic".equals(brand)
                || "generic".equals(device) || "sdk".equals(model) || "sdk".equals(product)||"goldfish".equals(hardware)) {
            return true;
        }


        return false;
    }

    private boolean isEmulator5() {
        // True as soon as any listed file exists.
        for (int i = 0; i < known_files.length; i++) {

            String known_file = known_files[i];

            File file = new File(known_file);
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }

    public int sensorCount(Context context){
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Stays -1 only if getSensorList returns null.
        int sensorCount = -1;

        List<Sensor> deviceSensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        if (deviceSensors != null) {
            sensorCount = deviceSensors.size();
        }
        return sensorCount;
    }

    /**
     * Holder class for lazy, thread-safe creation of the singleton.
     */
    private static class SingletonHolder {
        private static final FingerPrintCollection instance = new FingerPrintCollection();
    }

    /**
     * 衍生数据
     */
    public static String checkBatteryStatus(Context context){
       // Registering a null receiver returns the last sticky battery broadcast without subscribing
       // to updates.
       Intent intent= context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int statusBattery=intent.getIntExtra(BatteryManager.EXTRA_STATUS,0);
        int level=intent.getIntExtra(BatteryManager.EXTRA_LEVEL,0);
        // Status 0 means the status extra was absent. Level 100 is mapped to 99 in both branches,
        // so level 85 gives "085". Otherwise status 2 at level 100 gives the int 2*100+99 = 299
        // before the random suffix is appended as text.
        if (statusBattery==0) {
            return "0" + (level == 100 ? level - 1 : level);
        }else{
            return statusBattery*100+(level==100?level-1:level)+generateData();
        }
    }

    private static String generateData(){
        Random r=new Random();
        // Hashes a random number from 1 to 20 with encode (16 characters) and drops the first 3,
        // leaving 13, so the result varies between calls for the same battery state.
        return BSConstant.encode((r.nextInt(20) + 1)+"").substring( 3 );
    }
}
