/*
 * Transaction record tab that lists one day's records page by page in a pull-to-refresh list, with
 * an empty or error page when needed. Pull actions post FETCH messages to a Handler. loadRecords
 * asks RecordFetchManager for that page, and its callbacks post LOAD_OK or LOAD_FAIL, which redraw
 * the list or show the error page. currentPage, totalPage and records are shared across these
 * steps. For a manager with a successful contract, the navigation bar's back item opens a popup
 * with two business entries; the action item opens the filter screen.
 */
package com.fenvetix.cloudbox.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvetix.cloudbox.R;
import com.fenvetix.cloudbox.activity.HomeActivity;
import com.fenvetix.cloudbox.activity.business.RecordFetchManager;
import com.fenvetix.cloudbox.activity.business.RecordFetchManager$FetchCallBack;
import com.fenvetix.cloudbox.activity.business.RecordFetchManager$FetchRecordParam;
import com.fenvetix.cloudbox.activity.record.RecordListAdapter;
import com.fenvetix.cloudbox.bean.RecordInfo;
import com.fenvetix.cloudbox.common.SelectPopupWindow;
import com.fenvetix.cloudbox.common.SelectPopupWindow$OnItemClickListener;
import com.fenvetix.cloudbox.common.SelectPopupWindow$Position;
import com.fenvetix.cloudbox.enumeration.MerchantInfoType;
import com.fenvetix.foundation.util.DateUtil;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.foundation.util.ToastUtil;
import com.fenvetix.platform.bean.MerchantInfo;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.ui.component.NavigationBar;
import com.fenvetix.ui.module.refreshlistview.RefreshListView;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONObject;

public class RecordFragment extends BaseFragment {

    private HomeActivity homeActivity;
    /**
     * 导航栏
     */
    private NavigationBar navigationBar;
    /***
     * 全局ViewGroup
     */
    private ViewGroup rootView;
    /***
     * 空白页
     */
    private LinearLayout emptyLayout;

    /***
     * 进度条
     */
    private ProgressBar progressBar;

    /***
     * 空白页图片
     */
    private ImageView emptyImage;

    /***
     * 列表视图
     */
    RefreshListView refreshListView;

    /***
     * 列表适配器
     */
    private RecordListAdapter adapter;
    /***
     * 显示日期
     */
    private TextView dateT;
    /***
     * 交易记录
     */
    ArrayList<RecordInfo> records;
    /***
     * 当前日期字符串
     */
    private String currentDate;

    /***
     * 日期格式
     */
    private final String dateFormat = "yyyy-MM-dd";
    /***
     * 最大页码
     */
    int totalPage = 0;
    /***
     * 当前页码
     */
    int currentPage = 1;
    /***
     * 弹出菜单
     */
    SelectPopupWindow popupWindow;
    /***
     * 查询交易页大小
     */
    private String pageSizeText = "20";
    /***
     * 获取数据
     */
    private final static int FETCH = 8;
    /***
     * 加载成功
     */
    private final static int LOAD_OK = 10;
    /***
     * 加载失败
     */
    private final static int LOAD_FAIL = 9;
    private int initialState = 0;
    private int status = 0;

    private int errorCount = 0;

    private int loadCount = 0;

    private int scrollState = 0;

    /***
     * 消息句柄
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The Handler is built without a Looper, so it runs on the thread that creates the
            // fragment; posting LOAD_OK and LOAD_FAIL here moves view updates onto that thread,
            // whatever thread the callbacks run on.
            switch (msg.what) {

                case FETCH: {
                    // arg1 carries the page number set by onRefresh or onLoadMore.
                    final int page = msg.arg1;
                    loadRecords(page);
                }
                break;


                case LOAD_FAIL: {
                    showLoadError();
                }
                break;

                case LOAD_OK:
                    refreshView();
                    break;
                default:

                    break;
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // The cast fails unless the host is HomeActivity, whose navigation bar this fragment
        // configures.
        this.homeActivity = (HomeActivity) this.getActivity();
        initNavigationBar();
        rootView = (ViewGroup) layoutInflater.inflate(2131361904, null);
        // The day is fixed when the view is created; loadRecords converts it to yyyyMMdd and uses
        // it as both start and end date, so only that day is queried.
        currentDate = DateUtil.getCurrentDate(dateFormat);
        initViews();
        initListeners();
        return rootView;

    }

    /**
     * 获取导航栏实例
     */
    private void initNavigationBar() {
        navigationBar = homeActivity.getNavigationBar();
        navigationBar.setTitle(2131624026);
        // Only a manager with a successful contract sees the back item, and here it opens the
        // popup menu instead of going back.
        if (isManager()) {
            navigationBar.showDefaultBackText();
        } else {
            navigationBar.setBackVisibility(View.GONE);
        }
        navigationBar.adjustTextSize();
        navigationBar.setRightVisibility(View.VISIBLE);
        navigationBar.setRightText(2131624229);
        navigationBar.setOnNavBarClickListener(new NavigationBar.OnNavBarClickListener() {
            @Override
            public final void onNavBarItemClick(NavigationBar.NavigationBarItem navigationBarItem) {
                if (navigationBarItem == NavigationBar.NavigationBarItem.back) {
                    // popupWindow is built in initViews, which runs after this listener is set but
                    // before any click can arrive.
                    popupWindow.show(SelectPopupWindow$Position.BOTTOM_LEFT);
                }

                if (navigationBarItem == NavigationBar.NavigationBarItem.action) {
                    BusinessLauncher.getInstance().launchActivity(".activity.record.RecordFilter");
                }
            }
        });
    }

