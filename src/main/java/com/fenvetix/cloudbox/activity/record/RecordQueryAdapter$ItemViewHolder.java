/*
 * Holds the views of one detail row in the monthly record list, all looked up by id in the
 * constructor. RecordQueryAdapter.bindDetailView creates it for each newly inflated row, stores it
 * as the row's tag and reads it back for recycled rows. Because the adapter is stored as a final
 * field, each holder stays tied to the adapter that built it.
 */
package com.fenvetix.cloudbox.activity.record;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetix.cloudbox.R;

/**
 * 交易详情项
 */
class RecordQueryAdapter$ItemViewHolder {

    final RecordQueryAdapter adapter;
    /**
     * 事件名称
     */
    TextView nameView;
    /**
     * 交易金额
     */
    TextView amountView;
    /**
     * 交易时间
     */
    TextView timeView;
    /**
     * 交易状态
     */
    TextView statusView;
    /**
     * 详情布局
     */
    LinearLayout contentLayout;
    /**
     * 分割线
     */
    View divider;
    /**
     * 详情父布局
     */
    RelativeLayout rootLayout;
    /**
     * 详情按钮
     */
    Button actionButton;
    /**
     * 事件图标
     */
    ImageView iconView;

    /**
     * findViewById returns null for an id that is not in the inflated layout, and that null would
     * be stored in the field.
     */
    public RecordQueryAdapter$ItemViewHolder(RecordQueryAdapter adapter, View view) {
        this.adapter = adapter;
        this.nameView = (TextView) view.findViewById(R.id.txt_name);
        this.amountView = (TextView) view.findViewById(R.id.txt_amount);
        this.timeView = (TextView) view.findViewById(R.id.txt_time);
        this.statusView = (TextView) view.findViewById(R.id.txt_status);
        this.contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
        this.divider = view.findViewById(R.id.divider);
        this.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root);
        this.actionButton = (Button) view.findViewById(R.id.btn_action);
        this.iconView = (ImageView) view.findViewById(R.id.img_icon);
    }
}
