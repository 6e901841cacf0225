/*
 * Shows a merchant's transaction records in two modes chosen by a tab. Local mode pages through
 * one day, week or month, with an optional single-day filter, using RecordFetchManager and
 * refreshListView. Server mode pages through queryTransInfoList.do into recordListView, grouped
 * into month sections by buildItems. Most page loads and redraws go through the handler's
 * messages: 8 loads page arg1, 9 shows the network error view and 10 runs updateView. Local mode
 * keeps 1-based page and totalPages, while server mode keeps 0-based listPage and totalPage and
 * parses responses in RecordAyncTask before they reach queryAdapter.
 */
package com.fenvetix.cloudbox.activity.record;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import com.fenvetix.cloudbox.R;
import com.fenvetix.cloudbox.activity.business.RecordFetchManager;
import com.fenvetix.cloudbox.activity.business.RecordFetchManager$FetchRecordParam;
import com.fenvetix.cloudbox.activity.business.RecordFetchManager$FetchCallBack;
import com.fenvetix.cloudbox.common.SelectPopupWindow$OnItemClickListener;
import com.fenvetix.cloudbox.common.SelectPopupWindow$Position;
import com.fenvetix.cloudbox.bean.RecordInfo;
import com.fenvetix.cloudbox.common.SelectPopupWindow;
import com.fenvetix.cloudbox.enumeration.MerchantInfoType;
import com.fenvetix.foundation.net.Response;
import com.fenvetix.foundation.net.internal.exception.ParserException;
import com.fenvetix.foundation.net.internal.exception.ResponseFailException;
import com.fenvetix.foundation.util.DateUtil;
import com.fenvetix.foundation.util.DimenUtil;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.foundation.util.ToastUtil;
import com.fenvetix.platform.activity.AppBaseActivity;
import com.fenvetix.platform.bean.MerchantInfo;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.net.LKLRequest;
import com.fenvetix.platform.net.LKLRequestParams;
import com.fenvetix.platform.net.LKLResponse;
import com.fenvetix.platform.net.internal.exception.TradeException;
import com.fenvetix.ui.common.ViewUtil;
import com.fenvetix.ui.component.IconItemView;
import com.fenvetix.ui.component.LabelTextView;
import com.fenvetix.ui.component.NavigationBar;
import com.fenvetix.ui.module.refreshlistview.RefreshListView;
import com.fenvetix.ui.pickerview.utils.PickerShowUtil;
import com.fenvetix.ui.pickerview.view.WheelTime;

