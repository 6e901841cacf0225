/*
 * Feeds a pinned-section list from two structures. The first is a list of per-month RecordBean
 * objects, each holding RecordDetailBean rows. The second is a flat list of Item positions,
 * supplied through setItems, that point into the first by recordIndex and detailIndex. getCount,
 * getItem and getItemViewType read only the Item list, while getView dispatches on the Item's
 * viewType and binds data looked up from the records. appendRecords, removeDetail and clearRecords
 * change the records but never rebuild the Items, so the caller must pass a matching list to
 * setItems after each change.
 */
package com.fenvetix.cloudbox.activity.record;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.cloudbox.R;
import com.fenvetix.foundation.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 我的交易
 *
 */
public class RecordQueryAdapter extends BaseAdapter implements PinnedSectionRefreshListView.PinnedSectionListAdapter {

    private Context context;
    private String tag = "JiaoYiQueryAdapter";
    private List<RecordBean> records;
    private List<RecordQueryAdapter$Item> items;
    /**
     * Stores the result of the most recent getCount call.
     */
    private int count = 0;
    /**
     * The three color lists are loaded once in the constructor and reused by every bindDetailView
     * call.
     */
    private ColorStateList errorColor;
    private ColorStateList successColor;
    private ColorStateList amountColor;

    public RecordQueryAdapter(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        this.errorColor = resources.getColorStateList(R.color.agapp_record_state_error);
        this.successColor = resources.getColorStateList(R.color.agapp_record_state_success);
        this.amountColor = resources.getColorStateList(R.color.agapp_record_amount);
    }

    /**
     * 添加信息
     *
     * @param records 交易记录
     */
    public final void appendRecords(List<RecordBean> records) {
        // Created here on the first use. After clearRecords the list is null again, and the next
        // append recreates it.
        if (this.records == null) {
            this.records = new ArrayList<RecordBean>();
        }

        if (records != null) {
            // When the last stored month equals the first incoming month, that month has continued
            // across the page boundary. Example: if the stored month has 5 details and the
            // incoming one has 3, the stored bean ends with 8 details, and incoming records from
            // index 1 are then added after it.
            if (!this.records.isEmpty()) {
                int last = this.records.size() - 1;
                // equals is called on the stored month, so the last stored RecordBean must have a
                // non-null month.
                if (this.records.get(last).getTransMonth().equals(records.get(0).getTransMonth())) {
                    // Only the incoming first bean's details are carried over. The stored bean
                    // keeps its own values for every other field.
                    this.records.get(last).getDetails().addAll(records.get(0).getDetails());
                    for (int i = 1, size = records.size(); i < size; i++) {
                        this.records.add(records.get(i));
                    }
                } else {
                    this.records.addAll(records);
                }
            } else {
                this.records.addAll(records);
            }
        }
    }

    /**
     * 清除历史记录交易信息
     */
    public final void clearRecords() {
        // Both lists are set to null, so afterwards getCount returns 0 and getRecords returns null
        // until new records are appended.
        if (this.records != null) {
            this.records.clear();
            this.records = null;
        }
        if (this.items != null) {
            this.items.clear();
            this.items = null;
        }
    }

    /**
     * 移除交易记录
     *
     * @param recordIndex 区域索引
     * @param detailIndex 信息索引
     */
    public final void removeDetail(int recordIndex, int detailIndex) {
        // A null record list or a negative index is ignored.
        if (this.records != null && recordIndex >= 0 && detailIndex >= 0) {
            List<RecordDetailBean> details = this.records.get(recordIndex).getDetails();
            // Removing a detail shifts the later details of that month down by one, so any Item
            // that pointed at them must be rebuilt through setItems.
            details.remove(detailIndex);
        }
    }

    /**
     * 获取交易记录
     *
     * @return 交易记录
     */
    public final List<RecordBean> getRecords() {
        return this.records;
    }

    /**
     * 设置子项目
     *
     * @param items 子项目
     */
    public final void setItems(List<RecordQueryAdapter$Item> items) {
        // Keeps the caller's list itself, not a copy, and uses it for getCount, getItem and
        // getView.
        this.items = items;
    }

    @Override
    public int getCount() {
        // Item rows, not records, set the row count, so a null Item list shows an empty list even
        // when records are loaded.
        if (items == null) {
            return (this.count = 0);
        }

        return (this.count = items.size());
    }

