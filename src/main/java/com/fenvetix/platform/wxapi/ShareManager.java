/*
 * Shares content described by a JSONObject to WeChat friends, WeChat Moments or Sina Weibo through
 * the SNS wrapper, and reports the result to one ShareCallback. init creates that SNS object, so
 * init has to run before share. share rewrites the image fields according to snsImageType,
 * applyShareContent copies the fields into SNS, and a platform method starts the share. SNS then
 * calls the nested CallBack, which maps the platform name back to a numeric type, records a
 * statistic, posts toast text through the handler on some errors, and forwards success or failure
 * to the stored callback.
 */
package com.fenvetix.platform.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;

import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.statistic.StatisticManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

public class ShareManager {

    /**
     * Holder idiom: the instance is built on the first getInstance call, when InstanceHolder is
     * first used, and the JVM's class initialisation creates it only once.
     */
    private static final class InstanceHolder {
        static final ShareManager instance = new ShareManager();
    }

    /**
     * 分享完成的回调, 失败的话会返回错误信息
     */
    ShareCallback callback;
    Handler handler;

    /**
     * Message codes for the handler. onError posts the literal 1, which equals MSG_SHOW_ERROR, and
     * HandlerCallback accepts both 1 and 2.
     */
    private final int MSG_SHOW_ERROR = 1;
    private final int MSG_SHOW_MESSAGE = 2;
    /**
     * Filled by init; each init call appends two more entries, so a second call leaves duplicates.
     */
    private List<ShareEntity> shareEntities = new Vector<ShareEntity>();
    /**
     * Created only in init.
     */
    private SNS sns;

    private ShareManager() {
        // new Handler(Callback) binds to the Looper of the constructing thread, so the first
        // getInstance call must come from a thread that has a Looper; the toasts run on that
        // thread.
        handler = new Handler(new HandlerCallback(this));
    }

    public static ShareManager getInstance() {
        return InstanceHolder.instance;
    }

    public final void init(Context context) {
        ShareEntity moments = new ShareEntity();
        ShareEntity friends = new ShareEntity();
        moments.title = "微信好友";
        friends.title = "微信朋友圈";
        friends.icon = R.drawable.share_pengyouquan;
        moments.icon = R.drawable.share_weixin;
        shareEntities.add(friends);
        shareEntities.add(moments);
        sns = new SNS(context);
    }

    /**
     * Only the path inside the app's files directory is built; nothing here checks that the file
     * exists.
     */
    private static String getLogoPath() {
        return ApplicationEx.getInstance().getFilesDir()
                + File.separator + "kaolaLogo.png";
    }


    /**
     * @param content : 分享内容对象
     * @param callback
     * @info 可用字段：
     * 1. snsType-分享到哪个平台(0朋友圈,1微信好友,2新浪微博)
     * 2. snsTitle
     * 3. snsText
     * 4. snsImagePath-分享图片路径
     * 5. snsImageUrl-分享图片Url
     * 6. snsURL-分享连接Url
     * 7. snsImageType-0使用固定的logo图片,1使用截屏图片
     * <b>根据要分享的信息，适当填写以上各字段<b/>
     */
    public final void share(JSONObject content, ShareCallback callback) {
        if (content == null) {
            return;
        }

        // Replaces any earlier callback, so a share that is still running reports its result to
        // this new callback.
        this.callback = callback;

        if (content.has("snsImageType")) {

            // Type 0 overwrites any snsImagePath with the logo path. Type 1 sets printScreen,
            // which makes applyShareContent ignore snsImagePath and snsImageUrl. Other values
            // change nothing.
            int type = content.optInt("snsImageType");
            try {
                if (type == 0) {
                    //使用固定的logo图片
                    content.put("snsImagePath", getLogoPath());
                } else if (type == 1) {
                    //使用截屏图片分享
                    content.put("printScreen", true);
                }
            } catch (Exception e) {
                // The failure is reported, but the share still goes on with the content as it is.
                if (ShareManager.this.callback != null) {
                    ShareManager.this.callback.onShareFailed(e.getMessage());
                }
            }
        }

        applyShareContent(content);


        // These codes match the ones onComplete reports: 0 Moments, 1 WeChat, 2 Weibo. If snsType
        // is missing or has any other value, no share starts and the callback is never called.
        if (content.has("snsType")) {
            switch (content.optInt("snsType")) {
                case 0: {
                    shareToWechatMoments();
                    break;
                }

                case 1: {
                    shareToWechat();
                    break;
                }

                case 2: {
                    shareToSinaWeibo();
                    break;
                }
                default:
                    break;
            }
        }

    }


    /**
     * Weibo sets no share callback of its own; it uses the CallBack that applyShareContent
     * installed just before.
     */
    private void shareToSinaWeibo() {
        sns.refreshAccessToken();
        sns.finishAuthorization();
        sns.setPlatform("SinaWeibo");
        sns.share();

    }

    private void shareToWechat() {
        // This platform name must match the names that onComplete and onError compare against.
        sns.setPlatform("Wechat");
        sns.setShareCallback(new CallBack(this));
        sns.share();
    }

    private void shareToWechatMoments() {
        sns.setPlatform("WechatMoments");
        sns.setShareCallback(new CallBack(this));
        sns.share();
    }


