/*
 * Shows a portrait share sheet listing WeChat friends and WeChat Moments, then shares the content
 * passed in the launching intent to the chosen one. onCreate builds the grid and its items,
 * creates the SNS helper and keeps the intent. A tap on an item calls shareToPlatform to copy that
 * platform's settings from the snsPlatform JSON extra into SNS, then sets the platform and
 * callback and starts the share. CallBack later posts what 1 or 2 to handler, which toasts and
 * finishes.
 */
package com.fenvetix.platform.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetix.foundation.util.ToastUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.statistic.StatisticManager;

import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

public class SNSActivity extends Activity implements OnClickListener, OnItemClickListener {

    /**
     * 分享项
     */
    List<ShareEntity> shareItems;

    /**
     * 分享功能类
     */
    private SNS sns;

    /**
     * 主布局
     */
    private RelativeLayout rootLayout;

    /**
     * 上下文
     */
    Context context;

    /**
     * 意图
     */
    private Intent intent;

    /**
     * Toast消息what
     */
    private final int toastWhat = 1;

    /**
     * 结束消息what
     */
    private final int finishWhat = 2;

    /**
     * 消息队列
     */
    Handler handler;

    public SNSActivity() {
        super();
        shareItems = new Vector<ShareEntity>();
        // The handler is built in the constructor, before onCreate sets context, so no toast
        // message may be handled before onCreate. toastWhat and finishWhat work as case labels
        // only because they are final with constant initializers.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case toastWhat:
                        // msg.obj must be non-null here; every what 1 message CallBack sends
                        // carries its text.
                        String toast = msg.obj.toString();
                        ToastUtil.showToast(context, toast);
                        // falls through: the activity is closed after the toast

                    case finishWhat:
                        finish();
                        break;
                }
                // Returning false lets Handler.handleMessage run after this callback, and that
                // method does nothing by default.
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // context must be set before any handler message or adapter cell uses it.
        context = this;
        setContentView(R.layout.plat_activity_sns);
        initViews();
        initShareItems();
        sns = new SNS(this);
        // sns and intent are set last, and shareToPlatform returns early while either is null.
        intent = getIntent();
        StatisticManager.getInstance().trackFragmentPage("Share");
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.sns_root_layout);
        rootLayout.setOnClickListener(this);

        GridView gridView = (GridView) findViewById(R.id.menu_grid);
        gridView.setAdapter(new ShareAdapter(this));
        gridView.setOnItemClickListener(this);
        gridView.setSelector(R.color.transparent);

        ((TextView) findViewById(R.id.btn_cancel)).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void initShareItems() {
        ShareEntity wechatMoments = new ShareEntity(this);
        ShareEntity weChat = new ShareEntity(this);

        wechatMoments.title = "朋友圈";
        wechatMoments.icon = R.drawable.logo_wechatmoments;

        weChat.title = "微信好友";
        weChat.icon = R.drawable.logo_wechat;

        // WeChat is added first, so grid position 0 is WeChat and 1 is Moments, matching
        // onItemClick.
        shareItems.add(weChat);
        shareItems.add(wechatMoments);
    }


    /**
     * 分享到微信
     */
    private void shareToWechat() {
        // Content is copied into sns before the platform is chosen and the share starts.
        shareToPlatform("Wechat");
        sns.setPlatform("Wechat");
        sns.setShareCallback(new CallBack(this));
        sns.share();
    }

    /**
     * 分享到朋友圈
     */
    private void shareToWechatMoments() {
        shareToPlatform("WechatMoments");
        sns.setPlatform("WechatMoments");
        sns.setShareCallback(new CallBack(this));
        sns.share();
    }


    /**
     * 根据SNS平台设置分享内容
     *
     * @param snsType 分享平台类型
     */
    private void shareToPlatform(String snsType) {
        if (intent == null || sns == null)
            return;

        // The extra holds a JSON object keyed by platform name, e.g.
        // {"Wechat":{"snsText":"hi","snsTitle":"Hi"}}. A missing or malformed extra falls back to
        // an empty object, so has() fails and nothing is set.
        String plugin = intent.getStringExtra("snsPlatform");
        JSONObject content = null;
        try {
            content = new JSONObject(plugin);
        } catch (Exception ex) {
            content = new JSONObject();
        }

        if (!content.has(snsType))
            return;

        JSONObject platform = content.optJSONObject(snsType);
        boolean printScreen = false;
        if (platform.has("printScreen"))
            printScreen = platform.optBoolean("printScreen");

        // Only one image source is used, in this order: screenshot bytes from the view extra when
        // printScreen is true, then snsImagePath, then snsImageUrl. If the screenshot cannot be
        // decoded, no image is set and the other two are not tried.
        if (printScreen) {
            try {
                byte[] bytes = intent.getByteArrayExtra("view");
                Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bmp != null) {
                    sns.setBitmap(bmp);
                }
            } catch (Exception ex) {
            }
        } else if (platform.has("snsImagePath")) {
            /*
             * 通过文件分享
             */
            String path = platform.optString("snsImagePath");
            sns.setImagePath(path);
        } else if (platform.has("snsImageUrl")) {
            /*
            设置snsImageUrl分享
             */
            String url = platform.optString("snsImageUrl");
            sns.setImageUrl(url);
        }

        if (platform.has("snsText")) {
            String text = platform.optString("snsText");
            sns.setText(text);
        }

        // Title and link are applied only for the two WeChat types.
        if (snsType.equalsIgnoreCase("WechatMoments") || snsType.equalsIgnoreCase("Wechat")) {
            /*微信分享setTitle setURL部分*/
            String title;
            if (platform.has("snsTitle")) {
                title = platform.optString("snsTitle");
                sns.setTitle(title);
            }
            String url;
            if (platform.has("snsURL")) {
                url = platform.optString("snsURL");
                sns.setUrl(url);
            }
        }
        sns.setShareCallback(new CallBack(this));
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {

        // Taps that reach the root layout itself, outside any clickable child, dismiss the sheet.
        if (v.equals(rootLayout)) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // The sheet closes as soon as the share starts; CallBack's later messages call finish
        // again through handler.
        if (position == 0) {
            shareToWechat();
        } else if (position == 1) {
            shareToWechatMoments();
        }
        finish();
    }
}
