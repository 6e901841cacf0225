/*
 * Turns share results into messages for the SNSActivity handler and sticky EventBus events for
 * SNSPlugin listeners, and records success and failure with StatisticManager. Message 1 carries
 * toast text and makes the activity show it and close; message 2 only closes it. Because the
 * events are posted sticky, a subscriber that registers later still receives the latest one.
 */
package com.fenvetix.platform.wxapi;

import android.os.Message;

import cn.sharesdk.framework.Platform;

import com.fenvetix.platform.cordovaplugin.SNSPlugin;
import com.fenvetix.platform.statistic.StatisticManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

final class CallBack extends SNS.ShareCallback {
    final SNSActivity activity;

    CallBack(SNSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        super.onCancel(platform, action);
        this.activity.handler.sendEmptyMessage(2);
        // A cancel is reported as a failure with code 2; errors use code 1.
        EventBus.getDefault().postSticky(new SNSPlugin.SNSFailureEvent(platformType(platform), 2));
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        super.onComplete(platform, action, res);
        // 统计分享成功
        platform.getName();
        StatisticManager.getInstance().trackFragmentPage("Sharesuccess");
        EventBus.getDefault().postSticky(new SNSPlugin.SNSSuccessEvent(platformType(platform), 1));
        Message message = this.activity.handler.obtainMessage(1, "分享成功!");
        this.activity.handler.sendMessage(message);
    }

    @Override
    public final void onError(Platform platform, int action, Throwable throwable) {
        super.onError(platform, action, throwable);

        // 统计分享失败
        StatisticManager.getInstance().trackFragmentPage("Sharefail");
        EventBus.getDefault().postSticky(new SNSPlugin.SNSFailureEvent(platformType(platform), 1));

        if (platform.getName().equalsIgnoreCase("SinaWeibo")) {
            Message message = this.activity.handler.obtainMessage(1, "分享失败!请查看您的网络~");
            this.activity.handler.sendMessage(message);
        }
        // Each of these three WeChat exception names produces the same toast saying WeChat is not
        // installed; errors of other kinds send no message here.
        String simpleName = throwable.getClass().getSimpleName();
        if (("WechatClientNotExistException".equals(simpleName)) || ("WechatTimelineNotSupportedException".equals(simpleName)) || ("WechatFavoriteNotSupportedException".equals(simpleName))) {
            Message message = this.activity.handler.obtainMessage(1, "您的手机没有安装微信，请安装微信再分享!");
            this.activity.handler.sendMessage(message);
        }
    }

    /**
     * 0 moments, 1 WeChat, as in ShareManager.
     */
    private static int platformType(Platform platform) {
        // Only WechatMoments maps to 0; every other platform name, Wechat included, maps to 1.
        return "WechatMoments".equalsIgnoreCase(platform.getName()) ? 0 : 1;
    }
}