    /**
     * Copies the fields into SNS: the image first (screen bytes when printScreen is set, otherwise
     * a path or URL), then text, title and link. A key that is absent causes no setter call.
     */
    private void applyShareContent(JSONObject content) {
        if (sns == null) {
            return;
        }
        if (content == null) {
            return;
        }

        boolean printScreen = content.has("printScreen") ?
                content.optBoolean("printScreen") : false;

        if (printScreen) {
            try {
                Intent intent = new Intent();
                byte[] bis = intent.getByteArrayExtra("view");
                Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
                if (bitmap != null) {
                    sns.setImageBitmap(bitmap);
                }
            } catch (Exception e) {
            }
        } else {
            // When both a path and a URL are given, the path wins.
            if (content.has("snsImagePath")) {
                sns.setImagePath(content.optString("snsImagePath"));
            } else if (content.has("snsImageUrl")) {
                sns.setImageUrl(content.optString("snsImageUrl"));
            }
        }

        if (content.has("snsText")) {
            sns.setText(content.optString("snsText"));
        }

        if (content.has("snsTitle")) {
            sns.setTitle(content.optString("snsTitle"));
        }

        if (content.has("snsURL")) {
            sns.setUrl(content.optString("snsURL"));
        }

        // Installs a CallBack for every platform, including Weibo.
        sns.setShareCallback(new CallBack(this));
    }


    /**
     * Passes SNS results back to the manager. Each override calls the superclass first. onCancel
     * only delegates, so a cancelled share never reaches ShareCallback.
     */
    static final class CallBack extends SNS.ShareCallback {
        final ShareManager manager;

        private CallBack(ShareManager manager) {
            this.manager = manager;
        }

        @Override
        public final void onCancel(Platform platform, int action) {
            super.onCancel(platform, action);
        }

        @Override
        public final void onComplete(Platform platform, int action,
                                     HashMap<String, Object> res) {
            super.onComplete(platform, action, res);
            // The name-to-code mapping ignores case: for example "wechat" gives 1. Any other
            // platform reports -1.
            String platformName = platform.getName();

            StatisticManager.getInstance().trackFragmentPage("Sharesuccess");
            int type;
            if (platformName.equalsIgnoreCase("WechatMoments")) {
                type = 0;
            } else if (platformName.equalsIgnoreCase("Wechat")) {
                type = 1;
            } else if (platformName.equalsIgnoreCase("SinaWeibo")) {
                type = 2;
            } else {
                type = -1;
            }

            if (manager.callback != null) {
                manager.callback.onShareSuccess(type);
            }
        }

        @Override
        public final void onError(Platform platform, int action,
                                  Throwable throwable) {
            super.onError(platform, action, throwable);

            StatisticManager.getInstance().trackFragmentPage("Sharefail");


            String platformName = platform.getName();
            String msg = "";
            // A Weibo failure and a missing-WeChat exception each post a toast with what 1. If
            // both match, two toasts appear, and the second text is the one passed to
            // onShareFailed.
            if (platformName.equalsIgnoreCase("SinaWeibo")) {
                msg = "\u5206\u4eab\u5931\u8d25!\u8bf7\u67e5\u770b\u60a8\u7684\u7f51\u7edc~";
                Message m = manager.handler.obtainMessage(1, msg);
                manager.handler.sendMessage(m);
            }

            // Exceptions are matched by their simple class name, so a class with one of these
            // names matches whatever its package.
            String exceptionName = throwable.getClass().getSimpleName();


            if ("WechatClientNotExistException".equals(exceptionName)
                    || "WechatTimelineNotSupportedException".equals(exceptionName)
                    || "WechatFavoriteNotSupportedException".equals(exceptionName)) {
                msg = "\u60a8\u7684\u624b\u673a\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u5b89\u88c5\u5fae\u4fe1\u518d\u5206\u4eab!";
                Message m = manager.handler.obtainMessage(1, msg);
                manager.handler.sendMessage(m);
            }

            // Any other error falls back to the throwable's own message, which may be null.
            if (StringUtil.isEmpty(msg)) {
                msg = throwable.getMessage();
            }
            if (manager.callback != null) {
                manager.callback.onShareFailed(msg);
            }
        }


    }

    public interface ShareCallback {
        /**
         * platform: 0 moments, 1 WeChat, 2 Weibo, -1 other.
         */
        void onShareSuccess(int platform);

        /**
         * errorMsg can be null when the exception carries no message.
         */
        void onShareFailed(String errorMsg);
    }

    /**
     * Shows the messages posted to the manager's handler (what 1 and 2) as toasts.
     */
    static final class HandlerCallback implements Handler.Callback {
        final ShareManager manager;

        HandlerCallback(ShareManager manager) {
            this.manager = manager;
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Any other code, or a null obj, returns false, so the Handler treats the message as
            // unhandled.
            if ((msg.what == 1 || msg.what == 2) && msg.obj != null) {
                android.widget.Toast.makeText(ApplicationEx.getInstance(), String.valueOf(msg.obj),
                        android.widget.Toast.LENGTH_SHORT).show();
                return true;
            }
            return false;
        }
    }
}
