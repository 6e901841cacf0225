/*
 * Holds an immutable description of a downloadable module: its version, checksum, name and update
 * URL. It can be built from JSON or from a Parcel and written back to either. The JSON form is
 * what the cache stores. The Parcel form lets instances travel as Intent extras in change
 * broadcasts.
 */
package com.quanora.kepler.download;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Modules implements Parcelable {

    private static final String LAST_VERSION_KEY = "lastVersion";
    private static final String MD5_KEY = "md5";
    private static final String MODULES_NAME_KEY = "modulesName";
    private static final String UPDATE_URL_KEY = "updateUrl";

    private final String lastVersion;
    private final String md5;
    private final String modulesName;
    private final String updateUrl;

    public final String getLastVersion() {
        return lastVersion;
    }

    public final String getMd5() {
        return md5;
    }

    public final String getModulesName() {
        return modulesName;
    }

    public final String getUpdateUrl() {
        return updateUrl;
    }

    /**
     * Fields must be read in the same order writeToParcel writes them, or values land in the wrong
     * fields.
     */
    protected Modules(Parcel in) {
        lastVersion = in.readString();
        md5 = in.readString();
        modulesName = in.readString();
        updateUrl = in.readString();
    }

    /**
     * Returns null instead of a partial object if any put fails. Callers check for that null
     * before they store anything.
     */
    final JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(LAST_VERSION_KEY, lastVersion);
            jsonObject.put(MD5_KEY, md5);
            jsonObject.put(MODULES_NAME_KEY, modulesName);
            jsonObject.put(UPDATE_URL_KEY, updateUrl);
        } catch (JSONException e) {
            jsonObject = null;
        }
        return jsonObject;
    }


    /**
     * optString with a null fallback leaves absent keys as null fields rather than empty strings.
     */
    public Modules(JSONObject jsonObject) {
        lastVersion = jsonObject.optString(LAST_VERSION_KEY, null);
        md5 = jsonObject.optString(MD5_KEY, null);
        modulesName = jsonObject.optString(MODULES_NAME_KEY, null);
        updateUrl = jsonObject.optString(UPDATE_URL_KEY, null);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lastVersion);
        dest.writeString(md5);
        dest.writeString(modulesName);
        dest.writeString(updateUrl);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<Modules> CREATOR = new Creator<Modules>() {
        @Override
        public final Modules createFromParcel(Parcel in) {
            return new Modules(in);
        }

        @Override
        public final Modules[] newArray(int size) {
            return new Modules[size];
        }
    };
}
