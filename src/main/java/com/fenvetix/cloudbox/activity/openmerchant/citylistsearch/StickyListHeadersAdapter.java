package com.fenvetix.cloudbox.activity.openmerchant.citylistsearch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * ListView吸附效果
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    /**
     * 返回指定位置的头部视图。
     *
     * @param position
     *            数据在adapter中的位置
     * @param convertView
     *            可复用的旧视图，可能为 null
     * @param parent
     *            父视图
     * @return 该位置对应的头部视图
     */
    public abstract View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * 返回指定位置所属头部的id。
     *
     * @param position
     *            数据在adapter中的位置
     * @return 该位置对应的头部id
     */
    public abstract long getHeaderId(int position);
}
