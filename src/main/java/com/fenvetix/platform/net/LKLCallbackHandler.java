/*
 * Turns each HTTP response body into an LKLResponse and sends it to a success or error path. Only
 * the return code "TS0000" counts as success. Around each request it shows a progress dialog on
 * the UI thread and then dismisses it, and it maps errors to toasts or dialogs. It also reports
 * each request's duration and outcome to StatisticManager. Subclasses plug in through onPrepare,
 * onEnd, onSuccess, onError, handleTradeError and onComplete. The startTime set in onStart is read
 * later by reportRequest, so a request's duration is measured from that call.
 */
package com.fenvetix.platform.net;

import android.support.v4.app.FragmentActivity;

import com.fenvetix.foundation.exception.HttpException;
import com.fenvetix.foundation.net.AbsCallbackHandler;
import com.fenvetix.foundation.net.Request;
import com.fenvetix.foundation.net.RequestParams;
import com.fenvetix.foundation.net.Response;
import com.fenvetix.foundation.net.internal.exception.ParserException;
import com.fenvetix.foundation.net.internal.exception.ResponseFailException;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.foundation.util.ToastUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.LoginUtil;
import com.fenvetix.platform.net.internal.exception.TradeException;
import com.fenvetix.platform.statistic.StatisticManager;
import com.fenvetix.ui.dialog.ProgressDialog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LKLCallbackHandler extends AbsCallbackHandler {

    @Override
    protected final Object parseResponse(Response response) throws IOException, JSONException {
        // The parsed LKLResponse goes back as a plain Object, and handleResponse casts it back, so
        // the two must stay paired.
        return parseBody(response);
    }

    @Override
    protected final void handleResponse(Object lklResponse, Response response) {
        dispatchResult((LKLResponse) lklResponse, response);
    }

    /**
     * With this constructor activityRef stays null, so no progress dialog is shown and onError
     * returns before showing anything.
     */
    public LKLCallbackHandler() {

    }

    /**
     * Held weakly so a pending request does not keep a closed activity alive; every reader must
     * handle a cleared reference.
     */
    private WeakReference<FragmentActivity> activityRef;
    ProgressDialog progressDialog = null;
    // 是否显示进度条
    private boolean showProgress = true;
    // 是否显示友好提示信息
    private boolean showToast = true;
    private boolean cancelable = true;
    private boolean reportErrors = true;

    /**
     * Set by dispatchResult and handleFailure before any error or success hook runs.
     */
    private Response response;

    // 进度条上显示的提示文字
    String message;
    String objId = "";
    long timestamp;

    //避免多个进度条，记录调用过程弹出的进度条
    HashSet<ProgressDialog> progressDialogs;

    /**
     * The object's own toString is kept in objId; if that throws, objId keeps its empty default.
     */
    public LKLCallbackHandler(final FragmentActivity activityContext) {
        try {
            objId = this.toString();
            LogUtil.logTagged("LKLCallbackHandler");
        } catch (Exception e) {
            LogUtil.logEmpty();
        }
        activityRef = new WeakReference<>(activityContext);
    }

    /**
     * 取消友好提示信息
     */
    public final LKLCallbackHandler withoutToast() {
        showToast = false;
        return this;
    }

    protected boolean isShowProgress() {
        return showProgress;
    }

    protected boolean isShowToast() {
        return showToast;
    }

    private boolean isReportErrors() {
        return reportErrors;
    }

    protected WeakReference<FragmentActivity> getActivityRef() {
        return activityRef;
    }

    /**
     * Reads the whole body into memory. A body that is not a JSON object makes the JSONObject
     * constructor throw JSONException.
     */
    private LKLResponse parseBody(Response response) throws IOException, JSONException {
        byte[] bodyBytes = response.getRawResponse().body().bytes();
        String jsonString = decodeBody(bodyBytes);
        JSONObject json = new JSONObject(jsonString);
        return new LKLResponse(json);
    }

    /**
     * A missing "_ReturnCode" becomes "" through optString, so it fails the check and is handled
     * as a TradeException. For example, "RS0006" goes to handleError and then on to
     * handleTradeError.
     */
    private void dispatchResult(LKLResponse lklResponse, Response response) {
        this.response = response;
        String code = lklResponse.returnCode;
        if (!"TS0000".equals(code)) {
            handleError(true, lklResponse, response, new TradeException());
            return;
        }
        handleSuccess(lklResponse, response);
    }

    @Override
    protected final void handleFailure(Response response, Throwable e) {
        this.response = response;
        handleError(false, null, response, e);
    }

    private long startTime;
    private boolean loading;

    @Override
    protected final void onStart() {
        onPrepare();

        // Read by reportRequest to compute totalTime.
        startTime = System.currentTimeMillis();

        loading = false;

        timestamp = System.currentTimeMillis();
        if (isShowProgress()) {
            // The set is created lazily, and only when progress is shown. dismissProgressDialog
            // checks it for null for that reason.
            if (progressDialogs == null) {
                progressDialogs = new HashSet<ProgressDialog>();
            }
            showProgressDialog();
        }
    }

    /**
     * synchronized only covers posting the Runnable; the dialog work itself runs later on the UI
     * thread.
     */
    private synchronized void showProgressDialog() {
        if (getActivityRef() == null) {
            return;
        }
        // instanceof is also false when the weak referent has been cleared, so nothing is posted
        // for a dead activity.
        if (getActivityRef().get() instanceof FragmentActivity) {
            getActivityRef().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A visible dialog from an earlier start is closed before it is replaced, so
                    // back-to-back starts do not stack two dialogs.
                    if (progressDialog != null && progressDialog.isVisible()) {
                        progressDialog.dismissAllowingStateLoss();
                    }
                    progressDialog = new ProgressDialog();
                    progressDialog.setMessage(message);
                    FragmentActivity activity = getActivityRef() != null ? getActivityRef().get() : null;
                    // The dialog is shown and recorded only for a live, non-finishing activity.
                    // Otherwise it is created but never added to the set.
                    if (activity != null && !activity.isFinishing()) {
                        progressDialog.showDialog(activity.getSupportFragmentManager());
                        progressDialogs.add(progressDialog);
                    }
                    LogUtil.logTagged("LKLCallbackHandler");
                    LogUtil.logTagged("LKLCallbackHandler");
                    LogUtil.logTagged("LKLCallbackHandler");
                    LogUtil.logTagged("LKLCallbackHandler");
                }
            });
        }
    }

    private synchronized void dismissProgressDialog() {
        if (getActivityRef() == null) {
            return;
        }
        if (getActivityRef().get() instanceof FragmentActivity) {
            getActivityRef().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Null when no dialog was shown or it was already dismissed.
                    if (progressDialog == null) {
                        return;
                    }
                    try {
                        LogUtil.logTagged("LKLCallbackHandler");
                        LogUtil.logTagged("LKLCallbackHandler");
                        LogUtil.logTagged("LKLCallbackHandler");
                        LogUtil.logTagged("LKLCallbackHandler");
                    } catch (Exception e) {
                        LogUtil.logEmpty();
                    }
                    try {
                        // The current dialog is dismissed first, then every other recorded one.
                        // The set is then cleared so no dialog shown by this handler is left on
                        // screen.
                        progressDialog.dismissAllowingStateLoss();
                        if (progressDialogs != null && progressDialogs.contains(progressDialog)) {
                            progressDialogs.remove(progressDialog);
                        }
                        if (progressDialogs != null && progressDialogs.size() > 0) {
                            Iterator<ProgressDialog> it = progressDialogs.iterator();
                            while (it.hasNext()) {
                                ProgressDialog pd = it.next();
                                pd.dismissAllowingStateLoss();
                                LogUtil.logTagged("LKLCallbackHandler");
                            }
                            progressDialogs.clear();
                        }
                        // Clearing the field lets a second dismiss call return early at the null
                        // check.
                        progressDialog = null;
                    } catch (Exception e) {
                        LogUtil.logEmpty();
                    }

                }
            });
        }
    }

    @Override
    protected final void onCacheHit() {
    }

    @Override
    protected final void onFinish() {
        // The dialog is dismissed only if it was shown. onEnd then runs whether the request
        // succeeded or failed.
        if (isShowProgress()) {
            dismissProgressDialog();
        }
        onEnd();
        loading = false;
    }

    protected void onPrepare() {
    }

    protected void onEnd() {
    }

    private void handleSuccess(LKLResponse lklRes, Response response) {
        reportRequest(response.getRequest(), "success");
        onSuccess(lklRes, response);
    }

    protected void onSuccess(LKLResponse lklRes, Response response) {
    }

    /**
     * Both error paths end here. The failure is always reported to statistics, and onError runs
     * only while reportErrors is true. onComplete is called only on error paths, never from
     * handleSuccess.
     */
    private void handleError(boolean hasResponse, LKLResponse lklRes, Response response, Throwable e) {
        reportRequest(response.getRequest(), "failure");
        if (isReportErrors()) {
            onError(lklRes, response, e);
        }
        onComplete(hasResponse, lklRes, response, e);
    }

    /**
     * Picks a message from the exception type, and the first matching branch wins. For example, a
     * ResponseFailException with status 500 shows the plat_http_error text followed by "(500)".
     * Nothing is shown if the activity is gone.
     */
    protected void onError(LKLResponse lklRes, Response response, Throwable e) {
        if (getActivityRef() == null) {
            return;
        }
        FragmentActivity context = getActivityRef().get();
        if (context == null) {
            return;
        }
        if (e instanceof ConnectException) {
            showToast(context.getString(R.string.plat_network_unavailable));
        } else if (e instanceof ParserException) {
            showToast(context.getString(R.string.plat_http_error));
        } else if (e instanceof ResponseFailException) {
            int statusCode = response.getStatusCode();
            showToast(context.getString(R.string.plat_http_error) + "(" + statusCode + ")");
        } else if (e instanceof TradeException) {
            handleTradeError(lklRes, context);
        } else if (e instanceof HttpException) {
            showHttpError(context, e);
        } else {
            showToast(context.getString(R.string.plat_http_error));
        }
    }

    /**
     * LoginUtil.handleErrorCode gets the first chance; if it returns true, nothing else is shown.
     * After that, "RS0006" shows the server message in a dialog, recoverable codes show a fixed
     * role-error dialog, and any other code toasts the server message.
     */
    protected void handleTradeError(LKLResponse lklRes, FragmentActivity activity) {
        String retCode = lklRes.returnCode;
        if (LoginUtil.handleErrorCode(retCode, lklRes.returnMsg, activity)) {
            return;
        }
        if (retCode.equalsIgnoreCase("RS0006")) {
            LoginUtil.showErrorDialog(lklRes.returnMsg, activity);
        } else if (LoginUtil.isRecoverableCode(retCode)) {
            LoginUtil.showErrorDialog(activity.getString(R.string.plat_user_role_error), activity);
        } else {
            showToast( lklRes.returnMsg);
        }
    }


    private void showHttpError(FragmentActivity context, Throwable e) {
        if (context == null) {
            return;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;

            // Codes below 1000 are shown with their number, e.g. 404 becomes the plat_http_003
            // text, a space and "404". Codes from 1000 up map to fixed messages, except 4000,
            // which shows the exception's own message.
            if (httpException.getStatusCode() < 1000) {
                showToast(String.format("%s %d", ApplicationEx.getInstance().getString(R.string.plat_http_003), httpException.getStatusCode()));
            } else {
                switch (httpException.getStatusCode()) {
                    case 1002:
                    case 1004:
                    case 1008:
                        showToast(ApplicationEx.getInstance().getString(R.string.plat_network_unavailable));
                        break;
                    case 1006:
                    case 1007:
                        showToast(ApplicationEx.getInstance().getString(R.string.plat_http_001));
                        break;
                    case 4001:
                        showToast(ApplicationEx.getInstance().getString(R.string.plat_http_002));
                        break;
                    case 4000:
                        showToast(e.getMessage());
                        break;
                    default:
                        showToast(ApplicationEx.getInstance().getString(R.string.plat_http_error));
                        break;
                }
            }
        }
    }

    /**
     * 提示语處理
     */
    private void showToast(final String message) {
        // Suppressed after withoutToast(). The application context is used, so a toast still works
        // once the activity has been released.
        if (isShowToast()) {
            ToastUtil.showToast(ApplicationEx.getInstance(),message);
        }
    }

    @Override
    protected final void onRetry() {
    }

    protected void onComplete(boolean hasResponse, LKLResponse lklRes, Response response, Throwable e) {

    }

    @Override
    protected final String getCharset() {
        // Must agree with the charset named in getContentType.
        return "utf-8";
    }

    @Override
    public final String getContentType() {
        return "application/json;charset=utf-8";
    }

    /**
     * Skipped when there is no request or URL. The guid is taken only from LKLRequestParams, and
     * it is null if "_Guid" is absent. totalTime is now minus startTime: a start at 1000 ms and a
     * report at 1350 ms gives "350". The event is tagged with the session profile's register code.
     */
    private void reportRequest(Request request, String status) {
        if (request == null || request.getUrl() == null) {
            return;
        }
        final RequestParams params = request.getParams();
        String guid = "";
        if (params instanceof LKLRequestParams) {
            guid = (String) params.getParamMap().get("_Guid");
        }
        long totalTime = System.currentTimeMillis() - startTime;
        Map<String, String> extras = new HashMap<String, String>();
        extras.put("url", request.getUrl().toString());
        extras.put("guid", guid);
        extras.put("totalTime", String.valueOf(totalTime));
        extras.put("status", status);
        StatisticManager.getInstance().trackEventWithExtras("requestDuration", "", "",
                ApplicationEx.getInstance().getSession().getProfile().getRegisterCode(), extras);
    }
}
