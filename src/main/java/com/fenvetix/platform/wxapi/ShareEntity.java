package com.fenvetix.platform.wxapi;

import android.content.Context;

/**
 * One entry of the share sheet: its label and icon.
 */
public class ShareEntity {
    public String title;
    public int icon;

    public ShareEntity() {
    }

    public ShareEntity(Context context) {
    }
}
