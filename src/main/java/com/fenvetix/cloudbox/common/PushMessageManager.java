/*
 * Turns incoming push payloads into notifications and, when one is tapped, routes the user based
 * on whether the app is running, in the foreground and logged in. One manager instance holds a
 * single parked message and a handled flag. Messages that cannot be opened yet are parked with
 * setPending; handleLaunchIntent later fetches their details and opens them. Details come from a
 * push notice request keyed by the message's title: its "Type" picks the action (1 html page, 2
 * business launch, 3 browser, 4 in-app web page) and its "Para" is the target. PushDao records the
 * received, sent and error states under the same key.
 */
package com.fenvetix.cloudbox.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fenvetix.cloudbox.R;
import com.fenvetix.cloudbox.activity.HomeActivity;
import com.fenvetix.cloudbox.activity.SplashActivity;
import com.fenvetix.cloudbox.bean.PushMsgInfo;
import com.fenvetix.cloudbox.dao.PushDao;
import com.fenvetix.cloudbox.receiver.PushClickReceiver;
import com.fenvetix.foundation.net.Response;
import com.fenvetix.foundation.util.AppUtil;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.activity.protocal.ProtocalActivity;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.NotificationCreator;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.net.LKLResponse;
import com.fenvetix.platform.request.CommonRequestFactory;

import org.json.JSONObject;

/**
 * 推送管理器
 */
public class PushMessageManager {

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static PushMessageManager instance;
    /**
     * 最新等待处理的推送消息，
     */
    private PushMsgInfo pendingInfo;
    private PushDao pushDao = PushDao.getInstance();
    /**
     * True while handleLaunchIntent has a notice request in flight for the parked message;
     * setPending and the request's onEnd reset it to false.
     */
    private boolean handled;
    /**
     * Incremented for each notification so that every PendingIntent has its own request code; with
     * a shared code and the same intent class, a new one would match an earlier one instead of
     * carrying its own extra.
     */
    private int pendingRequestCode;

    private PushMessageManager() {

    }

    public static synchronized PushMessageManager getInstance() {
        if (instance == null) {
            instance = new PushMessageManager();
        }
        return instance;
    }

    /**
     * The payload's "id" is stored as the title, "title" as the content and "alert" as the url,
     * and missing keys give empty strings. The title, holding the push id, is the key for every
     * later DAO mark and notice request.
     */
    public final void saveAndNotify(Context cxt, JSONObject data) {

        PushMsgInfo info = new PushMsgInfo();
        info.setTitle(data.optString("id",""));
        info.setContent(data.optString("title",""));
        info.setUrl(data.optString("alert",""));

        //标记已收到
        pushDao.markReceived(info.getTitle());

        showNotification(cxt, info);

    }

