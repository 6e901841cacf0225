/*
 * Holds the five child views of one record row, each looked up once by id from the row's root
 * view. RecordListAdapter.getView keeps the holder as the row's tag, so a recycled row is refilled
 * without searching its view tree again.
 */
package com.fenvetix.cloudbox.activity.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.cloudbox.R;

/**
 * Views of one row in the transaction record list
 */
class RecordListAdapter$ItemViewHolder {

    final RecordListAdapter adapter;

    ImageView icon;

    TextView title;

    TextView amount;

    TextView date;

    TextView status;

    public RecordListAdapter$ItemViewHolder(RecordListAdapter adapter, View root) {
        this.adapter = adapter;
        icon = (ImageView) root.findViewById(R.id.icon);
        title = (TextView) root.findViewById(R.id.title);
        amount = (TextView) root.findViewById(R.id.amount);
        date = (TextView) root.findViewById(R.id.date);
        status = (TextView) root.findViewById(R.id.status);
    }
}
