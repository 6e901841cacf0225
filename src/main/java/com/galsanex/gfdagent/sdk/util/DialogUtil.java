package com.galsanex.gfdagent.sdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsanex.gfd_sdk.R;
import com.galsanex.gfdagent.sdk.adapter.NotificationAdapter;
import com.galsanex.gfdagent.sdk.model.NotificationModel;

import java.util.List;

public class DialogUtil {

    /**
     * 公告对话框：图片分页显示公告，底部按钮关闭
     */
    public static Dialog showNoticeDialog(Activity activity, List<NotificationModel> models) {
        if (activity == null || activity.isFinishing() || models == null || models.isEmpty()) {
            return null;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                activity.getResources().getDisplayMetrics());
        int pagerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320,
                activity.getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new NotificationAdapter(models, activity));
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pagerHeight));

        TextView close = new TextView(activity);
        close.setText(R.string.infocomp_dialog_konw);
        close.setGravity(Gravity.CENTER);
        close.setPadding(padding, padding, padding, padding);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }
}
