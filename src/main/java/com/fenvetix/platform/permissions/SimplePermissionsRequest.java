/*
 * Describes one runtime-permission request and launches PermissionsActivity to carry it out. Each
 * instance gets a random uuid, and its callback is stored in a static registry under that uuid.
 * Only the uuid travels in the intent extras, together with the rationale, button labels, request
 * code and permissions. PermissionsActivity reads these back through the static getters, fetches
 * the callback and unregisters it when the request ends; registry access is synchronized on the
 * class.
 */
package com.fenvetix.platform.permissions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.fenvetix.foundation.permissions.EasyPermissions;
import com.fenvetix.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.WeakHashMap;

public class SimplePermissionsRequest {
    private static final WeakHashMap<String, SimplePermissionsRequest$Callback> callbacks = new WeakHashMap<>();
    /**
     * Holds each registered key strongly, so its WeakHashMap entry stays until unregisterCallback
     * removes both.
     */
    private static final HashSet<String> callbackKeys = new HashSet<>();
    private final String uuid;

    private final CharSequence rationale;
    private final CharSequence positiveButton;
    private final CharSequence negativeButton;
    private final int requestCode;
    private final String[] perms;

    public static SimplePermissionsRequest$Builder builder() {
        return new SimplePermissionsRequest$Builder();
    }

    SimplePermissionsRequest(SimplePermissionsRequest$Builder builder) {
        rationale = builder.rationale;
        positiveButton = builder.positiveButton;
        negativeButton = builder.negativeButton;
        requestCode = builder.requestCode;
        perms = builder.perms;
        uuid = UUID.randomUUID().toString();
        // A null callback is not registered, so getCallback for this uuid returns null and
        // PermissionsActivity skips result delivery.
        registerCallback(uuid, builder.callback);
    }

    synchronized private static void registerCallback(String key, SimplePermissionsRequest$Callback callback) {
        if (!StringUtil.isEmpty(key) && callback != null) {
            callbacks.put(key, callback);
            callbackKeys.add(key);
        }
    }

    synchronized static void unregisterCallback(String key) {
        if (!StringUtil.isEmpty(key) && callbacks.containsKey(key)) {
            callbacks.remove(key);
            callbackKeys.remove(key);
        }
    }

    synchronized static SimplePermissionsRequest$Callback getCallback(String key) {
        if (StringUtil.isEmpty(key)) {
            return null;
        }

        return callbacks.get(key);
    }

    private static boolean hasPermissions(Context context, String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    static String getRationale(Bundle bundle) {
        // A missing or null rationale reads as an empty string, while the other string getters
        // return null when the key is absent.
        return bundle.getString("rationale", "");
    }

    static CharSequence getPositiveButton(Bundle bundle) {
        return bundle.getString("positiveButton");
    }

    static CharSequence getNegativeButton(Bundle bundle) {
        return bundle.getString("negativeButton");
    }

    static int getRequestCode(Bundle bundle) {
        return bundle.getInt("requestCode");
    }

    static String[] getPerms(Bundle bundle) {
        return bundle.getStringArray("perms");
    }

    static String getUuid(Bundle bundle) {
        return bundle.getString("uuid");
    }

    final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // These keys must match the getters above; the button labels are never null because the
        // builder supplies defaults.
        bundle.putString("rationale", rationale != null ? rationale.toString() : null);
        bundle.putString("positiveButton", positiveButton.toString());
        bundle.putString("negativeButton", negativeButton.toString());
        bundle.putInt("requestCode", requestCode);
        bundle.putStringArray("perms", perms);
        bundle.putString("uuid", uuid);
        return bundle;
    }

    public final SimplePermissionsRequest request(final Context context) {
        // If the permissions are already granted, the callback is unregistered and the activity is
        // not started.
        if (hasPermissions(context, perms)) {
            if (getCallback(uuid) != null) {
                final List<String> grantedPermissionList = perms != null ? Arrays.asList(perms) : new ArrayList<String>();
                unregisterCallback(uuid);
            }
            return this;
        }

        // Posting to the main looper allows request to be called from any thread;
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the activity.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, PermissionsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(toBundle());
                context.startActivity(intent);
            }
        });
        return this;
    }
}
