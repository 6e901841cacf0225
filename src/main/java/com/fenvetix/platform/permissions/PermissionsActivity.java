/*
 * Host activity that runs one permission request described by its intent extras. handleIntent
 * looks up the caller's callback by uuid and asks EasyPermissions to request the listed
 * permissions. Once results arrive, the uuid is unregistered and the activity finishes, so each
 * launch serves a single request.
 */
package com.fenvetix.platform.permissions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;

import com.fenvetix.foundation.permissions.EasyPermissions;

import java.util.List;

/**
 * 申请和处理权限 Activity
 */
public class PermissionsActivity extends Activity implements EasyPermissions.PermissionCallbacks {
    private SimplePermissionsRequest$Callback callback;
    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent re-reads the extras, replacing uuid and callback with those of the new
        // request.
        handleIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (callback != null) {
            // Results are forwarded to the registered callback instead of this activity; with no
            // callback they are dropped, but cleanup still runs.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, callback);
        }
        SimplePermissionsRequest.unregisterCallback(uuid);
        finish();
    }

    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        uuid = SimplePermissionsRequest.getUuid(bundle);
        callback = SimplePermissionsRequest.getCallback(uuid);
        EasyPermissions.requestPermissions(this,
                SimplePermissionsRequest.getRationale(bundle),
                SimplePermissionsRequest.getPositiveButton(bundle),
                SimplePermissionsRequest.getNegativeButton(bundle),
                SimplePermissionsRequest.getRequestCode(bundle),
                SimplePermissionsRequest.getPerms(bundle));
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        if (callback != null) {
            callback.onPermissionsDenied(requestCode, perms);
        }
        SimplePermissionsRequest.unregisterCallback(uuid);
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {
            // Releasing a touch anywhere on this activity abandons the request: the callback is
            // unregistered without being notified.
            case MotionEvent.ACTION_UP:
                SimplePermissionsRequest.unregisterCallback(uuid);
                finish();
                return true;

            default:
                return super.onTouchEvent(event);
        }
    }
}
