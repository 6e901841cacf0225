/*
 * Carries a push message's title, content, link, type and extra field between Android components
 * as a Parcelable. writeToParcel and CREATOR must write and read the fields in the same order.
 */
package com.fenvetix.cloudbox.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMsgInfo implements Parcelable {

    /**
     * 标题
     */
    String title;
    /**
     * 内容
     */
    String content;
    /**
     * 链接
     */
    String url;
    /**
     * 消息类型
     */
    int msgType;
    /**
     * 附加字段
     */
    String extra;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final int getMsgType() {
        return msgType;
    }

    public final void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public final String getExtra() {
        return extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }


    /**
     * Rebuilds an instance by reading title, content, url, msgType and extra in the order
     * writeToParcel wrote them. Any other order would put values into the wrong fields or misread
     * the int.
     */
    public static final Creator<PushMsgInfo> CREATOR = new Creator<PushMsgInfo>() {
        @Override
        public PushMsgInfo createFromParcel(Parcel source) {
            PushMsgInfo msgInfo = new PushMsgInfo();
            msgInfo.title = source.readString();
            msgInfo.content = source.readString();
            msgInfo.url = source.readString();
            msgInfo.msgType = source.readInt();
            msgInfo.extra = source.readString();
            return msgInfo;
        }

        // Parcelable needs this to create typed arrays.
        @Override
        public PushMsgInfo[] newArray(int size) {
            return new PushMsgInfo[size];
        }

    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * This order is the wire format, so a new field must be appended both here and in
     * createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeInt(this.msgType);
        dest.writeString(this.extra);
    }
}
