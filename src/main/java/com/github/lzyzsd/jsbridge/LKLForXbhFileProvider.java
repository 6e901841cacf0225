package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class LKLForXbhFileProvider extends FileProvider {

    /**
     * 通过FileProvider获取文件的Uri
     */
    public static Uri getUri(Context context,File file ){
        // The authority must match a provider declared in the manifest and the file must lie under
        // its configured paths, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context.getApplicationContext(), "com.github.lzyzsd.jsbridge.lklforxbhfileprovider", file);
    }
}
