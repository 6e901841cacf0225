/*
 * Shows paged records for the type and date range passed by the filter screen, with an optional
 * single-day filter inside that range. Pull-to-refresh and load-more post page requests to
 * handler, which calls fetchRecords. Fetched pages go into records for the full range or into
 * filteredRecords for the chosen day, and a posted message then has refreshList redraw whichever
 * list is active. currentPage and totalPages drive the load-more footer, while pendingPage and
 * pendingTotalPages let full-range paging resume after the day filter is closed. A network failure
 * switches to the empty view with an error image.
 */
package com.fenvetix.cloudbox.activity.record;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvetix.cloudbox.R;
import com.fenvetix.cloudbox.activity.business.RecordFetchManager;
import com.fenvetix.cloudbox.activity.business.RecordFetchManager$FetchRecordParam;
import com.fenvetix.cloudbox.activity.business.RecordFetchManager$FetchCallBack;
import com.fenvetix.cloudbox.bean.RecordInfo;
import com.fenvetix.cloudbox.enumeration.MerchantInfoType;
import com.fenvetix.foundation.util.DateUtil;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.foundation.util.ToastUtil;
import com.fenvetix.platform.activity.AppBaseActivity;
import com.fenvetix.platform.bean.MerchantInfo;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.ui.common.ViewUtil;
import com.fenvetix.ui.component.IconItemView;
import com.fenvetix.ui.component.LabelTextView;
import com.fenvetix.ui.component.NavigationBar;
import com.fenvetix.ui.module.refreshlistview.RefreshListView;
import com.fenvetix.ui.pickerview.utils.PickerShowUtil;
import com.fenvetix.ui.pickerview.utils.PickerShowUtil.TimerPickerCallBack;
import com.fenvetix.ui.pickerview.view.WheelTime;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Started by the filter screen with the "type", "startDate" and "endDate" extras.
 */
public class RecordFilterResultActivity extends AppBaseActivity
{
    private ImageView emptyImage;
    private LinearLayout emptyView;
    RefreshListView listView;
    private RecordListAdapter adapter;
    /**
     * Stores the page reached in the full range before a single day was chosen, and the range's
     * page count. Both are restored when the day filter is removed.
     */
    int pendingPage = -1;
    private int pendingTotalPages = -1;
    /**
     * The 1-based page last requested. Load-more raises it before fetching, and a failed fetch
     * lowers it back.
     */
    int currentPage = 1;

	LabelTextView singleDateView;
	/**
	 * records holds every page loaded for the full range, and filteredRecords holds the pages for
	 * filterDate. Page 1 replaces a list's contents, and later pages are appended.
	 */
	ArrayList<RecordInfo> records;
	ArrayList<RecordInfo> filteredRecords;

    private int recordType;
    private LabelTextView dateRangeView;
    /**
     * Page count from the last successful response's "TotalPage" value, which optInt turns into 0
     * when it is absent; it is -1 before any response.
     */
    int totalPages = -1;

    String startDate;
    String endDate;
    /**
     * Day picked inside the range. While StringUtil.isValidString accepts it, fetches, redraws and
     * item clicks use filteredRecords.
     */
    String filterDate;

    private final String datePattern = "yyyy-MM-dd";
	  
    private int pickerHeight = 0;
    private String pageSizeText = "20";

    private int listWidth;
    private int listHeight;
    private int listPadding;
    private int emptyWidth;
    private int emptyHeight;
    private int emptyPadding;
    private int emptyMargin = 0;

    /**
     * Runs its work on the looper of the thread that created it. Message 8 fetches page arg1, 10
     * redraws through refreshList, and 9 shows the network error view. Callbacks post here instead
     * of touching the views themselves.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 8:
                    RecordFilterResultActivity.this.fetchRecords(msg.arg1);
                    break;
                case 10:
                    RecordFilterResultActivity.this.refreshList();
                    break;
                case 9:
                    RecordFilterResultActivity.this.showNetworkError();
                    break;
            }
        }
    };

    @Override
    protected final void initPage()
    {
        setContentView(2131361868);

        // Order matters here. Views and the adapter must exist before listeners are attached, and
        // all of them before loadFromIntent starts the first load.
        initNavigationBar();
        bindViews();
        setListeners();

        loadFromIntent();
    }

    /**
     * Reads the filter extras, with type defaulting to 0, and starts with two empty lists. The
     * list's auto refresh is started only while the adapter has no rows.
     */
    private void loadFromIntent()
    {
        Intent intent = this.getIntent();
        if (intent != null)
        {
            this.startDate = intent.getStringExtra("startDate");
            this.endDate = intent.getStringExtra("endDate");
            this.recordType = intent.getIntExtra("type", 0);

            this.records = new ArrayList<RecordInfo>();
            this.filteredRecords = new ArrayList<RecordInfo>();
            if ((this.adapter != null) && (this.adapter.getCount() == 0))
                this.listView.autoRefresh();
        }
    }

