/*
 * Stand-in for ShareSDK's platform (cn.sharesdk.framework.Platform). Sharing is not possible
 * here (no WeChat app, no reachable share service): share() always reports onError on the main
 * thread, for the WeChat platforms with cn.sharesdk.wechat.utils.WechatClientNotExistException.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public abstract class Platform {

    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        final Throwable error = getName().startsWith("Wechat")
                ? new WechatClientNotExistException()
                : new Throwable(getName() + ": the share service cannot be reached");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onError(Platform.this, ACTION_SHARE, error);
            }
        });
    }

    public static class ShareParams {
        private String text;
        private String title;
        private String url;
        private String imagePath;
        private String imageUrl;
        private Bitmap imageData;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
