/*
 * Empty no-op hooks for download progress; subclasses in this package override only the steps they
 * need.
 */
package com.fenvetix.platform.bundle;

import java.io.File;

public class DownloadRequest$Callback {

    void onStart(BundleEntity bundleEntity) {

    }

    void onSuccess(File file, BundleEntity bundleEntity) {

    }

    void onFailure(BundleEntity bundleEntity) {

    }

    void onFinish(BundleEntity bundleEntity) {

    }
}
