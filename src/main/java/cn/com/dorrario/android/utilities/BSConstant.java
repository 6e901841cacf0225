package cn.com.dorrario.android.utilities;

/**
 * SDK运行时参数与所需权限名
 */
public class BSConstant {
    public static String PARTNER_CODE = "";
    public static String SECRET_KEY = "";
    /** 指纹服务地址，可用系统属性 frms.url 设置 */
    public static String URL = System.getProperty("frms.url", "");
    /** 早于此时间的本地指纹视为旧版本 */
    public static long destDeadLine = 0L;

    public static final String PERMISSION_WIFI_MAC = "android.permission.ACCESS_WIFI_STATE";
    public static final String PERMISSION_BLUETOOTH = "android.permission.BLUETOOTH";
    public static final String PERMISSION_BLUETOOTH_ADMIN = "android.permission.BLUETOOTH_ADMIN";
    public static final String PERMISSION_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String PERMISSION_CONTACTS = "android.permission.READ_CONTACTS";
    public static final String PERMISSION_NETWORK = "android.permission.ACCESS_NETWORK_STATE";
}
