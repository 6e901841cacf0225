/*
 * Adapts the network layer's callback handler to the Cordova callback of one HTTP request from the
 * web layer. The constructor reads the request's queue index, auto-toast flag and mask message
 * from the task object. These decide whether progress is shown, whether errors pop toasts, and
 * which index is echoed back in every result. onEnd sends a kept-alive "invokeFinish" notice,
 * while onSuccess and onComplete each send a final result built by buildResult and release the
 * callback. Those three first check that the plugin still has a live activity and drop the result
 * otherwise; onError only shows toasts or runs login handling and never replies to the web layer.
 */
package com.fenvetix.platform.cordovaplugin;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.cordova.cordova.PluginResult;
import com.fenvetix.foundation.net.Response;
import com.fenvetix.foundation.net.internal.exception.ParserException;
import com.fenvetix.foundation.net.internal.exception.ResponseFailException;
import com.fenvetix.foundation.util.ToastUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.common.LoginUtil;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.net.LKLResponse;
import com.fenvetix.platform.net.internal.exception.TradeException;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

class HttpPlugin$HttpCallback extends LKLCallbackHandler {
    private CallbackContext callback;
    private boolean autoToast;
    private String maskMsg;
    private final JSONObject params;
    private String queueIndex;
    final HttpPlugin plugin;

    public HttpPlugin$HttpCallback(final HttpPlugin plugin, final JSONObject task, final CallbackContext callback) {
        super();
        this.plugin = plugin;
        this.callback = callback;
        this.params = task;
        this.queueIndex = HttpPlugin.getQueueIndex(this.params);
        this.autoToast = HttpPlugin.shouldAutoToast(this.params);
        this.loadMaskMsg(task);
    }

    private void loadMaskMsg(JSONObject task) {
        this.maskMsg = task.optString("maskMsg");
    }

    /**
     * Wraps a payload string into the envelope the web layer receives: queue index, data, a fixed
     * isFromCache of false, the handler's finished state, the status code and the dialog flag. A
     * JSONException leaves out the remaining fields rather than failing the call.
     */
    private JSONObject buildResult(String result, int statusCode, boolean canShowDialog) {
        JSONObject object = new JSONObject();

        try {
            object.put("index", this.queueIndex);
            object.put("data", result);
            object.put("isFromCache", false);
            object.put("isFinished", this.isFinished());
            object.put("status", statusCode);
            object.put("canShowDialog", canShowDialog);
        } catch (JSONException e) {
        }

        return object;
    }

    /**
     * Toasts appear only when the task set autoToast; by default errors stay silent.
     */
    private void showToast(Context context, String message) {
        if(this.autoToast) {
            ToastUtil.showToast(context, message);
        }

    }

    @Override
    protected final WeakReference<FragmentActivity> getActivityRef() {
        return new WeakReference<>((FragmentActivity)this.plugin.cordova.getActivity());
    }

    @Override
    protected final boolean isShowProgress() {
        // optString yields "" when the key is absent and "null" for a JSON null, so the progress
        // mask is shown unless the task sent maskMsg as null.
        return this.maskMsg != null && !"null".equals(this.maskMsg);
    }

    @Override
    protected final void onEnd() {
        if(this.plugin.isUnavailable()) {
            return;
        }
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, "invokeFinish");
        // Keeping the callback alive lets the final result from onSuccess or onComplete still
        // reach the same JavaScript callback.
        pluginResult.setKeepCallback(true);
        this.callback.sendPluginResult(pluginResult);
    }

    @Override
    protected final void onSuccess(LKLResponse result, Response response) {
        if(this.plugin.isUnavailable()) {
            return;
        }
        // Success carries the response JSON as a string, with a fixed status of 200 and dialogs
        // allowed.
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, this.buildResult(result.json.toString(), 200, true));
        pluginResult.setKeepCallback(false);
        this.callback.sendPluginResult(pluginResult);
    }

    @Override
    protected final void onError(LKLResponse response, Response rawResponse, Throwable error) {
        if(this.getActivityRef() == null) {
            return;
        }
        FragmentActivity activity = (FragmentActivity)this.getActivityRef().get();
        if(activity == null) {
            return;
        }
        // Parser failures and unrecognised errors fall through to the plain error toast. An HTTP
        // failure appends its status code, for example "(503)", and a trade error goes to
        // handleTradeError.
        if(!(error instanceof ParserException)) {
            if(error instanceof ResponseFailException) {
                int statusCode = rawResponse.getRawResponse().code();
                this.showToast(activity, activity.getString(R.string.plat_http_error)+"("+statusCode+")");
                return;
            } else if(error instanceof TradeException) {
                this.handleTradeError(response, activity);
                return;
            }
        }
        this.showToast(activity, activity.getString(R.string.plat_http_error));

    }

    @Override
    protected final void handleTradeError(LKLResponse response, FragmentActivity activity) {
        String returnCode = response.returnCode;
        if(LoginUtil.isSpecialErrorCode(returnCode)) {
            if(!LoginUtil.handleErrorCode(returnCode, response.returnMsg, activity)) {
                LoginUtil.logout(activity);
            }
        } else if(LoginUtil.isRecoverableCode(returnCode)) {
            if(!LoginUtil.handleErrorCode(returnCode, activity.getString(R.string.plat_user_role_error), activity)) {
                LoginUtil.logout(activity);
            }
        } else {
            this.showToast(activity, response.returnMsg);
        }

    }

    @Override
    protected final void onComplete(boolean success, LKLResponse jsonResponse, Response response, Throwable error) {
        if(this.plugin.isUnavailable()) {
            return;
        }
        JSONObject dataJson = new JSONObject();
        boolean canShowDialog = true;

        int statusCode;
        // The success path keeps the response JSON and disallows dialogs for special return codes.
        // The failure path builds a body with _ReturnCode, an empty _ReturnData and a localised
        // error message.
        if(success) {
            statusCode = 4000;
            dataJson = jsonResponse.json;
            canShowDialog = !LoginUtil.isSpecialErrorCode(jsonResponse.returnCode);
        } else {
            statusCode = 1002;

            try {
                dataJson.put("_ReturnCode", response != null ? response.getStatusCode() : statusCode);
                dataJson.put("_ReturnData", new JSONObject());
                dataJson.put("_ReturnMsg", this.plugin.cordova.getActivity().getString(R.string.plat_http_error));
            } catch (JSONException e) {
            }
        }

        // The raw HTTP status is used when a response exists; otherwise the branch's code applies.
        // For example, the call from sendRequest with a null response reports 1002 both as status
        // and as _ReturnCode.
        int statusCode1 = response != null?response.getStatusCode():statusCode;
        // Both branches send with ERROR plugin status and close the callback.
        PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, this.buildResult(dataJson.toString(), statusCode1, canShowDialog));
        pluginResult.setKeepCallback(false);
        this.callback.sendPluginResult(pluginResult);
    }
}
