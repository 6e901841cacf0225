package com.fenvetix.platform.cordovaplugin;

import com.fenvetix.platform.common.CapturePhoto;

class CameraPlugin$OpenPhotoPicker implements CameraPlugin$Callback {
    final CameraPlugin plugin;
    final int pickWidth;
    final int pickHeight;
    final float scale;
    final String hint;
    final int quality;

    CameraPlugin$OpenPhotoPicker(CameraPlugin plugin, int maxPickWidth, int maxPickHeight, float finalRatio, String finalPath, int finalOption) {
        this.plugin = plugin;
        this.pickWidth = maxPickWidth;
        this.pickHeight = maxPickHeight;
        this.scale = finalRatio;
        this.hint = finalPath;
        this.quality = finalOption;
    }

    @Override
    public final void run() {
        plugin.capturePhoto = new CapturePhoto(plugin.cordova, plugin,
                this.pickWidth, this.pickHeight, this.scale,
                this.hint, this.quality);
        plugin.capturePhoto.showOptionDialog();
    }
}
