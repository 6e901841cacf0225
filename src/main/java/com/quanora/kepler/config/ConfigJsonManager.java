/*
 * Fetches JSON config files, choosing the production or test server through KeplerConfigMgr and
 * building URLs from a version number, a channel and a file name. All fetches go through
 * interceptAndCacheConfigStream. It looks in a file LRU cache under a key that includes a time
 * bucket, and only on a miss or an unparsable entry does it run a PAS request with executeAndWait
 * and write the result back. The channel resolved from the channel file is only returned;
 * setConfigChannel must be called before per-channel URLs are built. A single shared instance is
 * created lazily.
 */
package com.quanora.kepler.config;

import android.content.Context;

import com.quanora.kepler.KeplerSdk;
import com.quanora.kepler.internal.FileLruCache;
import com.quanora.kepler.internal.Utility;
import com.quanora.kepler.manager.KeplerConfigMgr;
import com.quanora.kepler.network.PAResponse;
import com.quanora.kepler.network.PAS;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigJsonManager {
    private static final String CONFIG_JSON_CACHE = "configjson";
    private static final String PATH_FORMAT = "%s?t=%d";
    // 默认更新周期为60分钟
    public static final long PRD_JSON_UPDATE_INTERVAL = 1000*60*60;
    // 测试环境默认更新周期为1毫秒
    public static final long STG_JSON_UPDATE_INTERVAL = 1;
    public static final String CHANNEL_CONFIG_PATH = "/%d/channel.json"; // 渠道配置路径
    /**
     * Example: version 400, channel "default" and file "config.json" give
     * "/400/default/config/config.json".
     */
    public static final String CONFIG_PATH = "/%d/%s/config/%s"; // 具体配置路径

    /***************************以下内容与插件加载相关***************************/

    // 配置服务器的路径，根据环境区分
    public static final String[] CONFIG_BASE_URL_GROUP = {
            System.getProperty("kepler.config.url", "https://config.example/manager/prd/paem/keplerStrategy"),
            System.getProperty("kepler.config.url.test", "https://test1-config.example:10143/manager/stg/paem/kepler")
    };

    // 原始版本
    public static final String ORIGINAL_VERSION = "0000";
    // common路径
    public static final String COMMON_JSON = "common.json";
    // 默认渠道
    public static final String CONFIG_CHANNEL_DEFAULT = "default";
    // 配置渠道
    private String configChannel;
    // native模块所需的插件
    public static final String[] ILOAN_PLUGINS = {"iloan.json"};
    // o2o模块所需的插件
    public static final String[] OLOAN_PLUGINS = {"oloan.json"};

    // 配置路径中的版本号，默认是400
    private static int KEPLER_VERSION_PATH = 400;

    public static String ILOAN_HOME_MODULE_ID = "kepleribt";
    public static String OLOAN_HOME_MODULE_ID = "kepler_o2o";

    // H5及Kepler模块所需资源列表，资源配置地址  "/json/":版本号/配置文件名称.json"
    public static String[] ILOAN_RESOURCES = {
            "/json/300/kepleribt.json",
            "/json/300/kepler_common.json"
    };

    public static String[] OLOAN_RESOURCES = {
            "/json/300/kepler_o2o.json"
    };


    // 插件配置的Cache列表
    private FileLruCache configJsonCache;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile ConfigJsonManager sInstance;

    static final String TAG = ConfigJsonManager.class.getSimpleName();

    private ConfigJsonManager() {
        configJsonCache = new FileLruCache(CONFIG_JSON_CACHE, new FileLruCache.Limits());
    }

    public static ConfigJsonManager getInstance() {
        if (sInstance == null) {
            synchronized (ConfigJsonManager.class) {
                if (sInstance == null) {
                    sInstance = new ConfigJsonManager();
                }
            }
        }
        return sInstance;
    }

    public void setConfigChannel(String channel) {
        this.configChannel = channel;
    }

    public String getConfigJsonUrl() {
        return getConfigJsonUrlByFileName("config.json");
    }

    public String getConfigJsonUrlByFileName(String fileName) {
        // If setConfigChannel was never called, String.format writes "null" into the channel
        // segment.
        return getConfigAuthority() + String.format(Locale.getDefault(),
                CONFIG_PATH, KEPLER_VERSION_PATH, this.configChannel, fileName);
    }

    public String getResourceConfigUrlByFileName(String fileName) {
        return getConfigAuthority() + fileName;
    }

    /**
     * 获取渠道配置路径
     */
    public String getChannelConfigUrl() {
        // Always version 400, independent of KEPLER_VERSION_PATH.
        return getConfigAuthority() + String.format(Locale.getDefault(), CHANNEL_CONFIG_PATH, 400);
    }

    /**
     * 根据运行环境获取配置校验域名
     */
    public String getConfigAuthority() {
        // Index 0 is production, index 1 the test server; both can be overridden by the
        // kepler.config.url system properties.
        if (KeplerConfigMgr.getInstance().isPrdEnv()) {
            return CONFIG_BASE_URL_GROUP[0];
        }
        return CONFIG_BASE_URL_GROUP[1];
    }

    /**
     * 获取本地缓存时间
     */
    public long getConfigUpdateInterval() {
        if (KeplerConfigMgr.getInstance().isPrdEnv()) {
            return PRD_JSON_UPDATE_INTERVAL;
        }
        return STG_JSON_UPDATE_INTERVAL;
    }

    /**
     * 下载渠道配置参数
     */
    public String interceptAndCacheChannelConfigStream(Context context) {
        String channel = CONFIG_CHANNEL_DEFAULT;
        // The package name is checked before the application id. With no match, or after a network
        // failure that yields an empty object, "default" is returned.
        JSONObject jsonObject = interceptAndCacheConfigStream(getChannelConfigUrl());

        try {
            // 先判断当前应用包名
            if (jsonObject.has(context.getApplicationContext().getPackageName())) {
                channel = jsonObject.getString(context.getApplicationContext().getPackageName());
            }
            // 再判断当前渠道
            else if (jsonObject.has(KeplerSdk.getApplicationId())) {
                channel = jsonObject.getString(KeplerSdk.getApplicationId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * 根据文件名下载服务器配置参数
     */
    public JSONObject getConfigJSONObject(String fileName) {
        JSONObject jsonObject = interceptAndCacheConfigStream(getConfigJsonUrlByFileName(fileName));
        // Null when the response has no "data" object, including after a network failure.
        return jsonObject.optJSONObject("data");
    }

    /**
     * 获取本地缓存内容
     */
    public JSONObject getResourceConfigJSONObject(String fileName) {
        return interceptAndCacheConfigStream(getResourceConfigUrlByFileName(fileName));
    }

    /**
     * 下载配置文件并保存到本地，此方法内部已经做过判断，即使未更新，也会从本地获取返回给上层
     */
    public JSONObject interceptAndCacheConfigStream(String path) {
        JSONObject resultConfig = null;
        String temp = null;
        InputStream cachedStream = null;
        OutputStream cacheStream = null;
        // The key is the path plus the time bucket; in production, at 7,200,000 ms it ends "?t=2"
        // and stays so until 10,800,000 ms.
        String cacheFileKey = String.format(Locale.getDefault(), PATH_FORMAT, path,
                (System.currentTimeMillis() / getConfigUpdateInterval()));

        try {
            cachedStream = configJsonCache.get(cacheFileKey);
            if (cachedStream != null) {
                temp = Utility.readStreamToString(cachedStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Utility.closeQuietly(cachedStream);
        }

        // An empty or unparsable cached entry falls through to the network instead of failing.
        if (!Utility.isNullOrEmpty(temp)) {
            try {
                return new JSONObject(temp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 尝试从网络获取配置文件
        PAResponse paResponse = PAS.newGetForJSONObjectRequest(null, cacheFileKey, null, null).executeAndWait();
        // Failures are not cached and return an empty object, so the next call tries the network
        // again.
        if (paResponse == null || paResponse.getError() != null) {
            return new JSONObject();
        }
        resultConfig = paResponse.getJSONObject();
        try {
            // Written under the same bucketed key, so it is reused only until the bucket changes;
            // a failed write still returns the downloaded config.
            cacheStream = configJsonCache.openPutStream(cacheFileKey);
            // 将内容写入文件
            cacheStream.write(resultConfig.toString().getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Utility.closeQuietly(cacheStream);
        }
        return resultConfig;
    }
}
