package com.fenvetix.ui.permisson;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * Invisible activity that runs one PermissionsUtil request: the optional tip first, then the
 * system prompt, then the listener's answer. It finishes as soon as the listener is answered.
 */
public class PermissionActivity extends Activity {
    private static final int REQUEST_CODE = 64;
    private static final String STATE_REQUESTED = "requested";

    private String key;
    private String[] permissions;
    private boolean answered;
    private boolean requested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        key = getIntent().getStringExtra(PermissionsUtil.EXTRA_KEY);
        permissions = getIntent().getStringArrayExtra(PermissionsUtil.EXTRA_PERMISSIONS);
        if (savedInstanceState != null) {
            requested = savedInstanceState.getBoolean(STATE_REQUESTED);
        }
        if (requested) {
            // A request already running survives recreation; its result still arrives here.
            return;
        }
        if (key == null || permissions == null) {
            finish();
            return;
        }
        PermissionsUtil.TipInfo tip = (PermissionsUtil.TipInfo) getIntent().getSerializableExtra(PermissionsUtil.EXTRA_TIP);
        if (tip == null) {
            requested = true;
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(tip.title)
                .setMessage(tip.content)
                .setCancelable(false)
                .setNegativeButton(tip.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(false);
                    }
                })
                .setPositiveButton(tip.ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requested = true;
                        ActivityCompat.requestPermissions(PermissionActivity.this, permissions, REQUEST_CODE);
                    }
                })
                .show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_REQUESTED, requested);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        answer(granted);
    }

    private void answer(boolean granted) {
        if (answered) {
            return;
        }
        answered = true;
        PermissionListener listener = PermissionsUtil.takeListener(key);
        finish();
        if (listener == null) {
            return;
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }
}
