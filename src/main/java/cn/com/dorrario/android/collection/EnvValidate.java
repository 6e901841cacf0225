/*
 * Inspects the device for signs of an emulator, of root access and of one specific package being
 * installed or running. Each private check looks at Build fields, fixed file paths, the phone line
 * number, the package manager or the running task list. The public methods either OR the checks
 * into a boolean, catching exceptions as false, or report each check as one '0'/'1' character in a
 * fixed order.
 */
package cn.com.dorrario.android.collection;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import cn.com.dorrario.android.utilities.BSLog;

import java.io.File;
import java.util.List;

public class EnvValidate {


    private static final int EXTRA_COUNT = 100 + 1;
    private static final int MAX_COUNT = 898;

    private static final String packageName = "com.cyjh.mobileanjian";

    private String[] known_numbers = { "15555215554", "15555215556", "15555215558", "15555215560", "15555215562",
            "15555215564", "15555215566", "15555215568", "15555215570", "15555215572", "15555215574", "15555215576",
            "15555215578", "15555215580", "15555215582", "15555215584", };// 已知模拟器的手机号码

    private String[] known_files = { "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props",
                                     };// 已知的模拟器存在的文件

    private Context context;

    public EnvValidate(Context context) {
        this.context = context;
    }


    /**
     * The six characters are, in order, the results of checks 0, 2, 3, 4, 5 and 6; a device whose
     * only hit is an x86 ABI yields "000001". Any exception from a check, such as the phone-number
     * lookup, collapses the whole result to "000000".
     */
    public String isSimulatorDetail() {
        try {
            String rule = "";

            if( isEmulator0(context)) {
                rule += "1";
            } else {
                rule += "0";
            }
            if( isEmulator2() ) {
                rule += "1";
            } else {
                rule += "0";
            }
            if( isEmulator3(context) ) {
                rule += "1";
            } else {
                rule += "0";
            }
            if( isEmulator4() ) {
                rule += "1";
            } else {
                rule += "0";
            }
            if( isEmulator5() ) {
                rule += "1";
            } else {
                rule += "0";
            }
            if( isEmulator6() ) {
                rule += "1";
            } else {
                rule += "0";
            }


            return rule;
        } catch (Exception e) {
            BSLog.e("EnvValidate Machine Number1");
            return "000000";
        }
    }

    /**
     * First character is the su binary check, second the Superuser.apk check; an exception yields
     * "00".
     */
    public  String  isRootedDetail( ){

        try {
            String rule = "";

            if( isRooted0( ) ) {
                rule += "1";
            } else {
                rule += "0";
            }
            if( isRooted1( ) ) {
                rule += "1";
            } else {
                rule += "0";
            }


            return rule;
        } catch (Exception e) {
            BSLog.e("EnvValidate Machine Number2");
            return "00";
        }

    }




    
    /**
     * Checks short-circuit, so a hit in an earlier check returns true before later checks,
     * including the phone-number one, can throw.
     */
    public boolean isSimulator() {
        try {  
            if(isEmulator0(context) ||
                    isEmulator2() ||
                    isEmulator3(context) ||
                    isEmulator4() ||
                    isEmulator5() ||
                    isEmulator6()
                    ) {
                return true;
            }

            return false;
        } catch (Exception e) {
            return false;
        }

    }
    
    public boolean isRooted() {

        try {

            if(isRooted0() || isRooted1()) {
                return true;
            }

            return false;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Result is the string "true" or "false"; unlike the other public methods there is no catch
     * here, so an exception from the installed-package listing reaches the caller.
     */
    public String isRunningOrInstallHarmful() {
        if(isRunningAnjian0( context) ||
                isInstallAnjian0( context ) ||
                isInstallAnjian1 ( context ) ) {

            return "true";
        }

        return "false";
    }


    /**
     * True if an su binary exists at either of the two usual system paths.
     */
    private boolean isRooted0() {

        File file = new File("/system/bin/su");
        if (file.exists()) {
            return true;
        }

        file = new File("/system/xbin/su");
        if (file.exists()) {
            return true;
        }

        return false;
    }

    private boolean isRooted1() {

        File file = new File("/system/app/Superuser.apk");
        if (file.exists()) {
            return true;
        }

        return false;
    }


    /**
     * Any exception from the lookup leaves packageInfo null and counts as not installed.
     */
    private boolean isInstallAnjian0(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName,0);
        }catch (Exception e){
            // 未安装时抛出异常，按未安装处理
        }

        if(packageInfo == null){
            return false;
        }
        else{
            return true;
        }
    }


