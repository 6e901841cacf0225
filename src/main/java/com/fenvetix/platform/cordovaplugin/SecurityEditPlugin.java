/*
 * A Cordova plugin that drives a hidden secure-keyboard field from JavaScript. "show" creates or
 * reuses a SecurityEditText for the given name, attaches it invisibly to the activity, opens its
 * keyboard and holds the callback. While that callback is held, each text change sends an "input"
 * result. Closing, through "hide" or the keyboard broadcast, sends a "close" result with the
 * encrypted value, length, md5 and mask, then detaches and releases the field. The fields, current
 * name, cipher key and held callback are shared state, and every view change is handed to the UI
 * thread.
 */
package com.fenvetix.platform.cordovaplugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.cordova.cordova.CordovaArgs;
import com.fenvetix.foundation.cordova.cordova.CordovaInterface;
import com.fenvetix.foundation.cordova.cordova.CordovaPlugin;
import com.fenvetix.foundation.cordova.cordova.CordovaWebView;
import com.fenvetix.foundation.cordova.cordova.PluginResult;
import com.fenvetix.foundation.cordova.cordova.PluginResult.Status;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.securitykeyboard.SecurityEditText;
import com.fenvetix.platform.common.securitykeyboard.SecurityKeyboardUtil;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

/**
 * Keeps one hidden SecurityEditText per name, only "login" or "pin", created on show and
 * reused until the keyboard closes. At most one show callback is held until the keyboard closes.
 */
public class SecurityEditPlugin extends CordovaPlugin implements TextWatcher {
    /**
     * Name-to-field map: show adds entries, closeKeyboard removes them, and onDestroy and onReset
     * clear it.
     */
    HashMap<String, SecurityEditText> editTexts;
    /**
     * Read by the open-keyboard runnable when it runs, so a close that runs first leaves it null
     * and nothing opens.
     */
    String currentName;
    /**
     * Used only to encrypt "pin" values, and reset to "" after each close.
     */
    private String cipherKey;
    /**
     * Non-null while a show is pending; it receives every input and close result.
     */
    private CallbackContext callbackContext;
    private SecurityKeyboardBroadcastReceiver keyboardReceiver;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        // The map must exist before the receiver or execute can reach closeKeyboard.
        this.resetEditTexts();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sa.isecurity.plugin.sakbd");
        this.keyboardReceiver = new SecurityKeyboardBroadcastReceiver();
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        cordova.getActivity().registerReceiver(this.keyboardReceiver, intentFilter);

