// Stand-in for the app's repackaged Cordova 3.x-style bridge: what a plugin may ask of the screen
// hosting the web view. The hosting activity implements it.
package com.fenvetix.foundation.cordova.cordova;

import android.app.Activity;
import android.content.Intent;

public interface CordovaInterface {

    /**
     * Starts an activity whose result the host hands to command.onActivityResult.
     */
    void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);

    Activity getActivity();
}