    @Override
    public Object getItem(int position) {
        return itemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two layouts bound in getView, so getItemViewType has to return 0 or 1.
        return 2;
    }

    /**
     * 获取详细信息
     *
     * @param recordIndex 区域索引
     * @param detailIndex 交易编号索引
     * @return 交易记录
     */
    public final RecordDetailBean getDetail(int recordIndex, int detailIndex) {
        // Returns null only when no records are loaded. An index outside the lists throws instead.
        if (records == null)
            return null;
        return records.get(recordIndex).getDetails().get(detailIndex);
    }

    /**
     * 获取列表项
     *
     * @param position 位置
     * @return Item
     */
    public final RecordQueryAdapter$Item itemAt(int position) {
        if (items == null)
            return null;
        return items.get(position);
    }

    /**
     * Returns 0 when no records are loaded or the month has no details list.
     */
    private int getDetailCount(int recordIndex) {
        int count = 0;

        if (this.records != null) {
            List<RecordDetailBean> details = this.records.get(recordIndex).getDetails();
            if (details != null) {
                count = details.size();
            }
        }

        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordQueryAdapter$Item item = itemAt(position);
        // Any viewType other than 0 or 1 returns convertView unchanged.
        switch (item.viewType) {
            // detail row
            case 0:
                convertView = bindDetailView(convertView, item, position);
                break;
            // section header
            case 1:
                convertView = bindSectionView(convertView, item);
                break;
        }
        return convertView;
    }

    /**
     * 格式化时间
     *
     * @param time       时间戳
     * @return 格式化后的时间
     */
    private static String formatTime(long time){
        // A time of 0 or less shows as empty text rather than a formatted date.
        if(time > 0){
            return DateUtil.formatDate(time, "yyyy-MM-dd HH:mm");
        }

        return "";
    }

