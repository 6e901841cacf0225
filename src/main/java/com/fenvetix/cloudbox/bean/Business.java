/*
 * Wraps one business entry parsed from JSON and builds the path of its icon file under the package
 * root directory.
 */
package com.fenvetix.cloudbox.bean;

import com.fenvetix.platform.common.PackageFileManager;

import org.json.JSONObject;

/**
 * 业务
 *
 */
public class Business {
    /**
     * Resolved for each instance at construction, so it reflects the root path at the moment the
     * object is made.
     */
    final String iconDirectory = buildIconDirectory();
    String name;
    String icon;
    String businessId;
    JSONObject parameter;
    String attr;
    String describe;

    public Business(JSONObject jsonObject) {
        this.name = jsonObject.optString("name");
        this.icon = jsonObject.optString("icon");
        this.businessId = jsonObject.optString("id");
        this.parameter = jsonObject.optJSONObject("parameter");
        this.attr = jsonObject.optString("attr");
        // The other string fields become empty strings when their key is missing, but describe
        // stays null when its key is absent.
        if (jsonObject.has("describe")) {
            describe = jsonObject.optString("describe");
        }
    }


    public final String getDescribe() {
        return describe;
    }

    public final JSONObject getParameter() {
        return this.parameter;
    }

    public final String getName() {
        return this.name;
    }

    public final String getBusinessId() {
        return this.businessId;
    }

    public final String getIconPath() {

        // With icon "pay" this gives the root path followed by
        // "/business/drawable-xxhdpi/pay.png".
        return iconDirectory + this.icon + ".png";
    }

    private static String buildIconDirectory() {
        String rootDir = PackageFileManager.getInstance().getRootPath();
        return rootDir + "/business/drawable-xxhdpi/";
    }

}