    /**
     * Back closes the screen. The action opens the filter screen with request code 23, and its
     * RESULT_OK is handled in onActivityResult.
     */
    private void initNavigationBar()
    {
        navigationBar.setTitle(2131624839);
        navigationBar.setOnNavBarClickListener(new NavigationBar.OnNavBarClickListener()
        {
            @Override
            public void onNavBarItemClick(NavigationBar.NavigationBarItem navigationBarItem)
            {
                if (navigationBarItem == NavigationBar.NavigationBarItem.back)
                    finish();
                if (navigationBarItem == NavigationBar.NavigationBarItem.action)
                    BusinessLauncher.getInstance().start(".activity.record.RecordFilter", null, 23);
            }
        });
    }

    private void bindViews()
    {
        this.dateRangeView = ((LabelTextView) this.findViewById(R.id.dateRangeView));
        this.singleDateView = ((LabelTextView) this.findViewById(R.id.singleDateView));

        this.listView = ((RefreshListView) this.findViewById(R.id.recordList));
        this.emptyView = ((LinearLayout) this.findViewById(R.id.emptyView));
        this.emptyImage = ((ImageView) this.findViewById(R.id.emptyImage));

        this.adapter = new RecordListAdapter(this);
        this.listView.setPullLoadEnable(true);
        this.listView.enablePullRefresh();
        this.listView.setAdapter(this.adapter);
        // Both rows react only to their right icons, so the icons' touch areas are enlarged.
        ViewUtil.expandTouchArea(this.dateRangeView.getRightIcon());
        ViewUtil.expandTouchArea(this.singleDateView.getRightIcon());
    }

