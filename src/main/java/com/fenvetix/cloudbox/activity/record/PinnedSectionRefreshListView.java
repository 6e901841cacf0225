package com.fenvetix.cloudbox.activity.record;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView for the server record list: pull down at the top to refresh, scroll to the end to load
 * more, and the section row above the first visible row stays pinned at the top while scrolling.
 * The refresh hint is the list's single header view, so list positions are one ahead of adapter
 * positions.
 */
public class PinnedSectionRefreshListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Adapter side: tells which view types are section rows to pin.
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    public interface FreshListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Pull distance in dp that arms the refresh.
     */
    private static final int PULL_DISTANCE_DP = 60;

    private FreshListViewListener listener;
    private TextView headerView;
    private TextView footerView;
    private boolean pullRefreshEnabled = false;
    private boolean loadMoreEnabled = false;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private float lastY = -1;
    private int pullOffset = 0;

    private View pinnedView;
    private int pinnedPosition = -1;

    public PinnedSectionRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public PinnedSectionRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinnedSectionRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        int padding = dp(10);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setPadding(0, 0, 0, 0);
        headerView.setHeight(0);
        addHeaderView(headerView, null, false);

        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setVisibility(View.GONE);
        addFooterView(footerView, null, false);

        super.setOnScrollListener(this);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void enablePullRefresh() {
        pullRefreshEnabled = true;
    }

    public final void enableLoadMore() {
        loadMoreEnabled = true;
        footerView.setText("上拉加载更多");
        footerView.setVisibility(View.VISIBLE);
    }

    public final void setFreshListViewListener(FreshListViewListener listener) {
        this.listener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Shows the refresh hint and asks the listener for the first page, as a pull would.
     */
    public final void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        setHeaderHeight(dp(PULL_DISTANCE_DP));
        headerView.setText("正在刷新...");
        setSelection(0);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public final void startLoadMore() {
        if (loadingMore || refreshing || !loadMoreEnabled) {
            return;
        }
        loadingMore = true;
        footerView.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    /**
     * Ends both the refresh and the load-more state.
     */
    public final void stopLoading() {
        refreshing = false;
        loadingMore = false;
        pullOffset = 0;
        setHeaderHeight(0);
        headerView.setText("");
        if (loadMoreEnabled) {
            footerView.setText("上拉加载更多");
        }
    }

    private void setHeaderHeight(int height) {
        headerView.setHeight(height);
        headerView.requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pullRefreshEnabled || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Only a pull that starts with the header at the top moves it; half the finger
                // distance is applied so the pull feels damped.
                if (getFirstVisiblePosition() == 0 && (pullOffset > 0 || deltaY > 0)) {
                    pullOffset = Math.max(0, pullOffset + (int) (deltaY / 2));
                    setHeaderHeight(pullOffset);
                    headerView.setText(pullOffset >= dp(PULL_DISTANCE_DP) ? "松开刷新" : "下拉刷新");
                    if (pullOffset > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pullOffset >= dp(PULL_DISTANCE_DP)) {
                    pullOffset = 0;
                    startRefresh();
                    return true;
                }
                if (pullOffset > 0) {
                    pullOffset = 0;
                    setHeaderHeight(0);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Reaching the footer while scrolling asks for the next page.
        if (scrollState == SCROLL_STATE_IDLE && loadMoreEnabled
                && getLastVisiblePosition() >= getCount() - 1 && getAdapter() != null
                && getAdapter().getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updatePinnedView(firstVisibleItem);
    }

    /**
     * Finds the section row at or above the first visible row and keeps a view of it for drawing
     * on top. No section row above means nothing is pinned.
     */
    private void updatePinnedView(int firstVisibleItem) {
        ListAdapter adapter = getAdapter();
        PinnedSectionListAdapter sectionAdapter = pinnedAdapter();
        if (adapter == null || sectionAdapter == null) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        int first = firstVisibleItem - getHeaderViewsCount();
        int section = -1;
        for (int i = Math.min(first, sectionAdapter.getCount() - 1); i >= 0; i--) {
            if (sectionAdapter.isItemViewTypePinned(sectionAdapter.getItemViewType(i))) {
                section = i;
                break;
            }
        }
        if (section < 0) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            pinnedView = sectionAdapter.getView(section, pinnedPosition < 0 ? null : pinnedView, this);
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinnedView.measure(widthSpec, heightSpec);
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
            pinnedPosition = section;
        }
        invalidate();
    }

    private PinnedSectionListAdapter pinnedAdapter() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null && !refreshing && getFirstVisiblePosition() >= getHeaderViewsCount()) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            drawChild(canvas, pinnedView, getDrawingTime());
            canvas.restore();
        }
    }
}
