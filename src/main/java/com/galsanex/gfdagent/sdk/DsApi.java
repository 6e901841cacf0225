package com.galsanex.gfdagent.sdk;

import android.net.Uri;

import com.galsanex.treefinancetools.StringUtils;

/**
 * GFD接口与H5页面地址。服务器地址可用系统属性覆盖：
 * gfd.api.host / gfd.h5.host（生产），gfd.api.host.test / gfd.h5.host.test（测试）
 */
public class DsApi {

    private static final String API_HOST_PRODUCTION = System.getProperty("gfd.api.host", "https://api.gfd.example");
    private static final String H5_HOST_PRODUCTION = System.getProperty("gfd.h5.host", "https://h5.gfd.example");
    private static final String API_HOST_TEST = System.getProperty("gfd.api.host.test", "https://test-api.gfd.example");
    private static final String H5_HOST_TEST = System.getProperty("gfd.h5.host.test", "https://test-h5.gfd.example");

    // 页面
    public static final String LOGIN_PAGE = "login";
    public static final String REGISTER_PAGE = "register";
    public static final String PAGE_APPLY = "apply";
    public static final String PAGE_MINE = "mine";
    public static final String PAGE_CHEATS = "cheats";
    public static final String PAGE_NEWS = "news";
    public static final String FAQ_PAGE = "faq";
    public static final String REGISTER_PROTOCOL_PAGE = "protocol/register";

    /** 接口地址，%s 为接口路径，如 "/app/enc/aes" */
    public static String API_BASE_URL;
    /** 业务接口地址，%s 为接口路径 */
    public static String API_URL_FORMAT;
    /** 根地址，%s 为路径，如 "/oss/authorise" */
    public static String BASE_URL_FORMAT;
    /** 登录/注册页：先填页面，再填模式("0"登录/"1"注册)和手机号 */
    public static String H5_BASE_URL;
    /** H5页面，%s 为页面 */
    public static String H5_URL_FORMAT;
    /** 静态页面(常见问题、协议)，%s 为页面 */
    public static String PAGE_URL_FORMAT;

    static {
        setProductionEnvironment();
    }

    public static void setTestEnvironment() {
        setHosts(API_HOST_TEST, H5_HOST_TEST);
    }

    public static void setProductionEnvironment() {
        setHosts(API_HOST_PRODUCTION, H5_HOST_PRODUCTION);
    }

    private static void setHosts(String apiHost, String h5Host) {
        BASE_URL_FORMAT = apiHost + "%s";
        API_BASE_URL = apiHost + "/api%s";
        API_URL_FORMAT = apiHost + "/api/v1%s";
        H5_BASE_URL = h5Host + "/#/%s?mode=%%s&mobile=%%s";
        H5_URL_FORMAT = h5Host + "/#/%s";
        PAGE_URL_FORMAT = h5Host + "/page/%s.html";
    }

    /** 追加登录信息与公共参数 */
    public static String buildUrl(String url) {
        return buildUrl(url, true);
    }

    /**
     * 追加公共参数(appId, platform, sdkVersion, channel)，withLogin 时再追加 token、userId；
     * 已有的参数不重复追加
     */
    public static String buildUrl(String url, boolean withLogin) {
        if (StringUtils.isTrimBlank(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        appendIfAbsent(uri, builder, "appId", GFDAgent.getAppId());
        appendIfAbsent(uri, builder, "platform", "android");
        appendIfAbsent(uri, builder, "sdkVersion", GFDAgent.SDK_VERSION);
        appendIfAbsent(uri, builder, "channel", GFDAgent.CHANNEL_CODE);
        if (withLogin && GFDAgent.getInstance().getLoginUserInfo() != null) {
            appendIfAbsent(uri, builder, "token", GFDAgent.getInstance().getLoginUserInfo().getToken());
            appendIfAbsent(uri, builder, "userId", GFDAgent.getInstance().getLoginUserInfo().getUserId());
        }
        return builder.build().toString();
    }

    /** 登录/注册H5页：只追加公共参数 */
    public static String buildH5Url(String url) {
        return buildUrl(url, false);
    }

    private static void appendIfAbsent(Uri uri, Uri.Builder builder, String key, String value) {
        if (StringUtils.isTrimBlank(value) || uri.isOpaque() || uri.getQueryParameter(key) != null) {
            return;
        }
        builder.appendQueryParameter(key, value);
    }
}
