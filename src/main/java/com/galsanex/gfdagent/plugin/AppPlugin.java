/*
 * Handles four JavaScript actions: launching an intent URI, launching an installed app by package
 * name, copying text to the clipboard, and opening a PDF screen. execute stores each call's
 * CallbackContext in a field so that startPDFActivity and the permission callback can reply after
 * execute has returned. A newer call therefore replaces the context of one still waiting. The PDF
 * path first checks the two external-storage permissions, then either starts PDFActivity at once
 * or leaves that to onRequestPermissionResult.
 */
package com.galsanex.gfdagent.plugin;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.galsanex.cordova.CallbackContext;
import com.galsanex.cordova.CordovaPlugin;
import com.galsanex.gfdagent.sdk.GFDAgent;
import com.galsanex.gfdagent.sdk.activity.PDFActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AppPlugin extends CordovaPlugin {
    private static final String PLUGIN_OPEN = "open";
    private static final String PLUGIN_OPEN_APP = "openApp";
    private static final String PLUGIN_CLIPBOARD = "clipboard"; //复制到剪贴板
    private static final String PLUGIN_OPEN_PDF = "openPDF";

    CallbackContext callbackContext;
    final int PERMISSIONS_REQUEST_STORAGE = 134;

    /**
     * Returns null both when the index is past the end (for example index 1 of a one-element
     * array) and when the element cannot be read as a string.
     */
    private String getParamAtIndex(JSONArray array, int index) {
        if (index < array.length()) {
            try {
                return array.getString(index);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        if (PLUGIN_OPEN.equals(action)) {
            String params = getParamAtIndex(args, 0);
            openApp(params);
            return true;
        } else if (PLUGIN_OPEN_APP.equals(action)) {
            String params = getParamAtIndex(args, 0);
            doStartApplicationWithPackageName(params);
            return true;
        } else if (PLUGIN_CLIPBOARD.equals(action)) {
            // Reads the argument with getString directly, so a missing argument throws
            // JSONException out of execute instead of passing null.
            String text = args.getString(0);
            copyToClipboard(text);
            callbackContext.success();
            return true;
        } else if (PLUGIN_OPEN_PDF.equals(action)) {
            List<String> permission = new ArrayList<>();
            // Index 1 is the title and index 0 the URL. Both are kept in fields because the
            // activity may only start after the permission dialog returns.
            pdfTitle = getParamAtIndex(args, 1);
            pdfUrl = getParamAtIndex(args, 0);

            if (!cordova.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!cordova.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            // Only permissions still missing are requested; when both are already held, the PDF
            // screen opens with no dialog.
            if (permission.size() > 0) {
                cordova.requestPermissions(this, PERMISSIONS_REQUEST_STORAGE, permission.toArray(new String[permission.size()]));
            } else {
                startPDFActivity();
            }

            return true;
        }

        return false;
    }

    String pdfUrl = "";
    String pdfTitle = "";

    public void startPDFActivity() {
        Intent intent = new Intent(cordova.getActivity(), PDFActivity.class);
        intent.putExtra("pdfUrl", pdfUrl);
        intent.putExtra("pdfTitle", pdfTitle);
        cordova.getActivity().startActivity(intent);
        callbackContext.success();
    }

    // 复制到剪切板
    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) cordova.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
    }

    private void openApp(String params) {
        try {
            // URI_INTENT_SCHEME parses the intent: form. Clearing component and selector and
            // adding BROWSABLE leaves the system to choose the target from action, data and
            // categories, not from a class named in the URI.
            Intent intent = Intent.parseUri(params, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            intent.setSelector(null);
            cordova.getActivity().startActivity(intent);
            callbackContext.success();
        } catch (Exception err) {
            // Any failure, whether from parsing or from startActivity, is reported as the code -1.
            callbackContext.error(KEY_ERROR_CODE);
        }
    }

    private static final int KEY_ERROR_CODE = -1;

    private void doStartApplicationWithPackageName(String packagename) {
        try {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity, and that is reported as -1 as well.
            Intent resolveIntent = cordova.getActivity().getPackageManager().getLaunchIntentForPackage(packagename);

            if (resolveIntent != null) {
                cordova.getActivity().startActivity(resolveIntent);
                callbackContext.success();
            } else {
                callbackContext.error(KEY_ERROR_CODE);
                return;
            }
        } catch (Exception e) {
            callbackContext.error(KEY_ERROR_CODE);
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions,
                                          int[] grantResults) {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 134:
                String msg = "请前往系统设置对" + GFDAgent.getAppName() + "进行授权";
                // An empty result array, as when the request is interrupted, falls through to the
                // generic message.
                if (grantResults.length > 0) {
                    boolean denied = false;
                    // Stops at the first denied permission. For example, results GRANTED, DENIED
                    // for WRITE, READ stop at index 1, switch to the storage-specific message and
                    // report an error.
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            String sp = permissions[i];
                            if (sp.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || sp.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                msg = "请前往系统设置，开启" + GFDAgent.getAppName() + "获取手机存储权限";
                            }
                            denied = true;
                            break;
                        }
                    }
                    // Only when every returned result is granted does the deferred PDF screen
                    // open, and it replies success itself.
                    if (!denied) {
                        startPDFActivity();
                        return;
                    }
                }
                callbackContext.error(msg);
                break;
        }
    }
}
