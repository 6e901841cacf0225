/*
 * Deferred task that CameraPlugin runs once its permissions are granted.
 */
package com.fenvetix.platform.cordovaplugin;

interface CameraPlugin$Callback {
    public void run();
}