import java.net.ConnectException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordActivity extends AppBaseActivity {

    /**
     * Format of today, startDate, endDate and filterDate as shown on screen; fetchPage converts
     * them to yyyyMMdd for the request.
     */
    private final String datePattern = "yyyy-MM-dd";
    String today;
    String startDate;    // 起始日期
    String endDate;      // 终止日期
    /**
     * A value that StringUtil.isValidString rejects means no filter. That same test decides
     * whether filteredRecords or records is filled, shown and opened.
     */
    String filterDate;   // 过滤日期（在该时间范围内）
    private ProgressBar progressBar;
    /**
     * Latest server-mode parse task. A still-running one is cancelled when the next response
     * arrives.
     */
    RecordAyncTask fetchTask;
    SelectPopupWindow periodPopup;

    PinnedSectionRefreshListView recordListView;
    RefreshListView refreshListView;
    private RecordListAdapter listAdapter;
    RecordQueryAdapter queryAdapter;
    LabelTextView dateRangeLabel;            // 日期范围标签
    LabelTextView filterDateLabel;          // 过滤日期标签，如 yyyy-mm-dd

    ArrayList<RecordInfo> records;           // 记录列表，需分页加载
    ArrayList<RecordInfo> filteredRecords;   // 已过滤记录列表

    /* 日期过滤的时候，记录当前显示的page页，便于返回再显示 */
    int savedPage = -1;
    private int savedTotalPages = -1;   // the range's page count, restored with savedPage
    /**
     * Local mode only and 1-based. Load-more increments it before the request is sent, and
     * fetchPage's failure path decrements it again.
     */
    int page = 1;             // 当前展示数据的页，上拉下拉时使用
    /**
     * Stays -1 until the first local page succeeds. Load-more stops only when it equals page
     * exactly.
     */
    int totalPages = -1;      // 总页数，取TotalPage字段
    LinearLayout emptyView;
    private ImageView emptyIcon;

    /**
     * Server mode only and 0-based, so 0 means the first page. It is incremented before a
     * load-more request is sent.
     */
    int listPage = 0;          //下拉更新分页使用
    /**
     * Read from the server response in parseResponse. onLoadMore stops once totalPage <= listPage
     * + 1.
     */
    int totalPage = -1;          //记录总页数
    /**
     * Sent as PageSize only in server mode; fetchPage sets its own page size of 20 as an int.
     */
    private String pageSize = "20";
    private LKLRequest request;
    private static JSONObject statusCodes;

    static {
        try {
            // Maps status names to their code strings. It is static, so it is parsed once per
            // class load and shared by every caller of getStatusCodes.
            statusCodes = new JSONObject("{\n" +
                    "    \"SUCCESS\":\"00\",\n" +
                    "    \"ACCEPT\": \"01\",\n" +
                    "    \"PROCESSING\": \"02\",\n" +
                    "    \"FAILURE\": \"03\",\n" +
                    "    \"REFUNDED\": \"04\",\n" +
                    "    \"REFUNDAPPLY\": \"05\"\n" +
                    "}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * While both are empty, no TransType parameter is sent. When both are set, requestPage puts
     * transType second under the same key.
     */
    private String transTypeOverride = "";
    private String transType = "";

    private int offsetX = 0;
    private int offsetY = 0;
    private int headerHeight = 0;
    private int labelWidth = 0;
    private int labelLines = 0;
    private int labelHeight = 0;
    private int filterWidth = 0;
    private int filterHeight = 0;
    private int filterLines = 0;
    private int filterSpacing = 0;
    // true: local mode, false: server mode
    boolean localMode = true;

    /**
     * Flattens the nested records into a month header row followed by one row per income detail,
     * in list order. Two records with 2 and 3 details give 7 items: recordIndex 0,0,0,1,1,1,1,
     * detailIndex -1,0,1,-1,0,1,2, and sectionPosition 0 to 6, counted across records. A null
     * list gives no items, and a null record adds no items.
     */
    private static List<RecordQueryAdapter$Item> buildItems(List<RecordBean> records) {
        List<RecordQueryAdapter$Item> items = new ArrayList<>();
        int size = (records == null) ? 0 : records.size();
        for (int i = 0, comparePosition = 0; i < size; ++i) {
            // Because size() is called on getDetails() without a check, every non-null record must
            // return non-null details here.
            int count = (records.get(i) == null) ? 0 : records.get(i).getDetails().size();
            if (records.get(i) != null) {
                // The month header of the record; detailIndex -1 makes a tap on it open nothing.
                RecordQueryAdapter$Item section = new RecordQueryAdapter$Item(1);
                section.recordIndex = i;
                // comparePosition runs across all records rather than restarting per record, so
                // sectionPosition is a position in the whole flattened list.
                section.sectionPosition = comparePosition++;
                section.detailIndex = -1;
                items.add(section);
            }
            for (int j = 0; j < count; ++j, ++comparePosition) {
                RecordQueryAdapter$Item item = new RecordQueryAdapter$Item();
                item.recordIndex = i;
                item.sectionPosition = comparePosition;
                item.detailIndex = j;
                items.add(item);
            }
        }

        return items;
    }

    /**
     * Returns the shared instance, so any change a caller makes is seen by all other callers.
     */
    public static JSONObject getStatusCodes() {
        return statusCodes;
    }

    @Override
    protected final void initPage() {
        // setupNavBar runs before initViews, so the nav bar listener can exist before periodPopup
        // does; initViews has to run before bindListeners, which uses the views it looks up.
        setContentView(R.layout.clb_record_query);

        setupNavBar();

        initViews();

        bindListeners();

        // The date range is set to today before initLists starts the first refresh, so fetchPage
        // and updateView never read null dates.
        today = DateUtil.getCurrentDate(datePattern);
        startDate = endDate = today;

        initLists();
    }

    private void initLists() {
        records = new ArrayList<>();
        filteredRecords = new ArrayList<>();

        // 开始加载第一页
        refreshListView.autoRefresh();
    }

    private void setupNavBar() {
        // 设置Title
        navigationBar.setTitle(R.string.clb_record_query);

        // 设置RightItem, 初始显示当天数据
        navigationBar.setRightVisibility(View.VISIBLE);
        // Matches the initial range, because initPage sets both startDate and endDate to today.
        navigationBar.setRightText(getString(R.string.clb_record_tab_today));

        setActionIcon(R.drawable.clb_icon_arrow_down);

        navigationBar.setOnNavBarClickListener(new NavigationBar.OnNavBarClickListener() {
            @Override
            public final void onNavBarItemClick(NavigationBar.NavigationBarItem item) {
                // This is not an else-if, but a back tap cannot also pass the action check below.
                if (item == NavigationBar.NavigationBarItem.back) {
                    finish();
                }

                // 展示过滤条件选择框
                if (item == NavigationBar.NavigationBarItem.action
                        && periodPopup != null) {
                    // The arrow points up while the popup is open, and onDismiss turns it back
                    // down.
                    setActionIcon(R.drawable.clb_icon_arrow_up);
                    periodPopup.show(SelectPopupWindow$Position.BOTTOM_RIGHT);
                }
            }
        });
    }

    private void initViews() {
        dateRangeLabel = (LabelTextView) findViewById(R.id.record_date_view);
        filterDateLabel = (LabelTextView) findViewById(R.id.record_tips_view);

        progressBar = (ProgressBar) findViewById(R.id.transListProgressBar);
        recordListView = (PinnedSectionRefreshListView) findViewById(R.id.record_list);
        refreshListView = (RefreshListView) findViewById(R.id.recordListView);
        emptyView = (LinearLayout) findViewById(R.id.clb_empty_view);
        emptyIcon = (ImageView) findViewById(R.id.record_empty_icon);
        // queryAdapter feeds the server-mode list and listAdapter, below, feeds the local-mode
        // list.
        queryAdapter = new RecordQueryAdapter(this);

        // 设置适配器
        recordListView.enablePullRefresh();
        recordListView.enableLoadMore();
        recordListView.setAdapter(queryAdapter);

        dateRangeLabel.setRightIconVisibility(View.GONE);

        ViewUtil.expandTouchArea(dateRangeLabel.getRightIcon());
        ViewUtil.expandTouchArea(filterDateLabel.getRightIcon());

        listAdapter = new RecordListAdapter(this);
        refreshListView.setPullLoadEnable(true);
        refreshListView.enablePullRefresh();
        refreshListView.setAdapter(listAdapter);

        periodPopup = new SelectPopupWindow(this, navigationBar.getRightView());
        // The array order fixes the popup positions used by the switch below: 0 is today, 1 is
        // week and 2 is month.
        final String[] ss = {getString(R.string.clb_record_tab_today), getString(R.string.clb_record_tab_week), getString(R.string.clb_record_tab_month)};
        periodPopup.buildItems(ss);
        periodPopup.setOnItemClickListener(new SelectPopupWindow$OnItemClickListener() {
            @Override
            public final void onItemClick(int position) {
                // 复位查询条件，清空过滤日期
                navigationBar.setRightText(ss[position]);
                periodPopup.dismiss();
                // Stops whichever indicator is running before autoRefresh restarts the load from
                // page 1.
                refreshListView.stopRefresh();
                refreshListView.stopLoadMore();
                page = 1;

                // 设置起始、终止日期
                switch (position) {
                    case 0:
                        startDate = today;
                        break;
                    case 1:
                        // Week is 7 days inclusive, from endDate minus 6 days through endDate.
                        // Month is 30 days inclusive, from endDate minus 29. endDate holds today,
                        // as set in initPage.
                        startDate = DateUtil.addDays(endDate, -6, "yyyy-MM-dd");
                        break;
                    case 2:
                        startDate = DateUtil.addDays(endDate, -29, "yyyy-MM-dd");
                        break;
                }
                // Changing the period drops any filter. savedPage is left as it is, but because
                // filterDate is now empty, the next filter saves the page again.
                filterDate = "";
                filterDateLabel.setVisibility(View.GONE);

                // 加载第一页数据
                refreshListView.autoRefresh();
            }

            @Override
            public final void onDismiss() {
                setActionIcon(R.drawable.clb_icon_arrow_down);
            }
        });

        // 日期选择器，选择之后加载第一页数据
        dateRangeLabel.setOnClickItemListener(new IconItemView.OnClickItemListener() {
            @Override
            public final void onClickItem(View view, IconItemView.ItemType type) {
                if (IconItemView.ItemType.RightIcon == type) {
                    PickerShowUtil.showTimePicker(RecordActivity.this, WheelTime.Type.YEAR_MONTH_DAY, datePattern, new PickerShowUtil.TimerPickerCallBack() {
                        @Override
                        public final void onTimeSelected(String content) {
                            // Rejects a day before startDate or after endDate. A day equal to
                            // either bound passes, because only a negative comparison rejects it.
                            if (StringUtil.isValidString(content)) {
                                // 过滤日期有效性校验
                                if (DateUtil.compareDate(content, startDate, datePattern) < 0
                                        || DateUtil.compareDate(endDate, content, datePattern) < 0) {
                                    ToastUtil.showToast(RecordActivity.this, "筛选日期不能超出筛选起始和结束区间");
                                    return;
                                }

                                // 保存筛选日期
                                boolean filtering = StringUtil.isValidString(filterDate);
                                filterDate = content;

                                // 保存过滤前的页数，加载第一页
                                if (!filtering) {
                                    savedPage = page;
                                    savedTotalPages = totalPages;
                                }
                                page = 1;
                                // Calls fetchPage directly instead of sending message 8, so this
                                // load does not remove a pending page message.
                                fetchPage(1);
                            }
                        }
                    });
                }
            }
        });

        filterDateLabel.setOnClickItemListener(new IconItemView.OnClickItemListener() {
            @Override
            public final void onClickItem(View view, IconItemView.ItemType type) {
                if (IconItemView.ItemType.RightIcon == type) {
                    filterDateLabel.setVisibility(View.GONE);

                    // 清空已过滤集合，并认定上一次过滤操作时已分页加载的页数
                    filterDate = "";

                    // savedPage and savedTotalPages are always set by this point, because this
                    // label is only visible after a filter date has been chosen.
                    page = savedPage;
                    // Restoring the range's total keeps load-more continuing from the range page
                    // that was shown before filtering.
                    totalPages = savedTotalPages;

                    if (filteredRecords != null) {
                        filteredRecords.clear();
                    }

                    // 直接切换到数据已加载状态下的显示状态
                    handler.sendEmptyMessage(10);
                }
            }
        });
    }

    private void setActionIcon(int id) {
        Drawable icon;

        // The getDrawable overload that takes a Theme exists from API 21; older versions use the
        // one-argument overload.
        if (Build.VERSION.SDK_INT >= 21) {
            icon = getResources().getDrawable(id, null);
        } else {
            icon = getResources().getDrawable(id);
        }

        int accInset = DimenUtil.dp2px(this, 2.0f);
        // setCompoundDrawables draws with the bounds as given, so they must be set here. Each side
        // is made accInset pixels smaller than the drawable's minimum size.
        icon.setBounds(0, 0, icon.getMinimumWidth() - accInset, icon.getMinimumHeight() - accInset);

        navigationBar.getRightView().setCompoundDrawables(null, null, icon, null);
    }

    private void bindListeners() {
        ((RadioGroup) findViewById(R.id.record_tabs)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Local tab: paging restarts at 1 and the local list is refreshed. The
                // dateRangeLabel that the server tab hid is shown again by updateView.
                if (R.id.tab_local == checkedId) {
                    localMode = true;
                    page = 1;
                    emptyView.setVisibility(View.GONE);
                    navigationBar.setRightVisibility(View.VISIBLE);
                    recordListView.setVisibility(View.GONE);
                    refreshListView.setVisibility(View.VISIBLE);
                    refreshListView.autoRefresh();

                } else if (R.id.tab_server == checkedId) { // Server - Mode
                    // Server tab: paging restarts at 0. The date labels and the period selector
                    // are hidden because requestPage sends no date range.
                    localMode = false;
                    listPage = 0;

                    emptyView.setVisibility(View.GONE);
                    dateRangeLabel.setVisibility(View.GONE);
                    filterDateLabel.setVisibility(View.GONE);
                    navigationBar.setRightVisibility(View.GONE);
                    recordListView.setVisibility(View.VISIBLE);
                    refreshListView.setVisibility(View.GONE);

                    recordListView.startRefresh();
                }
            }
        });

        recordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
                // Header rows take the first positions, so they are subtracted before indexing the
                // adapter's items.
                int realPos = i - recordListView.getHeaderViewsCount();
                if (realPos < 0 || realPos >= queryAdapter.getCount()) {
                    return;
                }

                RecordQueryAdapter$Item item = queryAdapter.itemAt(realPos);
                // Month header items have detailIndex -1, and openDetail ignores a negative index,
                // so tapping a header does nothing.
                openDetail(item.recordIndex, item.detailIndex);
            }
        });

        recordListView.setFreshListViewListener(new PinnedSectionRefreshListView.FreshListViewListener() {
            @Override
            public final void onRefresh() {
                // reload
                handler.removeMessages(8);
                handler.sendMessage(handler.obtainMessage(8, 0, -1));
            }

            @Override
            public final void onLoadMore() {
                // fetch more, with the start count of the last transaction record
                if(totalPage <= listPage + 1){
                    recordListView.stopLoading();
                    return;
                }
                handler.removeMessages(8);
                handler.sendMessage(handler.obtainMessage(8, ++listPage, -1));
            }
        });

        refreshListView.setOnRefreshListViewListener(new RefreshListView.OnRefreshListViewListener() {
            @Override
            public final void onRefresh() {
                // 下拉刷新，初始页为1
                page = 1;
                handler.removeMessages(8);
                handler.sendMessage(handler.obtainMessage(8, 1, -1));
            }

            @Override
            public final void onLoadMore() {
                // 上拉更多，页码自增
                if (totalPages == page) {
                    refreshListView.stopLoadMore();
                    refreshListView.getFooterView().setHintText(getString(R.string.clb_common_shoot_nomore));
                } else {
                    handler.removeMessages(8);
                    handler.sendMessage(handler.obtainMessage(8, ++page, -1));
                }
            }
        });

        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
                if (i < 0) return;
                // The position is shifted by one, so position 0 becomes -1, which openDetail
                // ignores. The 0 passed as listIndex is not read in local mode.
                openDetail(0, i - 1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 按页请求交易记录，指定了过滤日期时只加载该日期的记录
     */
    private void fetchPage(int pageNum) {
        MerchantInfo merchantInfo = ApplicationEx.getInstance().getMerchantInfo();
        // Merchants with no info, of type NONE, or of type MANAGER without a successful contract
        // status get no request; updateView just redraws whatever is cached.
        if ( merchantInfo == null
                ||MerchantInfoType.NONE.getName().equals(merchantInfo.getType())
                ||(MerchantInfoType.MANAGER.getName().equals(merchantInfo.getType())
                &&!MerchantInfoType.CONTRACTSTATUSSUCCESS.getName().equals(merchantInfo.getContractStatus()))){
            updateView();
            return;
        }

        RecordFetchManager$FetchRecordParam param = new RecordFetchManager$FetchRecordParam();

        try {
            // A filter day is sent as both the start and the end date, so the query covers only
            // that day.
            if (StringUtil.isValidString(filterDate)) {  // 加载指定日期
                param.startDate = DateUtil.formatDate(filterDate, datePattern, "yyyyMMdd");
                param.endDate = param.startDate;
            } else {                                     // 加载日期区间内记录
                param.startDate = DateUtil.formatDate(startDate, datePattern, "yyyyMMdd");
                param.endDate = DateUtil.formatDate(endDate, datePattern, "yyyyMMdd");
            }
        } catch (ParseException e) {
            e.getMessage();
            LogUtil.log();
        }

        param.pageSize = 20;
        param.pageNumber = pageNum;

        // 分页拉取交易记录，并作为本次展示数据
        RecordFetchManager.getInstance().fetchRecords(this, param, new RecordFetchManager$FetchCallBack() {
            @Override
            public final void onSuccess(ArrayList<RecordInfo> res, JSONObject root) {
                // 刷新缓冲集合
                if (StringUtil.isValidString(filterDate)) {
                    if (page == 1) {
                        filteredRecords.clear();
                    }

                    filteredRecords.addAll(res);
                } else {
                    if (page == 1) {
                        records.clear();
                    }

                    records.addAll(res);
                }

                // 缓存总页数，最后一次加载后该值决定不再加载数据
                totalPages = root.optInt("TotalPage");

                // 更新信息
                handler.sendEmptyMessage(10);
            }

            @Override
            public final void onFail(String error) {
                // Undoes the increment from load-more. Page 1 is never decremented below 1.
                // Load-more is stopped here, as the redraw queued below sees the earlier page.
                if (page > 1) {
                    refreshListView.stopLoadMore();
                    page -= 1;
                }

                // Each failure kind gets its own handling: an error containing "AM0013" just
                // redraws the cached data, a networkError shows the error view, and anything else
                // is shown as a toast before the same redraw.
                if (error.contains("AM0013")) {
                    handler.sendEmptyMessage(10);
                } else if (error.contains("networkError")) {
                    handler.sendEmptyMessage(9);
                } else {
                    ToastUtil.showToast(RecordActivity.this, error);
                    handler.sendEmptyMessage(10);
                }
            }
        });
    }

    final void requestPage(final int pageIndex) {
        LKLRequestParams params = new LKLRequestParams();
        // StartCount is always "0". Paging is done through StartPage and, for later pages,
        // TransDate.
        params.put("StartCount", "0");

        if (!TextUtils.isEmpty(transTypeOverride)) {
            params.put("TransType", transTypeOverride);
        }

        if (!TextUtils.isEmpty(transType)) {
            params.put("TransType", transType);
        }

        String pageNo = String.valueOf(pageIndex);
        if (!TextUtils.isEmpty(pageNo)) {
            params.put("StartPage", pageNo);
        }

        if (!TextUtils.isEmpty(pageSize)) {
            params.put("PageSize", pageSize);
        }

        // For pages after the first, the transDate of the last detail of the last loaded record is
        // sent as TransDate. It is skipped when no records are loaded or the last record has no
        // details.
        if (pageIndex != 0 && queryAdapter != null && queryAdapter.getRecords() != null && queryAdapter.getRecords().size() > 0) {
            int lastIndex = queryAdapter.getRecords().size();
            RecordBean rb = queryAdapter.getRecords().get(lastIndex - 1);

            if (rb.getDetails() != null && rb.getDetails().size() > 0) {
                int detailCount = rb.getDetails().size();
                RecordDetailBean rdb = rb.getDetails().get(detailCount - 1);
                params.put("TransDate", rdb.getTransDate());
            }
        }

        request = LKLRequest.create("queryTransInfoList.do").setParams(params).setCallback(new LKLCallbackHandler(this) {
            @Override
            protected final void onPrepare() {
                super.onPrepare();

                // progressBar is shown only when neither list indicator is active, so only one
                // loading indicator appears.
                if (!recordListView.isRefreshing() && !recordListView.isLoadingMore()) {
                    setLoadingState(true, false);
                } else {
                    setLoadingState(false, false);
                }
            }

            @Override
            protected final void onSuccess(LKLResponse response, Response rawResponse) {
                super.onSuccess(response, rawResponse);

                JSONObject object = response.returnData;
                // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so an older
                // response still being parsed is never applied after this one.
                if (fetchTask != null && fetchTask.getStatus() == AsyncTask.Status.RUNNING) {
                    fetchTask.cancel(true);
                }
                fetchTask = new RecordAyncTask();
                // Parameters in order: opCode "0", the response JSON or "" when returnData is null
                // (parseResponse then leaves rlb null), and the page index as text.
                fetchTask.execute("0", object == null ? "" : object.toString(), "" + pageIndex);
            }

            @Override
            protected final void onComplete(boolean success, LKLResponse response, Response rawResponse, Throwable error) {
                super.onComplete(success, response, rawResponse, error);
                recordListView.stopLoading();
                setLoadingState(false, false);

                // Moves listPage back to pageIndex - 1 whenever it still equals this request's
                // page.
                if (pageIndex > 0 && listPage == pageIndex) {
                    listPage = pageIndex - 1;
                }

                boolean isNetError = false;

                // TradeException is the only error kind that does not queue message 9. For it, the
                // server's returnMsg is shown as a toast instead.
                if (error instanceof ConnectException) {
                    handler.sendEmptyMessage(9);
                    isNetError = true;
                } else if (error instanceof ParserException) {
                    handler.sendEmptyMessage(9);
                    isNetError = true;
                } else if (error instanceof ResponseFailException) {
                    handler.sendEmptyMessage(9);
                    isNetError = true;
                } else if (error instanceof TradeException) {
                    isNetError = false;
                } else {
                    handler.sendEmptyMessage(9);
                    isNetError = true;
                }

                // No toast is shown when there is no response or its message is empty.
                if ((!isNetError) && response != null && !TextUtils.isEmpty(response.returnMsg)) {
                    ToastUtil.showToast(RecordActivity.this, response.returnMsg);
                }
            }

            @Override
            protected final boolean isShowProgress() {
                return false;
            }
        }).send();
    }

    /**
     * 打开交易详情
     */
    public final void openDetail(int listIndex, int recordIndex) {
        // Negative indexes come from month header items and from position 0 in the local list.
        if (recordIndex < 0) {
            return;
        }

        Intent intent = new Intent();

        if (localMode) {
            // Indexes whichever buffer updateView last displayed, chosen by the same filterDate
            // test.
            intent.putExtra("INTENT_DATA_QR_TYPE", StringUtil.isValidString(filterDate) ? filteredRecords.get(recordIndex) : records.get(recordIndex));
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else {
            // In server mode the pair is a record index and a detail index into queryAdapter; a
            // null result opens nothing.
            RecordDetailBean rdb = queryAdapter.getDetail(listIndex, recordIndex);
            if (rdb == null) {
                return;
            }
            intent.putExtra("INTENT_DATA_OBJECT_TYPE", rdb);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }

        BusinessLauncher.getInstance().launchForResult(".activity.record.RecordDetail", intent, 10);
    }

    /**
     * The empty check looks only at queryAdapter, the server-mode adapter, so only updateList
     * passes checkEmpty as true.
     */
    private synchronized void setLoadingState(boolean loading, boolean checkEmpty) {
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            if (checkEmpty) {
                if (queryAdapter.getCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 更新界面
     */
    final synchronized void updateView() {
        // Server mode redraws in RecordAyncTask.updateList, so local redraws are ignored there.
        if (!localMode) {
            return;
        }

        headerHeight = 2578;
        labelHeight = 120;
        labelWidth = 125;
        labelLines = 3;

        // The adapter gets a fresh list, so later changes to records or filteredRecords do not
        // reach it until the next redraw.
        ArrayList<RecordInfo> displayRecords = new ArrayList<>();

        // For a single day, the label is reset when the day is today and shows the day otherwise.
        // The right icon is hidden, so the filter-date picker can only be opened for a week or
        // month range.
        if (startDate.equalsIgnoreCase(endDate)) {
            if (startDate.equalsIgnoreCase(today)) {
                dateRangeLabel.resetLabelText();
            } else {
                dateRangeLabel.setLabelText(startDate);
            }

            dateRangeLabel.setRightIconVisibility(View.GONE);
            filterDateLabel.setVisibility(View.GONE);
        } else {
            // The clb_record_date_range format string receives startDate first, then endDate.
            dateRangeLabel.setLabelText(String.format(getString(R.string.clb_record_date_range), startDate, endDate));
            dateRangeLabel.setRightIconVisibility(View.VISIBLE);
        }
        dateRangeLabel.setVisibility(View.VISIBLE);

        if (StringUtil.isValidString(filterDate)) {
            filterWidth = 650;
            filterSpacing = 5;
            filterHeight = 76;
            filterLines = 1;

            filterDateLabel.setLabelText(filterDate);
            filterDateLabel.setVisibility(View.VISIBLE);

            displayRecords.addAll(filteredRecords);
        } else {
            displayRecords.addAll(records);
            filterDateLabel.setVisibility(View.GONE);
        }

        // 设置展示内容
        if (displayRecords.size() == 0) {
            // With nothing to show, the list is hidden and the empty view shows the nothing icon.
            emptyView.setVisibility(View.VISIBLE);
            emptyIcon.setImageResource(R.drawable.clb_nothing);
            refreshListView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listAdapter.setRecords(displayRecords);
            listAdapter.notifyDataSetChanged();
            refreshListView.setVisibility(View.VISIBLE);
            dateRangeLabel.setVisibility(View.VISIBLE);
        }

        // 更新分页状态显示
        refreshListView.setPullLoadEnable(true);

        // Stops the indicator that belongs to this load: load-more for later pages, refresh for
        // page 1.
        if (page > 1) refreshListView.stopLoadMore();
        else refreshListView.stopRefresh();

        // 最后一页展示没有更多数据，并禁止上拉
        if (totalPages == page) {
            if (page > 1) {
                refreshListView.getFooterView().setHintText(getString(R.string.clb_common_shoot_nomore));
            } else {
                refreshListView.setPullLoadEnable(false);
                refreshListView.getFooterView().setHintText("");
                refreshListView.hideFooter();
            }
        } else {
            refreshListView.getFooterView().setHintText(getString(R.string.clb_common_load_more));
            refreshListView.setPullLoadEnable(true);
        }
    }

    /**
     * Stops whichever local indicator is running, then hides the list behind the empty view with
     * the network error icon.
     */
    final void showNetworkError() {
        if (page > 1) {
            refreshListView.stopLoadMore();
        } else {
            refreshListView.stopRefresh();
        }

        emptyView.setVisibility(View.VISIBLE);
        refreshListView.setVisibility(View.GONE);
        emptyIcon.setImageResource(R.drawable.clb_networkerror);
    }

    // 8: 加载指定页, 9: 网络错误, 10: 刷新界面
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 8:
                    if (localMode) {
                        fetchPage(msg.arg1);
                    } else {
                        requestPage(msg.arg1);
                    }
                    break;
                case 10:
                    updateView();
                    break;
                case 9:
                    showNetworkError();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * One task runs one operation, chosen by opCode. doInBackground does parsing off the main
     * thread, and onPostExecute applies the result to queryAdapter and the views on the main
     * thread.
     */
    class RecordAyncTask extends AsyncTask<String, Void, Void> {

        int opCode = -1;
        int listItemIndex = -1;
        int detailIndex = -1;
        RecordListBean rlb = null;
        boolean parseFailed = false;

        @Override
        protected Void doInBackground(String... params) {
            // params[0] is the opCode. For 0, params[1] is the JSON and params[2] is the page
            // index; for 1, params[1] and params[2] are the record and detail indexes.
            opCode = Integer.parseInt(params[0]);
            switch (opCode) {
                case 0:
                    // for list mode
                    parseResponse(params);
                    break;
                case 1:
                    listItemIndex = Integer.parseInt(params[1]);
                    detailIndex = Integer.parseInt(params[2]);
                    break;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            switch (opCode) {
                case 0:
                    updateList();
                    break;
                case 1:
                    // Removes one detail, rebuilds the items so positions match the changed
                    // records, then reloads the first server page through message 8.
                    if (listItemIndex == -1 || detailIndex == -1) {
                        return;
                    }
                    queryAdapter.removeDetail(listItemIndex, detailIndex);
                    queryAdapter.setItems(buildItems(queryAdapter.getRecords()));
                    queryAdapter.notifyDataSetChanged();
                    handler.sendMessage(handler.obtainMessage(8, 0, -1));
                    break;
                case 2:
                    if (rlb != null) {
                        // Appends to the current records without clearing them.
                        queryAdapter.appendRecords(rlb.getRecords());
                        queryAdapter.setItems(buildItems(queryAdapter.getRecords()));
                        queryAdapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    queryAdapter.notifyDataSetChanged();
                    // Load-more is triggered automatically, after 200 ms, only when listItemIndex
                    // is the last record and getFlag() is true for it.
                    if (listItemIndex == -1
                            || queryAdapter.getRecords() == null
                            || queryAdapter.getRecords().size() <= listItemIndex
                            || queryAdapter.getRecords().size() != listItemIndex + 1
                            || !queryAdapter.getRecords().get(listItemIndex).getFlag()) {
                        break;
                    }
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            recordListView.startLoadMore();
                        }
                    }, 200L);
                    break;
                }
        }

        private synchronized void parseResponse(String[] values) {
            // A first-page response resets listPage, so paging restarts after a refresh.
            if (Integer.parseInt(values[2]) == 0) {
                listPage = 0;
            }
            // An empty JSON string leaves rlb null and totalPage unchanged. A parse exception sets
            // parseFailed, which stops updateList from clearing the list.
            if (!TextUtils.isEmpty(values[1])) {
                try {
                    rlb = new RecordListBean(new JSONObject(values[1]));
                    totalPage = rlb.getTotalPage();
                } catch (Exception e) {
                    // 解析失败时保持原有数据
                    parseFailed = true;
                }
            }
        }

        private synchronized void updateList() {
            // The tab may have switched to local while parsing ran; the result is then dropped.
            if (localMode) {
                return;
            }
            // Only a successfully parsed first page clears the list. A failed page 0 keeps the old
            // records, and later pages append to them.
            if (listPage == 0 && !parseFailed) {
                queryAdapter.clearRecords();
            }

            if (rlb != null) {
                queryAdapter.appendRecords(rlb.getRecords());
            }

            // Items are rebuilt from the full record list each time, so sectionPosition stays
            // consistent with what the list shows.
            queryAdapter.setItems(buildItems(queryAdapter.getRecords()));

            setLoadingState(false, true);
            recordListView.stopLoading();
            queryAdapter.notifyDataSetChanged();

            // The empty view and the list are toggled on the flattened item count, which includes
            // month headers.
            if (queryAdapter.getCount() != 0) {
                emptyView.setVisibility(View.GONE);
                recordListView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                recordListView.setVisibility(View.GONE);
            }
        }
    }
}
