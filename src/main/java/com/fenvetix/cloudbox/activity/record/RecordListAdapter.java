/*
 * Supplies rows for a list of RecordInfo entries, using its own copy of the list passed to
 * setRecords. getView inflates a row once and keeps its child views in a holder stored as the
 * view's tag. On every call, for a new or a recycled row, it fills the title, the date and time, a
 * status text and amount chosen from the transaction type and status, and an icon chosen from the
 * debit info, with an override for one transaction code.
 */
package com.fenvetix.cloudbox.activity.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenvetix.cloudbox.R;
import com.fenvetix.cloudbox.bean.RecordInfo;
import com.fenvetix.foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * Adapter for the transaction record list
 */
public class RecordListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so getCount returns 0 until setRecords is called. setRecords replaces this
     * list with a new one rather than changing it in place.
     */
    private ArrayList<RecordInfo> records = new ArrayList<RecordInfo>();

    private final String code91 = "91";
    private final String code92 = "92";
    private final String code93 = "93";
    private final String code81 = "81";
    private final String code82 = "82";
    private final String code83 = "83";
    private final String code84 = "84";

    /**
     * Copies the entries into a fresh list, so later changes to the caller's list do not change
     * the rows. A null argument leaves the adapter empty. The list is not notified here, so the
     * caller must call notifyDataSetChanged to redraw.
     */
    public final void setRecords(ArrayList<RecordInfo> records) {
        this.records = new ArrayList<RecordInfo>();
        if (records != null) {
            this.records.addAll(records);
        }
    }

    public RecordListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    /**
     * Uses the row position as the id, so ids are not tied to a particular record.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        RecordListAdapter$ItemViewHolder viewHolder;
        // A non-null contentView was created by this branch on an earlier call, so its tag is
        // always the holder set below.
        if (contentView == null) {
            // Inflating with a null parent means the row root's XML width and height are not
            // turned into LayoutParams for the list.
            contentView = LayoutInflater.from(context).inflate(R.layout.item_record_lsit, null);
            viewHolder = new RecordListAdapter$ItemViewHolder(this, contentView);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (RecordListAdapter$ItemViewHolder) contentView.getTag();
        }
        RecordInfo recordInfo = records.get(position);
        viewHolder.title.setText(recordInfo.getTxnCodeName());
        // The date and the time are shown on one line, separated by a single space.
        viewHolder.date.setText(recordInfo.getTranDate() + " " + recordInfo.getTranTime());

        String statusText = "";
        String moneyText = recordInfo.getTranAmount();
        // The branches are checked in order. Type "D" in any letter case always shows the
        // pay-success string and leaves the amount as it is. Otherwise status "S" clears the
        // status text and prefixes the amount, so "12.00" becomes "+12.00". Any other status shows
        // the status name.
        if (StringUtil.isValidString(recordInfo.getTxnType()) && "D".equalsIgnoreCase(recordInfo.getTxnType())){
            statusText = context.getResources().getString(R.string.status_pay_success);
        }else{
            if ("S".equals(recordInfo.getTranStatus())) {
                statusText = "";
                moneyText = "+" + moneyText;
            }else {
                String statusTextReal = recordInfo.getTranStatusName();
                statusText = statusTextReal;
                // Only status "P" with an empty status name falls back to the fixed text. Other
                // statuses with an empty name show nothing.
                if ("P".equals(recordInfo.getTranStatus()) &&StringUtil.isEmpty(statusTextReal)) {
                    statusText = "待支付";
                }
            }
        }


        // Every branch above sets both texts, so a recycled row never keeps the status or amount
        // of its earlier record.
        viewHolder.status.setText(statusText);
        viewHolder.amount.setText(moneyText);


        // The icon is set first from the debit info, and then replaced below when the transaction
        // code matches, so the code check takes priority.
        viewHolder.icon.setImageResource(getIconResId(recordInfo.getDebitInfo()));

        if(recordInfo != null && StringUtil.isValidString(recordInfo.getTxnCode()) && "012411".equals(recordInfo.getTxnCode())){
            viewHolder.icon.setImageResource(R.drawable.record_refund);
        }

        return contentView;
    }

    /**
     * A null or unknown debit info falls through to the last branch, because the literal's equals
     * returns false for both.
     */
    private static int getIconResId(String debitInfo) {
        if ("92".equals(debitInfo)) {
            return R.drawable.record_cost;
        } else if ("91".equals(debitInfo)) {
            return R.drawable.record_tranfer;
        } else if ("93".equals(debitInfo)) {
            return R.drawable.record_recharge;
        } else if ("81".equals(debitInfo)||"82".equals(debitInfo)||"83".equals(debitInfo)||"84".equals(debitInfo)) {
            return R.drawable.recived;
        }else {
            return R.drawable.icon_jiaoyi_pay;
        }
    }

}
