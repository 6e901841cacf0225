/*
 * Collects request settings in package-visible fields, which the SimplePermissionsRequest
 * constructor copies; instances come only from SimplePermissionsRequest.builder().
 */
package com.fenvetix.platform.permissions;

public class SimplePermissionsRequest$Builder {
    CharSequence rationale;
    /**
     * The button labels default to confirm and cancel text and have no setter here.
     */
    CharSequence positiveButton = "确定";
    CharSequence negativeButton = "取消";
    int requestCode;
    String[] perms;
    SimplePermissionsRequest$Callback callback;

    SimplePermissionsRequest$Builder() {
    }

    public final SimplePermissionsRequest$Builder setRationale(CharSequence rationale) {
        this.rationale = rationale;
        return this;
    }

    public final SimplePermissionsRequest$Builder useDefaultRequestCode() {
        requestCode = 102;
        return this;
    }

    public final SimplePermissionsRequest$Builder setPerms(String[] perms) {
        this.perms = perms;
        return this;
    }

    public final SimplePermissionsRequest$Builder setCallback(SimplePermissionsRequest$Callback callback) {
        this.callback = callback;
        return this;
    }

    public final SimplePermissionsRequest build() {
        if (perms == null) {
            throw new IllegalArgumentException("'perms' can not be null.");
        }
        // requestCode stays 0 until useDefaultRequestCode sets it to 102, so build throws unless
        // that method was called; perms must be non-null but may be empty.
        if (requestCode <= 0) {
            throw new IllegalArgumentException("'requestCode' must be > 0.");
        }
        return new SimplePermissionsRequest(this);
    }
}
