package com.fenvetix.cloudbox.activity.openmerchant.citylistsearch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SectionIndexer;

/**
 * List with sticky section headers for the bank picker, built on the sticky-header list library.
 * It takes this package's StickyListHeadersAdapter; the short method names are the ones the
 * picker calls.
 */
public class StickyListHeadersListView extends se.emilsjolander.stickylistheaders.StickyListHeadersListView {

    /**
     * Header tap. Implementers that do not react to it can leave the method out.
     */
    public interface OnHeaderClickListener extends se.emilsjolander.stickylistheaders.StickyListHeadersListView.OnHeaderClickListener {
        @Override
        default void onHeaderClick(se.emilsjolander.stickylistheaders.StickyListHeadersListView list, View header, int itemPosition, long headerId, boolean currentlySticky) {
        }
    }

    /**
     * Another header became the sticky one.
     */
    public interface OnStickyHeaderChangedListener extends se.emilsjolander.stickylistheaders.StickyListHeadersListView.OnStickyHeaderChangedListener {
        @Override
        default void onStickyHeaderChanged(se.emilsjolander.stickylistheaders.StickyListHeadersListView list, View header, int itemPosition, long headerId) {
        }
    }

    /**
     * The sticky header is being pushed up by the next one.
     */
    public interface OnStickyHeaderOffsetChangedListener extends se.emilsjolander.stickylistheaders.StickyListHeadersListView.OnStickyHeaderOffsetChangedListener {
        @Override
        default void onStickyHeaderOffsetChanged(se.emilsjolander.stickylistheaders.StickyListHeadersListView list, View header, int offset) {
        }
    }

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the adapter. An adapter that is also a SectionIndexer keeps its sections.
     */
    public final void a(StickyListHeadersAdapter adapter) {
        if (adapter instanceof SectionIndexer) {
            setAdapter(new SectionIndexerAdapterWrapper(getContext(), adapter));
        } else {
            setAdapter(new AdapterWrapper(getContext(), adapter));
        }
    }

    /**
     * Scrolls so that the given position is the first row.
     */
    public final void a(int position) {
        setSelection(position);
    }

    public final void a(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public final void a(OnHeaderClickListener listener) {
        setOnHeaderClickListener(listener);
    }

    public final void a(OnStickyHeaderChangedListener listener) {
        setOnStickyHeaderChangedListener(listener);
    }

    public final void a(OnStickyHeaderOffsetChangedListener listener) {
        setOnStickyHeaderOffsetChangedListener(listener);
    }

    /**
     * Keeps the current section's header at the top.
     */
    public final void a() {
        setAreHeadersSticky(true);
    }

    /**
     * Draws the rows under the sticky header instead of below it.
     */
    public final void b() {
        setDrawingListUnderStickyHeader(true);
    }

    /**
     * Turns off fast scrolling; the letter side bar does the jumping.
     */
    public final void c() {
        setFastScrollEnabled(false);
    }

    /**
     * Hides the vertical scroll bar, which would sit under the letter side bar.
     */
    public final void d() {
        setVerticalScrollBarEnabled(false);
    }

    /**
     * Lets rows scroll through the top padding.
     */
    public final void e() {
        setClipToPadding(false);
    }
}
