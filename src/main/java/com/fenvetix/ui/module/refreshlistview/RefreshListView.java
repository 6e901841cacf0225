package com.fenvetix.ui.module.refreshlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.ui.R;
import com.fenvetix.ui.common.Dimension;

/**
 * ListView with pull-down refresh and load-more. The header (list position 0) grows while the
 * list is pulled down at its top; released past its full height it starts a refresh. Scrolling
 * to the footer, or tapping it, loads more while load-more is enabled and not finished. The
 * owner ends each with stopRefresh or stopLoadMore.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final float PULL_RATIO = 1.8f;

    private OnRefreshListViewListener listener;
    private LinearLayout headerView;
    private TextView headerHint;
    private RefreshListViewFooter footerView;
    private int headerHeight;
    private int visibleHeaderHeight;
    private float lastY = -1;
    private boolean pullRefreshEnabled = true;
    private boolean refreshing;
    private boolean pullLoadEnabled;
    private boolean loading;
    private boolean loadFinished;
    private boolean footerAdded;

    public RefreshListView(Context context) {
        super(context);
        initViews(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        headerHeight = Dimension.dipToPixels(60, context);
        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerHint.setTextColor(Color.rgb(153, 153, 153));
        headerHint.setText(R.string.xlistview_header_hint_normal);
        headerView.addView(headerHint);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerView, null, false);

        footerView = new RefreshListViewFooter(context);
        footerView.setHintText(context.getString(R.string.xlistview_footer_hint_normal));
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footerView.hide();
        setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, after the header, so it always follows the rows.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    public final void setOnRefreshListViewListener(OnRefreshListViewListener listener) {
        this.listener = listener;
    }

    public final RefreshListViewFooter getFooterView() {
        return footerView;
    }

    public final void enablePullRefresh() {
        pullRefreshEnabled = true;
    }

    /**
     * Enabling also clears a finished state, so loading more works again.
     */
    public final void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (enable) {
            loadFinished = false;
            footerView.show();
        } else {
            loading = false;
        }
    }

    /**
     * Everything is loaded: the footer keeps its hint but no longer loads more.
     */
    public final void setLoadFinished() {
        loadFinished = true;
        loading = false;
    }

    public final void hideFooter() {
        footerView.hide();
    }

    /**
     * Back to idle: no refresh or load running, header closed, load-more not finished.
     */
    public final void initState() {
        refreshing = false;
        loading = false;
        loadFinished = false;
        setVisibleHeaderHeight(0);
        headerHint.setText(R.string.xlistview_header_hint_normal);
    }

    /**
     * Opens the header and starts a refresh as if the user had pulled.
     */
    public final void autoRefresh() {
        setSelection(0);
        startRefresh();
    }

    public final void stopRefresh() {
        refreshing = false;
        headerHint.setText(R.string.xlistview_header_hint_normal);
        setVisibleHeaderHeight(0);
    }

    public final void stopLoadMore() {
        loading = false;
    }

    private void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        headerHint.setText(R.string.xlistview_header_hint_loading);
        setVisibleHeaderHeight(headerHeight);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!pullLoadEnabled || loading || loadFinished || refreshing) {
            return;
        }
        loading = true;
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void setVisibleHeaderHeight(int height) {
        visibleHeaderHeight = Math.max(0, height);
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerView.getLayoutParams();
        params.height = visibleHeaderHeight;
        headerView.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                        && (visibleHeaderHeight > 0 || deltaY > 0)) {
                    setVisibleHeaderHeight((int) (visibleHeaderHeight + deltaY / PULL_RATIO));
                    headerHint.setText(visibleHeaderHeight >= headerHeight
                            ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
                    return true;
                }
                break;
            default:
                lastY = -1;
                if (!refreshing && visibleHeaderHeight > 0) {
                    if (pullRefreshEnabled && visibleHeaderHeight >= headerHeight) {
                        startRefresh();
                    } else {
                        setVisibleHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The footer is the last item; once it shows below real rows, more is loaded.
        boolean hasRows = totalItemCount > getHeaderViewsCount() + getFooterViewsCount();
        if (hasRows && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }
}
