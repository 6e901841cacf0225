package com.fenvetix.foundation.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限工具: checks, requests with an optional rationale dialog, result dispatch, and a prompt
 * that leads to the app's system settings page.
 */
public class EasyPermissions {

    /**
     * Told which permissions of a request were refused.
     */
    public interface PermissionCallbacks {
        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    private EasyPermissions() {
    }

    public static boolean hasPermissions(Context context, String... perms) {
        if (perms == null) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system for the permissions. When the system advises explaining one of them and a
     * rationale is given, the rationale is shown first: the positive button goes on to the request,
     * the negative button reports all of them as denied to the activity if it implements
     * PermissionCallbacks. Null button texts fall back to the system's OK and Cancel.
     */
    public static void requestPermissions(final Activity activity, String rationale,
                                          CharSequence positiveButton, CharSequence negativeButton,
                                          final int requestCode, final String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale = showRationale || ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }

        if (!showRationale || rationale == null || rationale.length() == 0) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }

        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveButton != null ? positiveButton : activity.getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(activity, perms, requestCode);
                            }
                        })
                .setNegativeButton(negativeButton != null ? negativeButton : activity.getString(android.R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (activity instanceof PermissionCallbacks) {
                                    ((PermissionCallbacks) activity).onPermissionsDenied(requestCode, Arrays.asList(perms));
                                }
                            }
                        })
                .show();
    }

    /**
     * Passes the refused permissions of a result on to the receiver, if it implements
     * PermissionCallbacks and anything was refused.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object receiver) {
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (!denied.isEmpty() && receiver instanceof PermissionCallbacks) {
            ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
        }
    }

    /**
     * Tells the user that the denied permissions have to be granted in the system settings. From an
     * activity a dialog offers to open the app's settings page (ok) or to leave it (cancel); from
     * another context, where no dialog can be shown, the message appears as a toast.
     */
    public static void a(final Context context, String message, String ok, String cancel, List<String> denied) {
        if (denied == null || denied.isEmpty()) {
            return;
        }
        if (!(context instanceof Activity)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton(cancel, null)
                .show();
    }
}
