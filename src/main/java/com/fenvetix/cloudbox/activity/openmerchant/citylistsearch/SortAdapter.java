/*
 * Supplies bank rows and sticky headers for a list, reading straight from the list passed in,
 * which it neither copies nor sorts. Rows show the bank name and headers show the full orderStr.
 * Header ids and sections use the first character of orderStr as a char code, so entries with the
 * same leading character share a header id. The list should already be in orderStr order, for
 * example sorted with PinyinComparator, so that these groups are contiguous.
 */
package com.fenvetix.cloudbox.activity.openmerchant.citylistsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fenvetix.cloudbox.R;

import java.util.List;
import java.util.Locale;

/**
 *  带吸附头部功能的adapter
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
	private List<BankName> bankList = null;
	private Context context;


	public SortAdapter(Context context, List<BankName> bankName) {
		this.context = context;
		this.bankList = bankName;
	}

	@Override
	public int getCount() {
		return this.bankList.size();
	}

	private BankName getBankAt(int position){
		return bankList.get(position);
	}


	@Override
	public Object getItem(int position) {
		return getBankAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		bankList.get(position);
		SortAdapter$ViewHolder viewHolder  = null;
		if (convertView == null) {
			viewHolder = new SortAdapter$ViewHolder(this);
			// Inflating with a null parent means the layout parameters of the row's root element
			// are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_city_list_child_item3, null);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.text_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SortAdapter$ViewHolder) convertView.getTag();
		}
	  	viewHolder.textView.setText(getBankAt(position).getBankName());
		getSectionForPosition(position);

		return convertView;
	}

	@Override
	public final View getHeaderView(int position, View convertView, ViewGroup parent) {
		SortAdapter$HeaderViewHolder holder = null;
		if (convertView == null) {
			holder = new SortAdapter$HeaderViewHolder(this);
			// 解析header的布局
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_city_list_header, parent, false);
			holder.textView = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (SortAdapter$HeaderViewHolder) convertView.getTag();
		}
		// 设置 "标题" 为该位置的首字母

		String headChar = bankList.get(position).getOrderStr();
    	holder.textView.setText(headChar);
		return convertView;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the character code, not a small index, so an orderStr of "A" gives 65.
		return bankList.get(position).getOrderStr().charAt(0);
	}

	/**
	 * 返回首字母（转大写后）与该分区相同的第一个位置，没有则返回 -1。
	 */
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			// The key is upper-cased before comparing, so for section 66 an entry keyed "b" or "B"
			// matches, and the linear scan returns the first match.
			String  tmp = bankList.get(i).getOrderStr().toUpperCase(Locale.getDefault());
			char firstChar = tmp.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		// The sections returned here are the BankName objects themselves, one per row, not the
		// letter groups the two methods above work with.
		return bankList.toArray();
	}

	@Override
	public final long getHeaderId(int position) {
		// Uses the same char code as getSectionForPosition, and rows with equal ids are grouped
		// under one header.
		return bankList.get(position).getOrderStr().charAt(0);
	}

}
