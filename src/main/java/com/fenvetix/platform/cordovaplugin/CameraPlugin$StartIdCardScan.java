/*
 * Launches the ID card camera activity when the callback runs. The result is delivered to the
 * plugin under the plugin's ID card request code.
 */
package com.fenvetix.platform.cordovaplugin;

import android.content.Intent;

import com.kernal.passportreader.sdk.CameraActivity;

class CameraPlugin$StartIdCardScan implements CameraPlugin$Callback {
    final CameraPlugin plugin;
    final int flag;

    CameraPlugin$StartIdCardScan(CameraPlugin plugin, int flag) {
        this.plugin = plugin;
        this.flag = flag;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(plugin.cordova.getActivity(), CameraActivity.class);
        intent.putExtra("nMainId", 2);
        intent.putExtra("devcode", "YOUR_DEVCODE");
        intent.putExtra("nCropType", 0);
        // The flag defaults to 1. A nonzero constructor flag overwrites it under the same key, so
        // flag 0 sends 1 and flag 3 sends 3.
        intent.putExtra("flag", 1);
        if (this.flag != 0) {
            intent.putExtra("flag", this.flag);
        }
        plugin.cordova.startActivityForResult(plugin, intent, plugin.idCardRequestCode);
    }
}
