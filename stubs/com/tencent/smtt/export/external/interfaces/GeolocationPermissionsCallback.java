/*
 * Stand-in for X5's geolocation prompt answer
 * (com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback), called by its
 * shortened name a(origin, allow); hands on to android.webkit.GeolocationPermissions.Callback
 * (the answer is not remembered).
 */
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {

    void a(String origin, boolean allow);
}