    /**
     * 设置数据给View
     *
     * @param convertView Adapter提供的View
     * @param item        内容
     * @param position    位置
     */
    private View bindDetailView(View convertView, RecordQueryAdapter$Item item, int position) {
        RecordQueryAdapter$ItemViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_list, null);
            viewHolder = new RecordQueryAdapter$ItemViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecordQueryAdapter$ItemViewHolder) convertView.getTag();
        }

        RecordDetailBean detail = getDetail(item.recordIndex, item.detailIndex);
        // Hides the divider under the last detail of a month, on the row whose position equals the
        // Item's sectionPosition, unless that month is the last record. Example: with 3 months,
        // month 0 having 2 details, the row with detailIndex 1 has no visible divider.
        if (position == item.sectionPosition
                && item.detailIndex + 1 == getDetailCount(item.recordIndex)
                && item.recordIndex + 1 != this.records.size()) {
            viewHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        // When detail is null, a recycled row keeps the texts and icon of whatever it showed
        // before.
        if (detail != null) {
            viewHolder.nameView.setTextColor(this.amountColor);
            viewHolder.amountView.setTextColor(this.amountColor);
            viewHolder.amountView.setTypeface(Typeface.DEFAULT_BOLD);
            viewHolder.nameView.setText(detail.getTransType());
            viewHolder.amountView.setText(detail.getPaymentAmount());
            String paymentAmountStr = detail.getPaymentAmount();
            // A null or empty amount shows as empty text.
            if(!TextUtils.isEmpty(paymentAmountStr)) {
                viewHolder.amountView.setText(paymentAmountStr);
            }else{
                viewHolder.amountView.setText("");
            }

            viewHolder.timeView.setText(formatTime(detail.getTransDate()));
            viewHolder.statusView.setText(detail.getStatusText());

            // equals is called on the state, so it must be non-null. Only "00" uses the success
            // color.
            if (detail.getTransState().equals("00")) {
                viewHolder.statusView.setTextColor(this.successColor);
            } else {
                viewHolder.statusView.setTextColor(this.errorColor);
                // append adds to the text set just above on every bind, so the extra string cannot
                // pile up on a recycled row.
                if (detail.getReChargeFlag() == 1) {
                    viewHolder.statusView.append(this.context.getResources().getString(R.string.txt_rechargering));
                }
            }

            // These two lines run after the divider choice above, so a row whose flag is set hides
            // both its body and its divider whatever was decided before.
            viewHolder.rootLayout.setVisibility(detail.getFlag() ? View.GONE : View.VISIBLE);
            viewHolder.divider.setVisibility(detail.getFlag() ? View.GONE : View.VISIBLE);

            // The business type must be non-null, and the comparisons are case-sensitive. Three
            // different types share the cashout icon, and any unmatched type gets the pay icon.
            String type = detail.getBusinessType();
            if(type.equals("charge")){
                viewHolder.iconView.setImageResource(R.drawable.icon_jiaoyi_recharge);
            }else if (type.equals("walletwithdraw")){
                viewHolder.iconView.setImageResource(R.drawable.icon_jiaoyi_cashout);
            }else if (type.equals("walletTransfer")){
                viewHolder.iconView.setImageResource(R.drawable.icon_jiaoyi_cashout);
            }else if (type.equals("credit")){
                viewHolder.iconView.setImageResource(R.drawable.icon_jiaoyi_open);
            }else if(type.equals("walletrecharge")){//我的钱包充值
                viewHolder.iconView.setImageResource(R.drawable.icon_jiaoyi_cashout);
            }else{
                viewHolder.iconView.setImageResource(R.drawable.icon_jiaoyi_pay);

            }
        }

        return convertView;
    }

    /**
     * 改成格式化
     *
     * @param month 月份
     * @return 格式化后的月份
     */
    private static String formatMonth(String month) {
        // Reads the part before the slash as the month and the part after it as the year. A value
        // without a slash becomes empty text. A non-numeric part makes parseInt throw a
        // NumberFormatException.
        Calendar cal = new GregorianCalendar();
        String[] ms = month.split("/");
        if (ms != null && ms.length > 1) {
            int y = Integer.parseInt(ms[1]);
            int m = Integer.parseInt(ms[0]);
            // Calendar.MONTH counts from 0, hence the +1. Only the current month of the current
            // year is replaced by the fixed label, and any other month is returned as given.
            if (m == cal.get(Calendar.MONTH) + 1 && y == cal.get(Calendar.YEAR)) {
                month = "本月";
            }
        } else {
            month = "";
        }

        return month;
    }

    /**
     * 设置SectionView
     *
     * @param convertView Adapter提供的View
     * @param item        内容
     */
    private View bindSectionView(View convertView, RecordQueryAdapter$Item item) {
        RecordQueryAdapter$SectionViewHolder viewHolder;
        // The header views are looked up here rather than in the holder's constructor, and then
        // kept through the tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_list_section, null);

            viewHolder = new RecordQueryAdapter$SectionViewHolder(this);
            viewHolder.monthView = (TextView) convertView.findViewById(R.id.txt_month);
            viewHolder.incomeView = (TextView) convertView.findViewById(R.id.txt_income);
            viewHolder.expenseView = (TextView) convertView.findViewById(R.id.txt_expense);
            viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.img_arrow);
            viewHolder.headerLayout = (LinearLayout) convertView.findViewById(R.id.ll_header);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (RecordQueryAdapter$SectionViewHolder) convertView.getTag();
        }

        // With no records loaded, a recycled header keeps its old texts. A null RecordBean shows
        // empty texts.
        if (records != null) {
            RecordBean record = records.get(item.recordIndex);
            String month = record == null ? "" : RecordQueryAdapter.formatMonth(record.getTransMonth());
            viewHolder.monthView.setText(month);

            // The income and expense totals come from the RecordBean, formatted by
            // RecordBean.formatAmount and prefixed with the yen sign and a space.
            String income = record == null ? "" : "¥ " + RecordBean.formatAmount(record.getIncome());
            viewHolder.incomeView.setText(income);

            String expense = record == null ? "" : "¥ " + RecordBean.formatAmount(record.getExpenses());
            viewHolder.expenseView.setText(expense);
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // The list uses this type to hand each bind method only a recycled view of its own layout.
        // The Item at the position must be non-null.
        RecordQueryAdapter$Item item = itemAt(position);
        return item.viewType;
    }

    @Override
    public final boolean isItemViewTypePinned(int viewType) {
        // Only month header rows stay pinned at the top while scrolling.
        return viewType == 1;
    }

}
