package com.dramenex.loansdk.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUriUtil {

    /**
     * 相机输出文件的Uri：7.0及以上通过FileProvider（authority为 包名.loansdk.fileprovider），以下用file://
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".loansdk.fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