    private void setListeners()
    {
        this.dateRangeView.setOnClickItemListener(new IconItemView.OnClickItemListener()
        {
            @Override
            public void onClickItem(View view, IconItemView.ItemType itemType)
            {
                // Day picker: the pick must fall between startDate and endDate, as judged by
                // compareDates, or it is refused with a toast.
                if (IconItemView.ItemType.RightIcon == itemType)
                    PickerShowUtil.showTimePicker(RecordFilterResultActivity.this, WheelTime.Type.YEAR_MONTH_DAY, datePattern, new TimerPickerCallBack() {
                        @Override
                        public void onTimeSelected(String inputDate) {
                            if (StringUtil.isValidString(inputDate)) {
                                if (DateUtil.compareDates(inputDate, startDate, datePattern) < 0 || DateUtil.compareDates(endDate, inputDate, datePattern) < 0) {
                                    ToastUtil.showToast(RecordFilterResultActivity.this, "筛选日期不能超出筛选起始和结束区间");
                                    return;
                                }
                                // Only the first switch into day mode saves the full-range paging;
                                // moving from one day to another keeps the saved values. For
                                // example, at page 3 of 5 the saved values are 3 and 5.
                                if (!StringUtil.isValidString(filterDate)) {
                                    pendingPage = currentPage;
                                    pendingTotalPages = totalPages;
                                }
                                filterDate = inputDate;
                                // Page 1 is fetched directly rather than through handler. Because
                                // currentPage is 1, onSuccess clears filteredRecords before adding
                                // the new page.
                                currentPage = 1;
                                fetchRecords(1);
                            }
                        } });
            }
        });

        this.singleDateView.setOnClickItemListener(new IconItemView.OnClickItemListener()
        {
            @Override
            public void onClickItem(View view, IconItemView.ItemType itemType) {
                if (IconItemView.ItemType.RightIcon == itemType) {
                    // Closing the day filter restores the saved paging and redraws the records
                    // already loaded, with no new fetch. With saved values 3 and 5, the next
                    // load-more asks for page 4.
                    singleDateView.setVisibility(View.GONE);
                    currentPage = pendingPage;
                    totalPages = pendingTotalPages;
                    filterDate = "";
                    if (filteredRecords != null) {
                        filteredRecords.clear();
                    }
                    handler.sendEmptyMessage(10);
                }
            }
        });

        this.listView.setOnRefreshListViewListener(new RefreshListView.OnRefreshListViewListener() {
            @Override
            public void onRefresh() {
                // Pending page requests are removed first so that only this page-1 request runs;
                // arg1 carries the page number to fetchRecords.
                currentPage = 1;
                handler.removeMessages(8);
                Message message = handler.obtainMessage(8, 1, -1);
                handler.sendMessage(message);
            }

            @Override
            public void onLoadMore() {
                // Once the last page has loaded, loading stops and the footer is marked finished.
                // Otherwise the next page is requested: for example, currentPage 2 of 4 posts page
                // 3.
                if (totalPages == currentPage) {
                    listView.stopLoadMore();
                    listView.getFooterView().setHintText(getString(2131624847));
                    listView.setLoadFinished();
                } else {
                    currentPage++;
                    handler.removeMessages(8);
                    Message message = handler.obtainMessage(8, currentPage, -1);
                    handler.sendMessage(message);
                }
            }
        });

        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
            {
                // Position 0 is skipped, and position n opens record n - 1 of the shown list.
                if (position < 1)
                    return;
                RecordFilterResultActivity.this.openRecordDetail(position - 1);
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Requests one page of 20 records. No request is made when merchant info is missing, when the
     * type is NONE, or for a MANAGER whose contract status is not the success value; in those
     * cases the list is just redrawn from what it holds.
     */
    final void fetchRecords(int pageNumber)
    {
        final MerchantInfo merchantInfo = ApplicationEx.getInstance().getMerchantInfo();
        if (merchantInfo == null || MerchantInfoType.NONE.getName().equals(merchantInfo.getType()) || (MerchantInfoType.MANAGER.getName().equals(merchantInfo.getType()) && !MerchantInfoType.CONTRACTSTATUSSUCCESS.getName().equals(merchantInfo.getContractStatus()))) {
            this.refreshList();
        } else {
            RecordFetchManager$FetchRecordParam param = new RecordFetchManager$FetchRecordParam();
            try {
                // transCode is the record type as text, 0, 1 or 2 from the filter screen. A day
                // filter sends the same day as both start and end; otherwise the range is sent.
                // Each date is converted from yyyy-MM-dd to yyyyMMdd.
                param.transCode = (this.recordType + "");
                if (StringUtil.isValidString(this.filterDate)) {
                    param.startDate = DateUtil.convertFormat(this.filterDate, datePattern, "yyyyMMdd");
                    param.endDate = param.startDate;
                } else {
                    param.startDate = DateUtil.convertFormat(this.startDate, datePattern, "yyyyMMdd");
                    param.endDate = DateUtil.convertFormat(this.endDate, datePattern, "yyyyMMdd");
                }
            } catch (ParseException e) {
                e.getMessage();
                LogUtil.logEmpty();
            }
            param.pageSize = 20;
            param.pageNumber = pageNumber;
            RecordFetchManager.getInstance().fetchRecords(this, param, new RecordFetchManager$FetchCallBack() {
                @Override
                public void onSuccess(ArrayList<RecordInfo> pageRecords, JSONObject json) {
                    // The target list is chosen by filterDate at the time the response arrives,
                    // and page 1 is detected from currentPage rather than from the requested page
                    // number.
                    if (StringUtil.isValidString(filterDate)) {
                        if (currentPage == 1) {
                            filteredRecords.clear();
                        }
                        filteredRecords.addAll(pageRecords);
                    } else {
                        if (currentPage == 1) {
                            records.clear();
                        }
                        records.addAll(pageRecords);
                    }
                    // refreshList compares this value with currentPage to decide whether the
                    // footer is finished.
                    totalPages = json.optInt("TotalPage");
                    handler.sendEmptyMessage(10);
                }

                @Override
                public void onFail(String message) {
                    // "AM0013" only triggers a redraw of the records held, and "networkError"
                    // shows the error view. Any other message is shown as a toast, followed by a
                    // redraw of the records held.
                    if (message.contains("AM0013")) {
                        handler.sendEmptyMessage(10);
                    } else if (message.contains("networkError")) {
                        handler.sendEmptyMessage(9);
                    } else {
                        ToastUtil.showToast(RecordFilterResultActivity.this, message);
                        handler.sendEmptyMessage(10);
                    }
                    // Load-more is stopped here, as the queued message already sees the earlier
                    // page.
                    if (currentPage > 1) {
                        listView.stopLoadMore();
                        currentPage--;
                    }
                }
            });
        }
    }

    /**
     * Picks the record from the same list refreshList shows, chosen by the current day filter, and
     * opens the detail screen with request code 10. REORDER_TO_FRONT brings an existing detail
     * activity in the task to the front instead of stacking another one.
     */
    public final void openRecordDetail(int recordIndex) {
        RecordInfo info;
        if (StringUtil.isValidString(filterDate))
            info = filteredRecords.get(recordIndex);
        else
            info = records.get(recordIndex);

        Intent intent = new Intent();
        intent.putExtra("INTENT_DATA_QR_TYPE", info);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        BusinessLauncher.getInstance().start(".activity.record.RecordDetail", intent, 10);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from any screen started here, filter or detail, closes this screen too.
        if (resultCode == RESULT_OK)
            finish();
    }

    /**
     * Redraws the header rows, the list or the empty view, and the footer from the current state.
     * It is reached through message 10, or directly from fetchRecords when no request is made.
     */
    final synchronized void refreshList()
    {
        this.listWidth = 2578;
        this.pickerHeight = 120;
        this.listHeight = 125;
        this.listPadding = 3;

        ArrayList<RecordInfo> shownRecords = new ArrayList<RecordInfo>();
        // A one-day range shows that date alone and hides both the right icon and the day row; the
        // icon is the day picker's only trigger. A longer range shows both ends through a format
        // string.
        if (this.startDate.equalsIgnoreCase(this.endDate)) {
            this.dateRangeView.setLabelText(this.startDate);
            this.dateRangeView.setRightIconVisibility(View.GONE);
            this.singleDateView.setVisibility(View.GONE);
        } else {
            this.dateRangeView.setLabelText(String.format(getString(2131624840), this.startDate, this.endDate));
            this.dateRangeView.setRightIconVisibility(View.VISIBLE);
        }
        this.dateRangeView.setVisibility(View.VISIBLE);
        // In day mode the day row shows filterDate and the list shows filteredRecords; otherwise
        // the list shows records.
        if (StringUtil.isValidString(this.filterDate))
        {
            this.emptyWidth = 650;
            this.emptyMargin = 5;
            this.emptyHeight = 76;
            this.emptyPadding = 1;
            this.singleDateView.setLabelText(this.filterDate);
            this.singleDateView.setVisibility(View.VISIBLE);
            shownRecords.addAll(this.filteredRecords);
        } else {
            shownRecords.addAll(this.records);
        }

        // With no rows, the empty view and its image replace the list, and the adapter keeps its
        // previous rows.
        if (shownRecords.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.emptyImage.setImageResource(2131165830);
            this.listView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.GONE);
            this.adapter.setRecords(shownRecords);
            this.adapter.notifyDataSetChanged();
            this.listView.setVisibility(View.VISIBLE);
            this.dateRangeView.setVisibility(View.VISIBLE);
        }

        // Stops whichever indicator the request used: pages above 1 come from load-more, and page
        // 1 comes from refresh.
        if (this.currentPage > 1) {
            this.listView.stopLoadMore();
        } else {
            this.listView.stopRefresh();
        }

        // At the last page the footer is finished. With several pages it shows the end hint; with
        // one page, pull-load is disabled and the hint is blanked. Otherwise more pages remain and
        // pull-load stays enabled. For example, totalPages 3 at currentPage 3 finishes the footer,
        // while at currentPage 2 it stays open.
        if (this.totalPages == this.currentPage) {
            if (this.totalPages > 1) {
                this.listView.getFooterView().setHintText(getString(2131624847));
            } else {
                this.listView.setPullLoadEnable(false);
                this.listView.getFooterView().setHintText("");
                this.listView.setLoadFinished();
            }
            this.listView.setLoadFinished();
        } else {
            this.listView.getFooterView().setHintText(getString(2131624843));
            this.listView.setPullLoadEnable(true);
        }
    }

    /**
     * Stops the active loading indicator in the same way as refreshList, then hides the list and
     * shows the empty view with the error image.
     */
    final void showNetworkError() {
        if (this.currentPage > 1) {
            this.listView.stopLoadMore();
        } else {
            this.listView.stopRefresh();
        }

        this.listView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
        this.emptyImage.setImageResource(2131165831);
    }

}
