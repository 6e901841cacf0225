// Stand-in for the SDK's repackaged Cordova 4+-style bridge: the result of one plugin call, a
// status plus a message kept JSON-encoded so it can be handed to the page as is.
package com.galsanex.cordova;

import org.json.JSONObject;

public class PluginResult {

    /**
     * Status codes sent to the page; the code is the ordinal.
     */
    public enum Status {
        NO_RESULT,
        OK,
        CLASS_NOT_FOUND_EXCEPTION,
        INVALID_ACTION,
        JSON_EXCEPTION,
        ERROR
    }

    private final int status;
    private final String encodedMessage;
    private boolean keepCallback = false;

    public PluginResult(Status status) {
        this(status, status.name());
    }

    public PluginResult(Status status, String message) {
        this.status = status.ordinal();
        this.encodedMessage = message == null ? "null" : JSONObject.quote(message);
    }

    public PluginResult(Status status, JSONObject message) {
        this.status = status.ordinal();
        this.encodedMessage = message == null ? "null" : message.toString();
    }

    public PluginResult(Status status, int i) {
        this.status = status.ordinal();
        this.encodedMessage = String.valueOf(i);
    }

    public void setKeepCallback(boolean b) {
        this.keepCallback = b;
    }

    public boolean getKeepCallback() {
        return this.keepCallback;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The message as JSON text (a string comes back quoted).
     */
    public String getMessage() {
        return encodedMessage;
    }

    /**
     * The script that hands this result to the page's callback with the given id.
     */
    public String toCallbackScript(String callbackId) {
        boolean success = status == Status.OK.ordinal() || status == Status.NO_RESULT.ordinal();
        return "window.cordova&&cordova.callbackFromNative(" + JSONObject.quote(callbackId) + ","
                + success + "," + status + ",[" + encodedMessage + "]," + keepCallback + ");";
    }
}