    /**
     * Scans every installed package and matches the name case-insensitively, unlike the exact
     * lookup above.
     */
    private boolean isInstallAnjian1(Context context) {
        List<PackageInfo> pakageinfos = context.getPackageManager().getInstalledPackages(0);
        for(int i = 0;i < pakageinfos.size();i++){
            PackageInfo pak = pakageinfos.get(i);
            if(pak.packageName.equalsIgnoreCase(packageName)){
                return true;
            }
        }

        return false;
    }




    /**
     * Looks at up to 100 running tasks and matches the package against both the top and the base
     * activity; any failure, including a null activity, counts as not running.
     */
    private boolean isRunningAnjian0(Context context) {
        try {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(100);
            int size = rti.size();
            for (int i = 0; i < size; i++) {
                if (rti.get(i).topActivity.getPackageName().equals(packageName) || rti.get(i).baseActivity.getPackageName().equals(packageName)) {
                    return true;
                }
            }
        }catch(Exception e){
            // 查询失败时按未运行处理
        }

        return false;
    }



    // 1. 根据Build.MODEL判断
    private boolean isEmulator0(Context context) {
        try{
            boolean b = android.os.Build.MODEL.equals("sdk")||android.os.Build.MODEL.equals("google_sdk");
            return b;
        }catch (Exception e){
            BSLog.w("Build model check failed");
            return false;
        }

    }

    // 2. 根据模拟器特有的文件判断 如：/dev/qemu_pipe
    private boolean isEmulator2() {
        File ip = new File("/dev/qemu_pipe");

        if (ip.exists() ) {
            return true;
        }

        return false;
    }

    //3. 手机号码基本上都为为：155552.....
    private boolean isEmulator3(Context context) {

        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // getLine1Number can return null, and equalsIgnoreCase(null) is false, so a missing number
        // never matches.
        String pnum = tm.getLine1Number();

        for(String number : known_numbers) {
            if (number.equalsIgnoreCase(pnum)) {
                return true;
            }
        }

        return false;
    }

    // 4. 判断是否是模拟器的常用信息       缺点：对高仿的没办法…………..

    private boolean isEmulator4() {
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String model = Build.MODEL;
        String board = Build.BOARD;
        String product = Build.PRODUCT;
        String hardware = Build.HARDWARE;

        // Exact, case-sensitive matches against the stock values of several Build fields.
        if ("generic".equals(brand)
                || "generic".equals(device)
                || "sdk".equals(model)
                || "sdk".equals(product)
                || "goldfish".equals(hardware)) {

            return true;
        }

        // These three fields are lower-cased first, so any capitalisation of the value matches.
        if( board.toLowerCase().equals("nox")
                || product.toLowerCase().equals("nox")
                || device.toLowerCase().equals("nox"))
            return true;

        return false;
    }


    // 5. 根据已知的qemu相关文件是否存在判断
    private boolean isEmulator5() {
        int count = 0;
        for (int i = 0; i < known_files.length; i++) {
            String file_name = known_files[i];
            File qemu_file = new File(file_name);
            if (qemu_file.exists()) {
                count++;
            }
            // Because count is checked inside the loop, the first existing file returns true; this
            // is the same as testing whether any listed file exists.
            if(count == 1){
                return true;
            }
        }
        return false;
    }

    // 6. 是否存在x86架构等
    private boolean isEmulator6() {
        // Substring match, so any ABI string containing x86, such as x86_64, counts.
        return Build.CPU_ABI.contains("x86") || Build.CPU_ABI.contains("i386");
    }

    // 7. 未实现，始终返回false
    private boolean isEmulator1() {
        return false;
    }
}
