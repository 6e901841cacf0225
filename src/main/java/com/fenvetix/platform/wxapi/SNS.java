package com.fenvetix.platform.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

/**
 * Share content to one ShareSDK platform ("Wechat", "WechatMoments", "SinaWeibo"): set the
 * platform, the content and a callback, then share().
 */
public class SNS {

    private final Context context;
    private String platform;
    private ShareCallback shareCallback;
    private String title;
    private String text;
    private String url;
    private String imagePath;
    private String imageUrl;
    private Bitmap bitmap;

    public SNS(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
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

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setImageBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    /**
     * ShareSDK keeps and renews the platform authorization itself; nothing is cached here.
     */
    public void refreshAccessToken() {
    }

    /**
     * See refreshAccessToken: the authorization is completed by ShareSDK during share().
     */
    public void finishAuthorization() {
    }

    public void share() {
        if (platform == null) {
            return;
        }
        Platform target = ShareSDK.getPlatform(platform);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setUrl(url);
        if (bitmap != null) {
            params.setImageData(bitmap);
        } else if (imagePath != null) {
            params.setImagePath(imagePath);
        } else if (imageUrl != null) {
            params.setImageUrl(imageUrl);
        }
        target.setPlatformActionListener(shareCallback);
        target.share(params);
    }

    /**
     * Share result; every event does nothing by default.
     */
    public static class ShareCallback implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
        }

        @Override
        public void onCancel(Platform platform, int action) {
        }
    }
}
