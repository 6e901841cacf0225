/*
 * Caches the header TextView that SortAdapter.getHeaderView keeps as the tag of a reused header
 * view.
 */
package com.fenvetix.cloudbox.activity.openmerchant.citylistsearch;

import android.widget.TextView;

class SortAdapter$HeaderViewHolder {
    TextView textView;
    final SortAdapter adapter;

    SortAdapter$HeaderViewHolder(final SortAdapter adapter){
        this.adapter = adapter;
    }

}
