/*
 * Launches the bank card scanner activity when the callback runs. The result returns to the plugin
 * under the plugin's bank card request code.
 */
package com.fenvetix.platform.cordovaplugin;

import android.content.Intent;

import com.kernal.bankcard.camera.ScanCamera;

class CameraPlugin$StartBankCardScan implements CameraPlugin$Callback {
    final CameraPlugin plugin;

    CameraPlugin$StartBankCardScan(CameraPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(plugin.cordova.getActivity(), ScanCamera.class);
        intent.putExtra("devcode", "YOUR_DEVCODE");
        intent.putExtra("CopyrightInfo", "");
        plugin.cordova.startActivityForResult(plugin, intent, plugin.bankCardRequestCode);
    }
}
