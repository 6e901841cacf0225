package com.fenvetix.platform.common;

import com.fenvetix.foundation.util.AppUtil;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.request.CommonRequestFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Error events of the web layer, uploaded to uploadEventList.do.
 */
public class EventTraceManager {

    private static volatile EventTraceManager instance;

    public static EventTraceManager getInstance() {
        if (instance == null) {
            synchronized (EventTraceManager.class) {
                if (instance == null) {
                    instance = new EventTraceManager();
                }
            }
        }
        return instance;
    }

    private EventTraceManager() {
    }

    public JSONObject createEvent(String code, String msg, String module, long time, String level) {
        JSONObject event = new JSONObject();
        try {
            event.put("Code", code);
            event.put("Msg", msg);
            event.put("Module", module);
            event.put("Time", time);
            event.put("Level", level);
            event.put("Mobile", ApplicationEx.getInstance().getSession().getUser().getMobile());
            event.put("AppVersion", AppUtil.getVersionName(ApplicationEx.getInstance()));
            event.put("Platform", "android");
        } catch (Exception ignored) {
        }
        return event;
    }

    public void report(JSONArray events) {
        if (events == null || events.length() == 0) {
            return;
        }
        CommonRequestFactory.createEventListRequest(events)
                .setCallback(new LKLCallbackHandler().withoutToast())
                .send();
    }
}
