/*
 * Adds SectionIndexer support to an AdapterWrapper by forwarding each section call to the wrapped
 * adapter. The constructor casts the delegate, so the delegate must also implement SectionIndexer,
 * as SortAdapter does.
 */
package com.fenvetix.cloudbox.activity.openmerchant.citylistsearch;

import android.content.Context;
import android.widget.SectionIndexer;

class SectionIndexerAdapterWrapper extends AdapterWrapper implements SectionIndexer {

    /**
     * This is the same object as the delegate, held under its SectionIndexer type.
     */
    SectionIndexer sectionIndexer;

    SectionIndexerAdapterWrapper(Context context, StickyListHeadersAdapter delegate) {
        super(context, delegate);
        sectionIndexer = (SectionIndexer) delegate;
    }

    @Override
    public int getPositionForSection(int section) {
        return sectionIndexer.getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionIndexer.getSectionForPosition(position);
    }

    @Override
    public Object[] getSections() {
        return sectionIndexer.getSections();
    }

}
