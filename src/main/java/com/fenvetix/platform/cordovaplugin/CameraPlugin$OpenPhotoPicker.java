/*
 * Defers building a photo picker until the callback runs. The output size, quality, file name and
 * source options given at construction are handed to it unchanged.
 */
package com.fenvetix.platform.cordovaplugin;

import com.fenvetix.platform.common.CapturePhoto;

class CameraPlugin$OpenPhotoPicker implements CameraPlugin$Callback {
    final CameraPlugin plugin;
    final int outputWidth;
    final int outputHeight;
    final float quality;
    final String fileName;
    final int sourceOptions;

    CameraPlugin$OpenPhotoPicker(CameraPlugin plugin, int outputWidth, int outputHeight, float quality, String fileName, int sourceOptions) {
        this.plugin = plugin;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        this.quality = quality;
        this.fileName = fileName;
        this.sourceOptions = sourceOptions;
    }

    @Override
    public final void run() {
        // The new picker replaces any earlier one in the plugin's field. The plugin is passed as
        // the second argument, and then the picker's option dialog opens.
        plugin.capturePhoto = new CapturePhoto(plugin.cordova, plugin,
                this.outputWidth, this.outputHeight, this.quality,
                this.fileName, this.sourceOptions);
        plugin.capturePhoto.showOptionDialog();
    }
}
