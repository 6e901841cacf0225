/*
 * Caches the row TextView that SortAdapter.getView keeps as the tag of a recycled row view.
 */
package com.fenvetix.cloudbox.activity.openmerchant.citylistsearch;

import android.widget.TextView;

class SortAdapter$ViewHolder {
    TextView textView;
    final SortAdapter adapter;

    SortAdapter$ViewHolder(final SortAdapter adapter){
        this.adapter = adapter;
    }

}
