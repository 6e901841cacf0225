/*
 * Holds the views of a month header row. Only the adapter is set in the constructor.
 * RecordQueryAdapter.bindSectionView assigns every view field after inflating the header layout.
 */
package com.fenvetix.cloudbox.activity.record;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 顶部项目
 */
class RecordQueryAdapter$SectionViewHolder {
    /**
     * 月份
     */
    TextView monthView;
    /**
     * 收入总额
     */
    TextView incomeView;
    /**
     * 支出总额
     */
    TextView expenseView;
    /**
     * 头
     */
    LinearLayout headerLayout;
    /**
     * 箭头
     */
    ImageView arrowView;

    final RecordQueryAdapter adapter;

    RecordQueryAdapter$SectionViewHolder(RecordQueryAdapter adapter) {
        this.adapter = adapter;
    }
}