    /**
     * 显示push消息推送通知栏
     */
    private void showNotification(Context cxt, PushMsgInfo info) {
        Intent intent = new Intent(cxt, PushClickReceiver.class);
        intent.putExtra("key_push_info", info);
        // The tap is delivered as a broadcast to PushClickReceiver with the message attached;
        // FLAG_ONE_SHOT lets each PendingIntent fire only once.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(cxt, pendingRequestCode++, intent,
                PendingIntent.FLAG_ONE_SHOT);
        // A separate icon is used from Lollipop up.
        int iconId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                R.drawable.ic_push_icon_5_0 : R.drawable.ic_push_icon;
        // The content is passed in both text positions, with the url last.
        NotificationCreator.getInstance().showNotification(cxt, pendingIntent, info.getContent(),
                iconId, info.getContent(), info.getUrl());
    }


    /**
     * 对推送的事件进行分发
     */
    public final void dispatchPush(final Context context, final PushMsgInfo info) {
        //应用是否已结束？（重启应用）
        if (ApplicationEx.isBusinessStackEmpty()) {
            // The app is not running, so the message is parked and the app restarts through the
            // splash screen; NEW_TASK is needed because context may not be an Activity.
            setPending(info);
            Intent intent = new Intent(context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        //应用是否在前台
        if (!AppUtil.isAppOnForeground(context)) {
            // In the background, the message is parked and HomeActivity is brought forward, where
            // openPendingPush or handleLaunchIntent can open it later; when the user is logged in,
            // SINGLE_TOP reuses an instance already on top.
            setPending(info);
            //后台：回到前台
            Intent intent = new Intent(context, HomeActivity.class);
            intent.addCategory(Intent.CATEGORY_HOME);
            if (ApplicationEx.getInstance().getSession().isLoggedIn()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);

        } else {
            // In the foreground without login, the message is only parked and nothing is started;
            // with login, its details are fetched at once.
            if (!ApplicationEx.getInstance().getSession().isLoggedIn()) {
                setPending(info);
            } else {
                //请求后台
                fetchPushDetail(context, info);
            }
        }

    }

    /**
     * 请求后台推送消息的详细信息
     */
    private void fetchPushDetail(final Context context, final PushMsgInfo info) {

        // The callback is bound to the launcher's top activity, which must be a FragmentActivity
        // for the cast; no toast or progress is shown.
        LKLCallbackHandler noticeListHandler = new LKLCallbackHandler((FragmentActivity) BusinessLauncher.getInstance().getTopActivity()) {

            @Override
            protected void onSuccess(LKLResponse response, Response rawResponse) {
                super.onSuccess(response, rawResponse);
                JSONObject result = response.returnData;
                String type = result.optString("Type", "");
                String url = result.optString("Para", "");
                // parseIntOrZero turns a missing or non-numeric Type into 0, which
                // handlePushAction skips.
                info.setMsgType(StringUtil.parseIntOrZero(type));
                info.setExtra(url);
                //处理推送详情
                handlePushAction(context, info);
            }

            @Override
            protected void onComplete(boolean success, LKLResponse response, Response rawResponse, Throwable err) {
                super.onComplete(success, response, rawResponse, err);
                // Stores the server's returnMsg when there is a response, otherwise the
                // throwable's message, against the push id.
                PushDao.getInstance().setErrorMsg(response == null ? err.getMessage() : response.returnMsg, info.getTitle());
                err.getMessage();
            }

            @Override
            protected boolean isShowToast() {
                return false;
            }

            @Override
            protected boolean isShowProgress() {
                return false;
            }
        };
        // The message is marked sent as soon as the request goes out, without waiting for the
        // reply.
        CommonRequestFactory.createPushNoticeRequest(info.getTitle()).setCallback(noticeListHandler).send();
        //标记已发送
        PushDao.getInstance().markSent(info.getTitle());

    }

    /**
     * 根据后台返回的推送消息结果，页面跳转
     */
    public final int handlePushAction(Context context, PushMsgInfo info) {

        int type = info.getMsgType();
        String content = info.getContent();
        String url = info.getExtra();

        switch (type) {

            case 1:
                openHtmlPage(context, content, url);
                break;

            case 2:
                // Type 2 is not opened here. It is parked, and HomeActivity is brought to the top
                // with the activities above it cleared, so that handleLaunchIntent can launch it
                // through handleSpecialPush.
                setPending(info);
                Intent intent = new Intent(context, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;

            case 3:
                // 在浏览器中打开URL
                Uri uri = Uri.parse(url);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;

            case 4:
                openWebPage(context, content, url);
                break;
            default:
                break;
        }

        return type;

    }

    /**
     * Parking a new message replaces any earlier one and, by clearing handled, lets
     * handleLaunchIntent process it.
     */
    private void setPending(PushMsgInfo info) {
        this.pendingInfo = info;
        handled = false;
    }

    /**
     * The url goes under key_web_html with key_type 1, unlike openWebPage, which uses key_web_url.
     */
    private static void openHtmlPage(Context context, String title, String url){
        Intent webIntent = new Intent(context, ProtocalActivity.class);
        webIntent.putExtra("key_web_title", title);
        webIntent.putExtra("key_web_html", url);
        webIntent.putExtra("key_type", 1);
        webIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(webIntent);
    }

    /**
     * 在应用里新开一个显示web页面
     */
    private static void openWebPage(Context context, String title, String url) {
        Intent webIntent = new Intent(context, ProtocalActivity.class);
        webIntent.putExtra("key_web_title", title);
        webIntent.putExtra("key_web_url", url);
        webIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(webIntent);
    }

    /**
     * Opens the parked message for types 1, 3 and 4 and then clears it. Other types, including 2
     * and 0, return false and leave the message parked; false is also returned when nothing is
     * parked.
     */
    public final boolean openPendingPush(Activity activity) {
        PushMsgInfo info = pendingInfo;
        if (info == null) {
            return false;
        }
        String content = info.getContent();
        String url = info.getExtra();
        int type = info.getMsgType();
        switch (type) {
            case 1:
                // 打开html页面
                openHtmlPage(activity, content, url);
                break;
            case 3:
                // 在浏览器中打开URL
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                break;
            case 4:
                openWebPage(activity, content, url);
                break;
            default:
                return false;
        }

        pendingInfo = null;
        return true;
    }

    /**
     * 首页拦截
     */
    public final void handleLaunchIntent(final Activity activity) {
        PushMessageManager mgr = PushMessageManager.getInstance();
        final PushMsgInfo info = mgr.getPendingInfo();

        //启动参数中指定了tab时交由首页处理
        if (activity.getIntent() != null) {
            // A missing or malformed aParameter throws inside the try and is ignored, falling
            // through to the parked message. Any tab value other than -1 switches HomeActivity to
            // the record tab and returns, leaving the parked message in place.
            try {
                String extra = activity.getIntent().getStringExtra("aParameter");
                JSONObject json = new JSONObject(extra);
                int tab = json.optInt("tab", -1);
                if (activity instanceof HomeActivity && tab != -1) {
                    HomeActivity homeActivity = (HomeActivity) activity;
                    new Bundle();
                    homeActivity.switchToRecordTab();
                    return;
                }
            } catch (Exception e) {
                e.getMessage();
                LogUtil.logEmpty();
            }
        }

        // Stops here when nothing is parked or a request for it is already in flight, so repeated
        // calls do not send duplicate requests.
        if (info == null || mgr.isHandled()) {
            return;
        }

        // A message already typed 2 is launched directly, without a request, and then cleared.
        if (handleSpecialPush(info)) {
            getInstance().clearPending();
            return;
        }

        LKLCallbackHandler handler = new LKLCallbackHandler((FragmentActivity) activity) {
            @Override
            protected void onSuccess(LKLResponse response, Response rawResponse) {
                super.onSuccess(response, rawResponse);

                JSONObject result = response.returnData;
                String type = result.optString("Type", "");
                String url = result.optString("Para", "");
                // Same parsing as in fetchPushDetail: a missing or non-numeric Type becomes 0.
                info.setMsgType(StringUtil.parseIntOrZero(type));
                info.setExtra(url);
                //标记已发送
                PushDao.getInstance().markSent(info.getTitle());

                if (handleSpecialPush(info)) {
                    return;
                }
                // openPendingPush reads the manager's pendingInfo rather than this local info, and
                // opens it only for types 1, 3 and 4.
                PushMessageManager.getInstance().openPendingPush(activity);
            }

            @Override
            protected void onComplete(boolean success, LKLResponse response, Response rawResponse, Throwable err) {
                super.onComplete(success, response, rawResponse, err);
                PushDao.getInstance().setErrorMsg(response == null ? err.getMessage() : response.returnMsg, info.getTitle());
                err.getMessage();
            }

            @Override
            protected void onEnd() {
                super.onEnd();
                // When the request ends, the parked message is dropped and handled is cleared, so
                // the next parked message can be processed.
                PushMessageManager.getInstance().clearPending();
                PushMessageManager.getInstance().setHandled(false);
            }

            @Override
            protected boolean isShowToast() {
                return false;
            }

            @Override
            protected boolean isShowProgress() {
                return false;
            }
        };

        CommonRequestFactory.createPushNoticeRequest(info.getTitle()).setCallback(handler).send();
        // handled is set right after sending, so a second call before the reply stops at the check
        // above.
        mgr.setHandled(true);
        //标记已发送
        PushDao.getInstance().markSent(info.getTitle());

    }

    /**
     * 特殊处理分支
     */
    private static boolean handleSpecialPush(PushMsgInfo info) {
        // Type 2 counts as handled even when Para is empty or invalid; only a valid one is
        // launched through BusinessLauncher.
        if (info.getMsgType() == 2) {// 业务
            String url = info.getExtra();
            if (StringUtil.isValidString(url)) {
                BusinessLauncher.getInstance().launch(url);
            }
            return true;
        }
        return false;
    }

    /**
     * Drops the parked message but leaves the handled flag unchanged.
     */
    public final void clearPending() {
        pendingInfo = null;
    }

    private PushMsgInfo getPendingInfo() {
        return pendingInfo;
    }

    private boolean isHandled() {
        return handled;
    }

    public final void setHandled(boolean handled) {
        this.handled = handled;
    }


}
