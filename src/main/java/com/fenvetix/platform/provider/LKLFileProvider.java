/*
 * Builds content URIs for app files through a FileProvider and reports whether the device runs
 * Android 7.0 or later.
 */
package com.fenvetix.platform.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class LKLFileProvider extends FileProvider {

    public static Uri getFileUri(Context context, File file) {
        // For package "a.b" the authority becomes "a.b.fileprovider", which must match the
        // authority declared for this provider.
        String authority = context.getPackageName() + ".fileprovider";
        return getUriForFile(context, authority, file);
    }

    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
