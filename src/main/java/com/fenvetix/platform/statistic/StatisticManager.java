/*
 * Sends analytics events to both AVAnalytics and MobclickAgent, adding the user's mobile, the
 * channel and a description looked up in a config JSON. getInstance lazily loads that config from
 * the bundle config's "config" object. The static tracking methods only read it, so every
 * description is empty until getInstance has succeeded once. The page helpers map a class name to
 * a page id and send it as a pageTrace event.
 */
package com.fenvetix.platform.statistic;

import com.avos.avoscloud.AVAnalytics;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.bundle.BundleConfigManager;
import com.fenvetix.platform.common.ApplicationEx;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StatisticManager {
    public static String EVENT_APP_ACTIVATE = "appActivate";
    public static String EVENT_APP_LAUNCH = "appLaunch";
    public static String EVENT_PAGE_TRACE = "pageTrace";
    public static String EVENT_USER_LOGIN = "userLogin";

    private static StatisticManager instance;
    private static JSONObject config;
    /**
     * Page ids keyed by activity class name; trackActivityPage tracks only class names present in
     * this map.
     */
    private static Map<String, String> pageIdMap = new HashMap<String, String>();

    /**
     * Maps a screen name to a page id; for example "HomeFragment" is sent with the label "Home-1".
     */
    public static Map<String, String> fragmentIdMap = new HashMap<String, String>() {
        {
            put("SettingFragment", "Setting-1");
            put("HomeFragment", "Home-1");
            put("Share", "Share");
            put("Sharesuccess", "Share success");
            put("Sharefail", "Share fail");
        }
    };

    public static synchronized StatisticManager getInstance() {
        if (instance == null) instance = new StatisticManager();
        // If loading throws, config stays null and the next call tries again.
        if (config == null) {
            try {
                config = BundleConfigManager.getInstance().getBundleConfig().optJSONObject("config");
            } catch (Exception e) {
                e.getMessage();
                LogUtil.logError();
            }
        }
        return instance;
    }

    public static void trackEvent(String id, String itemId, String itemPosition, String mobile) {
        trackEventWithExtras(id, itemId, itemPosition, mobile, null);
    }

    /**
     * Writes into the caller's map, overwriting any label, origin, mobile or channelID already
     * there, but keeps a caller-supplied desc. The desc lookup key is itemId, or id when itemId is
     * empty. For example, traceEvent("payClick") sends the id "eventTrace" with desc set to
     * config.optString("payClick", "").
     */
    public static void trackEventWithExtras(String id, String itemId, String itemPosition, String mobile, Map<String, String> dataMap) {
        if (dataMap == null) {
            dataMap = new HashMap<String, String>();
        }
        dataMap.put("label", itemId);
        dataMap.put("origin", itemPosition);
        dataMap.put("mobile", mobile);
        dataMap.put("channelID", ApplicationEx.getInstance().getChannel());
        // label already holds the original itemId, so an empty itemId leaves label empty; only the
        // desc lookup falls back to id.
        if (StringUtil.isEmpty(itemId)) {
            itemId = id;
        }
        if (!dataMap.containsKey("desc")) {
            dataMap.put("desc", config == null ? "" : config.optString(itemId, ""));
        }
        AVAnalytics.onEvent(ApplicationEx.getInstance(), id, dataMap);
        MobclickAgent.onEventValue(ApplicationEx.getInstance(), id, dataMap, 121);
    }


    public static void trackActivityPage(String activityClassName, String mobile) {
        if (pageIdMap.containsKey(activityClassName)) {
            trackEvent(EVENT_PAGE_TRACE, pageIdMap.get(activityClassName), "", mobile);
            new StringBuilder("ClassName=").append(activityClassName).append("   ___ID=").append(pageIdMap.get(activityClassName));
            LogUtil.logTagged("err");
        }
    }

    public static void trackFragmentPage(String activityClassName) {
        if (fragmentIdMap.containsKey(activityClassName)) {
            User user = ApplicationEx.getInstance().getSession().getUser();
            // A missing user gives an empty mobile instead of failing.
            String mobile = user != null ? user.getMobile() : "";
            trackEvent(EVENT_PAGE_TRACE, fragmentIdMap.get(activityClassName), "", mobile);
            new StringBuilder("ClassName=").append(activityClassName).append("   ___ID=").append(fragmentIdMap.get(activityClassName));
            LogUtil.logTagged("err");
        }
    }


    /**
     * 用户行为数据上报
     */
    public static void traceEvent(String id) {
        traceEventWithExtras(id, new HashMap<String, String>());
    }


    /**
     * Exceptions from session access or from either SDK are logged and not rethrown to the caller.
     */
    public static void traceEventWithExtras(String eventId, HashMap<String, String> dataMap) {
        try {
            User user = ApplicationEx.getInstance().getSession().getUser();
            trackEventWithExtras("eventTrace", eventId, "", user != null ? user.getMobile() : "", dataMap);
        } catch (Exception e) {
            e.getMessage();
            LogUtil.logError();
        }
    }
}
