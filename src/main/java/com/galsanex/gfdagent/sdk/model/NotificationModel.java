package com.galsanex.gfdagent.sdk.model;

import org.json.JSONObject;

/**
 * 公告：图片、标题、点击打开的页面
 */
public class NotificationModel {

    public String destinationAndroidClass;
    public String url;
    public String title;
    public String image;

    public NotificationModel(JSONObject json) {
        destinationAndroidClass = json.optString("destinationAndroidClass");
        url = json.optString("url");
        title = json.optString("title");
        image = json.optString("image");
    }
}
