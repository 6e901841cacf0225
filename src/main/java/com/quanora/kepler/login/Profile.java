/*
 * Holds a signed-in user's profile as plain string fields, filled either from a JSON object or
 * from a Parcel and written back out to a Parcel or, partly, to JSON. The Parcel constructor and
 * writeToParcel must move the fields in one identical order, since Parcel strings carry no names.
 * The static helpers hold no state themselves; they read and replace the current profile through
 * ProfileManager's shared instance, and fetchProfileForCurrentAccessToken clears it when
 * AccessToken reports no current token.
 */
package com.quanora.kepler.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanora.kepler.token.AccessToken;

import org.json.JSONException;
import org.json.JSONObject;

public final class Profile implements Parcelable {
    private String Id;
    private String account;
    private String accountId;
    private String changepwdFlag;
    private String channel_code;
    private String city;
    private String cityName;
    private String custId;
    private String custName;
    private String identityType;
    private String iloanCustID;
    private String isNew;
    private String isYZTUser;
    private String loginStatus;
    private String machineId;
    private String mobile;
    private String msgCnt;
    private String paCustomerId;
    private String paEntityId;
    private String paPayToken;
    private String platform;
    private String source;
    private String sysDate;
    private String token;
    private String xbCustID;
    /**
     * Android calls this to rebuild a Profile from a Parcel through the protected constructor;
     * newArray returns an array of the requested size whose slots are all null.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        public final Profile createFromParcel(Parcel src) {
            return new Profile(src);
        }

        public final Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    /**
     * Reads from ProfileManager's shared instance, so every caller sees the same current profile
     * that setCurrentProfile last stored.
     */
    public static Profile getCurrentProfile() {
        return ProfileManager.getInstance().getCurrentProfile();
    }

    public static void setCurrentProfile(Profile profile) {
        ProfileManager.getInstance().setCurrentProfile(profile);
    }

    /**
     * Acts only when AccessToken has no current token, then clears the stored profile by setting
     * it to null; with a token present the stored profile is left as it was.
     */
    public static void fetchProfileForCurrentAccessToken() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null) {
            setCurrentProfile(null);
        }
    }

    /**
     * Every key is read with a null fallback, so a key missing from the JSON leaves its field null
     * instead of throwing; for example a JSON object holding only accountId yields a profile whose
     * other 24 fields are null.
     */
    Profile(JSONObject jsonObject) {
        this.accountId = jsonObject.optString("accountId", null);
        this.loginStatus = jsonObject.optString("loginStatus", null);
        this.cityName = jsonObject.optString("cityName", null);
        this.msgCnt = jsonObject.optString("msgCnt", null);
        this.paCustomerId = jsonObject.optString("paCustomerId", null);
        this.channel_code = jsonObject.optString("channel_code", null);
        this.xbCustID = jsonObject.optString("xbCustID", null);
        this.city = jsonObject.optString("city", null);
        this.sysDate = jsonObject.optString("sysDate", null);
        this.token = jsonObject.optString("token", null);
        this.custId = jsonObject.optString("custId", null);
        this.isYZTUser = jsonObject.optString("isYZTUser", null);
        this.platform = jsonObject.optString("platform", null);
        this.identityType = jsonObject.optString("identityType", null);
        this.changepwdFlag = jsonObject.optString("changepwdFlag", null);
        this.isNew = jsonObject.optString("isNew", null);
        this.machineId = jsonObject.optString("machineId", null);
        this.iloanCustID = jsonObject.optString("iloanCustID", null);
        this.source = jsonObject.optString("source", null);
        this.paPayToken = jsonObject.optString("paPayToken", null);
        this.account = jsonObject.optString("account", null);
        this.Id = jsonObject.optString("Id", null);
        this.custName = jsonObject.optString("custName", null);
        this.paEntityId = jsonObject.optString("paEntityId", null);
        this.mobile = jsonObject.optString("mobile", null);
    }

    /**
     * Reads the 25 strings in exactly the order writeToParcel writes them; moving or adding a
     * field on only one side would shift every later value into the wrong field.
     */
    protected Profile(Parcel in) {
        this.accountId = in.readString();
        this.loginStatus = in.readString();
        this.cityName = in.readString();
        this.msgCnt = in.readString();
        this.paCustomerId = in.readString();
        this.channel_code = in.readString();
        this.xbCustID = in.readString();
        this.city = in.readString();
        this.sysDate = in.readString();
        this.token = in.readString();
        this.custId = in.readString();
        this.isYZTUser = in.readString();
        this.platform = in.readString();
        this.identityType = in.readString();
        this.changepwdFlag = in.readString();
        this.isNew = in.readString();
        this.machineId = in.readString();
        this.iloanCustID = in.readString();
        this.source = in.readString();
        this.paPayToken = in.readString();
        this.account = in.readString();
        this.Id = in.readString();
        this.custName = in.readString();
        this.paEntityId = in.readString();
        this.mobile = in.readString();
    }

    /**
     * Only accountId and loginStatus are written, and JSONObject.put with a null value removes the
     * key, so a null field is absent here and reads back as null through the JSON constructor,
     * while the other fields are lost on that round trip.
     */
    final JSONObject toJSONObject() {
        try {
            JSONObject ret = new JSONObject();
            ret.put("accountId", this.accountId);
            ret.put("loginStatus", this.loginStatus);
            return ret;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Zero tells the Parcelable contract that the written contents hold no file descriptors or
     * other special objects.
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * Parcel.writeString accepts null and readString returns it as null, so null fields survive
     * the trip; the order here is the one the Parcel constructor depends on.
     */
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountId);
        dest.writeString(this.loginStatus);
        dest.writeString(this.cityName);
        dest.writeString(this.msgCnt);
        dest.writeString(this.paCustomerId);
        dest.writeString(this.channel_code);
        dest.writeString(this.xbCustID);
        dest.writeString(this.city);
        dest.writeString(this.sysDate);
        dest.writeString(this.token);
        dest.writeString(this.custId);
        dest.writeString(this.isYZTUser);
        dest.writeString(this.platform);
        dest.writeString(this.identityType);
        dest.writeString(this.changepwdFlag);
        dest.writeString(this.isNew);
        dest.writeString(this.machineId);
        dest.writeString(this.iloanCustID);
        dest.writeString(this.source);
        dest.writeString(this.paPayToken);
        dest.writeString(this.account);
        dest.writeString(this.Id);
        dest.writeString(this.custName);
        dest.writeString(this.paEntityId);
        dest.writeString(this.mobile);
    }
}