    /**
     * 获取Views
     */
    private void initViews() {
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.emptyLayout);
        emptyImage = (ImageView) rootView.findViewById(R.id.emptyImage);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        refreshListView = (RefreshListView) rootView.findViewById(R.id.refreshListView);
        dateT = (TextView) rootView.findViewById(R.id.dateT);

        adapter = new RecordListAdapter(getActivity());
        refreshListView.setPullLoadEnable(true);
        refreshListView.initState();
        refreshListView.setAdapter(adapter);

        // Anchored to the navigation bar's back view, the same item that opens it.
        popupWindow = new SelectPopupWindow(homeActivity, navigationBar.getBackView());
        popupWindow.buildItems(new String[]{getString(2131624844), getString(2131624845)});
        popupWindow.setOnItemClickListener(new SelectPopupWindow$OnItemClickListener() {
            @Override
            public final void onItemClick(int position) {
                // Positions 0 and 1 follow the order of the two strings passed to buildItems.
                if (position == 0) {
                    BusinessLauncher.getInstance().launch("transfermoney");
                } else if (position == 1) {
                    BusinessLauncher.getInstance().launch("billexport");
                }
                popupWindow.dismiss();
            }

            @Override
            public final void onDismiss() {

            }
        });
    }

    /**
     * 添加监听事件
     */
    private void initListeners() {
        refreshListView.setOnRefreshListViewListener(new RefreshListView.OnRefreshListViewListener() {
            @Override
            public final void onRefresh() {
                currentPage = 1;
                // Removes any queued FETCH message (FETCH is 8), so only the latest page request
                // runs.
                handler.removeMessages(8);
                handler.sendMessage(handler.obtainMessage(FETCH, 1, -1));
            }

            @Override
            public final void onLoadMore() {
                // At the last page no request is sent. totalPage is 0 until the first reply, so
                // before then load-more always asks for the next page.
                if (totalPage == currentPage) {
                    refreshListView.stopLoadMore();
                    return;
                }
                currentPage++;
                handler.removeMessages(8);
                handler.sendMessage(handler.obtainMessage(FETCH, currentPage, -1));
            }
        });

        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is not an adapter item here, so positions are shifted by one: position 3
                // opens adapter item 2.
                if (position < 1) return;
                int itemPosition = position - 1;
                openRecordDetail(itemPosition);
            }
        });
        // records must exist before autoRefresh, which can lead to a load that clears and fills
        // it.
        records = new ArrayList<RecordInfo>();
        refreshListView.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /***
     * 是否为经理
     */
    private static boolean isManager() {
        // A missing merchant info means no; otherwise both the type and the contract status must
        // match.
        MerchantInfo merchantInfo = ApplicationEx.getInstance().getMerchantInfo();
        return merchantInfo != null
                && MerchantInfoType.MANAGER.getName().equals(merchantInfo.getType())
                && MerchantInfoType.CONTRACTSTATUSSUCCESS.getName().equals(merchantInfo.getContractStatus());
    }

    /***
     * 是否有商户信息
     */
    private static boolean hasMerchantInfo() {
        // True unless the info is missing, the type is NONE, or the type is manager and the
        // contract has not succeeded.
        MerchantInfo merchantInfo = ApplicationEx.getInstance().getMerchantInfo();
        return merchantInfo != null
                && !MerchantInfoType.NONE.getName().equals(merchantInfo.getType())
                && !(MerchantInfoType.MANAGER.getName().equals(merchantInfo.getType()) && !MerchantInfoType.CONTRACTSTATUSSUCCESS.getName().equals(merchantInfo.getContractStatus()));
    }

    /***
     * 获取数据
     *
     * @param page 第几页
     */
    final void loadRecords(int page) {
        // Without merchant info no request is sent; the view redraws from whatever records holds,
        // which also stops the spinner.
        if (!hasMerchantInfo()) {
            refreshView();
            return;
        }

        // A first-page load empties records first, so a refresh does not keep earlier pages.
        if (page == 1) {
            records.clear();
        }
        final RecordFetchManager$FetchRecordParam param = new RecordFetchManager$FetchRecordParam();
        try {
            param.startDate = DateUtil.convertFormat(currentDate, dateFormat, "yyyyMMdd");
            param.endDate = param.startDate;
        } catch (ParseException e) {
            e.getMessage();
            LogUtil.logEmpty();
        }
        // The page size is fixed at 20 here.
        param.pageSize = 20;
        param.pageNumber = page;

        RecordFetchManager.getInstance().fetchRecords(homeActivity, param, new RecordFetchManager$FetchCallBack() {
            @Override
            public final void onSuccess(ArrayList<RecordInfo> recordInfos, JSONObject json) {
                // Checks currentPage rather than the page that was asked for; onRefresh sets it to
                // 1 and onLoadMore raises it before posting FETCH.
                if (currentPage == 1) {
                    records.clear();
                }

                records.addAll(recordInfos);

                // TotalPage from the reply bounds load-more; a missing key gives 0 through optInt.
                totalPage = json.optInt("TotalPage");
                handler.sendEmptyMessage(LOAD_OK);

            }

            @Override
            public final void onFail(String response) {
                // AM0013 is treated as a normal result and redraws from the current list. A
                // networkError shows the error page. Any other message is shown as a toast and
                // also redraws from the current list.
                if (response.contains("AM0013")) {
                    handler.sendEmptyMessage(LOAD_OK);
                } else if (response.contains("networkError")) {
                    handler.sendEmptyMessage(LOAD_FAIL);
                } else {
                    ToastUtil.showToast(getActivity(), response);
                    handler.sendEmptyMessage(LOAD_OK);
                }
                // Undoes the load-more increment, so the same page is asked for again next time.
                // Load-more is stopped here: the queued redraw already sees the earlier page.
                if (currentPage > 1) {
                    refreshListView.stopLoadMore();
                    currentPage--;
                }
            }
        });

    }

    /***
     * 查看交易记录详情
     */
    public final void openRecordDetail(int position) {
        // position has already been shifted past the list's first row by the item listener.
        RecordInfo recordInfo = (RecordInfo) adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("INTENT_DATA_QR_TYPE", recordInfo);
        // REORDER_TO_FRONT brings an existing detail activity forward instead of starting another.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        BusinessLauncher.getInstance().launchActivity(".activity.record.RecordDetail", intent);
    }

    /**
     * 刷新视图
     */
    final synchronized void refreshView() {
        dateT.setText(currentDate);
        // An empty result hides both the list and the date and shows the empty image; otherwise
        // the adapter is given the shared records list.
        if (records == null || records.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(2131165830);
            refreshListView.setVisibility(View.GONE);
            dateT.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            adapter.setRecords(records);
            adapter.notifyDataSetChanged();
            refreshListView.setVisibility(View.VISIBLE);
            dateT.setVisibility(View.VISIBLE);
        }
        // Stops whichever spinner started the load: load-more past page 1, pull-to-refresh on page
        // 1.
        if (currentPage > 1) {
            refreshListView.stopLoadMore();
        } else {
            refreshListView.stopRefresh();
        }
        // Example: with totalPage 3 and currentPage 3 the footer shows the end hint; with one page
        // (1 and 1) load-more is turned off. When the two differ, load-more stays on for the next
        // page.
        if (totalPage == currentPage) {
            if (totalPage > 1) {
                refreshListView.getFooterView().setHintText(getString(2131624847));
            } else {
                refreshListView.setPullLoadEnable(false);
                refreshListView.getFooterView().setHintText("");
                refreshListView.setLoadFinished();
            }
            refreshListView.setLoadFinished();
        } else {
            refreshListView.getFooterView().setHintText(getString(2131624843));
            refreshListView.setPullLoadEnable(true);
        }
    }

    /**
     * 显示加载失败页
     */
    final void showLoadError() {
        // Same spinner choice as refreshView; the error image then replaces the list, and the date
        // line is left as it was.
        if (currentPage > 1) {
            refreshListView.stopLoadMore();
        } else {
            refreshListView.stopRefresh();
        }
        refreshListView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyImage.setImageResource(2131165831);
    }
}