        super.initialize(cordova, webView);
    }


    @Override
    public void onDestroy() {
        this.releaseEditTexts();
        this.cordova.getActivity().unregisterReceiver(this.keyboardReceiver);
        super.onDestroy();
    }

    @Override
    public void onReset() {
        this.releaseEditTexts();
        this.resetEditTexts();
        super.onReset();
    }

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) {
        if (action.equals("show")) {
            this.showKeyboard(args, callbackContext);
            return true;
        }
        if (action.equals("hide")) {
            this.hideKeyboard(callbackContext);
            return true;
        }
        // Unknown actions get an empty error and false.
        callbackContext.error("");
        return false;
    }

    private void resetEditTexts() {
        this.editTexts = new HashMap<String, SecurityEditText>();
    }

    private void releaseEditTexts() {

        Set<String> keys = this.editTexts.keySet();
        // View removal must happen on the UI thread, so it is posted rather than done here.
        Runnable runnable = new SecurityEditPlugin$ReleaseEditTexts(this, keys);
        this.cordova.getActivity().runOnUiThread(runnable);
        this.editTexts.clear();
    }

    private void showKeyboard(CordovaArgs args, CallbackContext callbackContext) {
        String mName = args.optString(0);
        this.cipherKey = args.optString(1);

        // Falls back to the logged-in user's cipher key when none is passed; with no user it stays
        // as given.
        if ((cipherKey == null || "".equals(cipherKey))
                && ApplicationEx.getInstance().getSession().getUser() != null) {
            cipherKey = ApplicationEx.getInstance().getSession().getUser().getCipherKey();
        }

        // A field is reused for the same name until closeKeyboard removes it.
        SecurityEditText editText = this.editTexts.get(mName);

        if (editText == null) {
            editText = new SecurityEditText(this.cordova.getActivity());

            if ("login".equals(mName)) {
                // "%8X" pads with spaces, not zeros: a hash code of 0x1A2B gives "SE-    1A2B".
                SecurityKeyboardUtil.setupLoginKeyboard(editText, String.format("SE-%8X", editText.hashCode()));
            } else if ("pin".equals(mName)) {
                SecurityKeyboardUtil.setupPinKeyboard(editText, String.format("SE-%8X", editText.hashCode()));
            } else {
                // Any other name is rejected before anything is stored or attached.
                callbackContext.error("");
                return;
            }

            editText.setHeight(10);
            editText.setWidth(10);
            editText.setVisibility(View.INVISIBLE);
            // The plugin itself is the watcher, so edits in every field reach onTextChanged.
            editText.addTextChangedListener(this);
            final SecurityEditText target = editText;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    cordova.getActivity().addContentView(target, new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));
                }

            };

            this.cordova.getActivity().runOnUiThread(runnable);
            // Stored right away on the calling thread, so the map holds the field before the UI
            // thread attaches it.
            this.editTexts.put(mName, editText);
        }

        // Only one show at a time: a second show gets an error while the first callback is held,
        // though a newly created field stays in the map.
        if (this.callbackContext != null) {
            callbackContext.error("");
        } else {
            this.callbackContext = callbackContext;

            this.currentName = mName;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    SecurityEditText editText = editTexts.get(currentName);
                    if (editText != null) {
                        editText.openKeyboard();
                    }
                }
            };
            // Posted after the attach runnable, so when both are queued the field is attached
            // before its keyboard opens.
            this.cordova.getActivity().runOnUiThread(runnable);
        }
    }

    /**
     * Always succeeds, even if nothing was shown; the close data goes to the held show callback,
     * not to this one.
     */
    private void hideKeyboard(CallbackContext callbackcontext) {
        this.closeKeyboard();
        callbackcontext.success();
    }

    final void closeKeyboard() {

        SecurityEditText editText = this.editTexts.get(currentName);
        // Without a field these defaults are sent: length 0, empty cipher text and md5, and verify
        // 0.
        short mLength = 0;
        String cipherText = "";
        String md5 = "";
        int mIsVerified = 0;
        if (editText != null) {

            // A "login" field encrypts with its own method and a "pin" field uses cipherKey.
            if ("login".equals(currentName)) {
                cipherText = editText.getLoginEncryptedValue();
            } else if ("pin".equals(currentName)) {
                cipherText = editText.encryptValue(cipherKey);
            }
            mLength = editText.getKbdLength();
            md5 = editText.getMd5Value();
            mIsVerified = editText.getCharClassMask();
            // Removed before the UI-thread release, so a later show builds a fresh field.
            this.editTexts.remove(currentName);
            final SecurityEditText target = editText;
            Runnable verifyRunnable = new Runnable() {
                @Override
                public void run() {
                    if (target.getParent() != null) {
                        ((ViewGroup) target.getParent()).removeView(target);
                    }
                    target.release();
                }
            };
            this.cordova.getActivity().runOnUiThread(verifyRunnable);
        }

        if (this.callbackContext != null) {
            JSONObject info = new JSONObject();
            try {
                info.put("length", mLength);
                info.put("cipherText", cipherText);
                info.put("md5", md5);
                info.put("type", "close");
                info.put("verify", mIsVerified);
            } catch (Exception e) {
            }

            PluginResult result = new PluginResult(Status.OK, info);
            result.setKeepCallback(true);
            this.callbackContext.sendPluginResult(result);
        }
        // Cleared whether or not a result was sent, so the next show is accepted.
        this.callbackContext = null;
        this.currentName = null;
        this.cipherKey = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.callbackContext != null) {
            JSONObject info = new JSONObject();
            try {
                // This is the number of characters inserted by this change, not the total: typing
                // one character gives 1, and a deletion gives 0.
                info.put("length", count);
                info.put("cipherText", "");
                info.put("type", "input");
                info.put("md5", "");
            } catch (Exception e) {
            }
            PluginResult result = new PluginResult(Status.OK, info);
            result.setKeepCallback(true);
            this.callbackContext.sendPluginResult(result);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    // Closes the keyboard when the security keyboard broadcasts its action
    private class SecurityKeyboardBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action;
            if (intent != null) {
                action = intent.getAction();
                // Only this action, the one registered in initialize, triggers a close.
                if (action != null && action.equals("com.sa.isecurity.plugin.sakbd")) {
                    closeKeyboard();
                }
            }
        }

    }

}
