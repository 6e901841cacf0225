/*
 * Bridges two share flows to the page. share starts SNSActivity with the JSON argument and learns
 * the outcome later through sticky EventBus events, which this plugin receives only between
 * onResume and onPause. share2SNS hands the argument to ShareManager and answers from its
 * callback. Both store their callback in one shared field, and the event handlers answer through
 * whichever call stored it last.
 */
package com.fenvetix.platform.cordovaplugin;

import android.content.Intent;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.cordova.cordova.CordovaArgs;
import com.fenvetix.foundation.cordova.cordova.CordovaPlugin;
import com.fenvetix.foundation.cordova.cordova.PluginResult;
import com.fenvetix.platform.wxapi.SNSActivity;
import com.fenvetix.platform.wxapi.ShareManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SNSPlugin extends CordovaPlugin {

    /**
     * Written by share and share2SNS and read by sendSuccessResult and sendErrorResult, which do
     * nothing while it is null.
     */
    private CallbackContext callbackContext;

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) {
        if (action.equals("share")) {
            return share(args, callbackContext);
        } else if (action.equals("share2SNS")) {
            return share2SNS(args, callbackContext);
        }
        // Unknown actions still return true, and no callback is sent for them.
        return true;
    }

    private boolean share(CordovaArgs args, CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
        if (args.isNull(0)) {
            // A missing or null first argument is answered at once with platform -1 and status 1,
            // and the method returns false.
            sendErrorResult(-1, 1);
            return false;
        }

        final JSONObject object = args.optJSONObject(0);
        // The activity is started on the UI thread; any exception while starting it is caught and
        // dropped.
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(cordova.getActivity(), SNSActivity.class);
                    // SNSActivity receives the share JSON as a string extra under the key
                    // snsPlatform.
                    intent.putExtra("snsPlatform", object.toString());
                    cordova.getActivity().startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        return true;
    }


    private boolean share2SNS(CordovaArgs args, final CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
        final JSONObject object = args.optJSONObject(0);

        // ShareManager is initialised with the current activity before each share.
        ShareManager.getInstance().init(cordova.getActivity());
        ShareManager.getInstance().share(object, new ShareManager.ShareCallback() {

            @Override
            public void onShareFailed(String errorMsg) {
                JSONObject result = new JSONObject();
                try {
                    result.put("errorMsg", errorMsg);
                    callbackContext.error(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackContext.error(e.getMessage());
                }
            }

            @Override
            public void onShareSuccess(int platform) {
                JSONObject result = new JSONObject();
                try {
                    result.put("platform", platform);
                    callbackContext.success(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackContext.error(e.getMessage());
                }
            }
        });

        return true;
    }

    @Override
    public void onResume(boolean multitasking) {
        super.onResume(multitasking);
        // Registering on resume and unregistering on pause means events posted while another
        // activity, such as SNSActivity, is in front wait as sticky events. They are delivered
        // when this activity resumes and registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause(boolean multitasking) {
        super.onPause(multitasking);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread. Removing the sticky event after answering stops it from being
     * delivered again at the next registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(SNSPlugin.SNSSuccessEvent event) {
        if (null != event) {
            sendSuccessResult(event.platform, event.status);
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(SNSPlugin.SNSFailureEvent event) {
        if (null != event) {
            sendErrorResult(event.platform, event.status);
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    private void sendSuccessResult(int platform, int status) {
        if (callbackContext == null) {
            return;
        }
        try {
            JSONObject resultJSON = new JSONObject();
            resultJSON.put("platform", platform);
            resultJSON.put("status", status);
            // Status 0 keeps the callback open, so later events can still reach the same page
            // callback; any other status closes it through success.
            if (status == 0) {
                PluginResult result = new PluginResult(PluginResult.Status.OK, resultJSON);
                result.setKeepCallback(true);
                callbackContext.sendPluginResult(result);
            } else {
                callbackContext.success(resultJSON);
            }
        } catch (JSONException e) {
            //JSON创建错误，不回调错误信息
        }
    }

    private void sendErrorResult(int platform, int status) {
        if (callbackContext == null) {
            return;
        }
        try {
            JSONObject resultJSON = new JSONObject();
            resultJSON.put("platform", platform);
            resultJSON.put("status", status);
            callbackContext.error(resultJSON);
        } catch (JSONException e1) {
            //JSON创建错误，不回调错误信息
        }
    }

    /**
     * A share of the sheet (SNSActivity) finished; platform 0 moments, 1 WeChat.
     */
    public static class SNSSuccessEvent {
        public final int platform;
        public final int status;

        public SNSSuccessEvent(int platform, int status) {
            this.platform = platform;
            this.status = status;
        }
    }

    /**
     * A share of the sheet failed (status 1) or was cancelled (status 2).
     */
    public static class SNSFailureEvent {
        public final int platform;
        public final int status;

        public SNSFailureEvent(int platform, int status) {
            this.platform = platform;
            this.status = status;
        }
    }
}
