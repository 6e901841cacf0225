/*
 * Shows the detail page for one transaction. initPage sets the layout, binds the views, then takes
 * one of two paths: with a serial number in the intent it fetches the record from the server,
 * otherwise it reads a parcelled RecordDetailBean or a serialized RecordInfo from the intent.
 * Either way the data ends up as label/value rows appended to detailView, and the RecordInfo path
 * also fills amountView. One progress dialog is shown at the start of each path and dismissed once
 * rows are filled or the request completes.
 */
package com.fenvetix.cloudbox.activity.record;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.cloudbox.R;
import com.fenvetix.cloudbox.bean.RecordInfo;
import com.fenvetix.foundation.net.Response;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.activity.AppBaseActivity;
import com.fenvetix.platform.bean.MerchantInfo;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.net.LKLRequest;
import com.fenvetix.platform.net.LKLRequestParams;
import com.fenvetix.platform.net.LKLResponse;
import com.fenvetix.ui.component.NavigationBar.NavigationBarItem;
import com.fenvetix.ui.dialog.ProgressDialog;

import org.json.JSONObject;

/**
 * 账单详情页面
 */
public class RecordDetailActivity extends AppBaseActivity {

    private RecordProgresssView progressView;

    /**
     * 交易流水号
     */
    private String joinId = "";
    /**
     * 交易信息
     */
    private RecordDetailView detailView,amountView;

    /**
     * 账单对象
     */
    RecordDetailBean detailBean;

    private TextView statusText;
    /**
     * One dialog instance shared by both load paths; it is dismissed in showDetail, in the
     * request's onComplete, or directly after fillRecordInfo.
     */
    private ProgressDialog progressDialog = new ProgressDialog();

    @Override
    protected final void initPage() {
        // The layout must be set before bindViews looks up the views. The views must be
        // bound before either branch below adds rows.
        setContentView(R.layout.record_activity_detail);


        // 绑定view
        bindViews();
        // 获取交易流水号
        joinId = getIntent().getStringExtra("intent_data_key_joinid");

        // A non-empty serial number wins, and any objects carried in the intent are then ignored.
        if (!TextUtils.isEmpty(joinId)) {
            queryDetailById();
        } else {
            loadFromIntent();
        }
    }

    // 按流水号查询交易详情
    private void queryDetailById() {
        // Sends the serial number as JnlId; the callback below builds the bean from the response
        // and fills the page.
        progressDialog.setMessage(getString(R.string.common_loading)).showDialog(getSupportFragmentManager());
        LKLRequestParams params = new LKLRequestParams((byte) 0);
        params.put("JnlId", this.joinId);
        LKLRequest.create("queryTransInfoById.do").setParams(params)
                .setCallback(new LKLCallbackHandler(this) {
                    @Override
                    protected final void onSuccess(LKLResponse response,
                                                   Response httpResponse) {
                        // The base handler runs first, before the response data is used.
                        super.onSuccess(response, httpResponse);
                        // A null returnData still produces a bean, with its default field values.
                        JSONObject object = response.returnData;
                        RecordDetailActivity.this.detailBean = new RecordDetailBean(
                                object);
                        showDetail();
                    }

                    @Override
                    protected final void onComplete(boolean hasResponse, LKLResponse response,
                                                    Response httpResponse, Throwable error) {
                        // Runs after success or failure, so the dialog is closed even when
                        // onSuccess never ran; on success showDetail has already dismissed it
                        // once.
                        super.onComplete(hasResponse, response, httpResponse, error);
                        progressDialog.dismiss();
                    }
                }).send();
    }

    /**
     * Only valid after setContentView, since the ids come from record_activity_detail.
     */
    private void bindViews() {
        progressView = (RecordProgresssView) findViewById(R.id.record_progressview);
        detailView = (RecordDetailView) findViewById(R.id.record_detail_top);
        amountView = (RecordDetailView) findViewById(R.id.record_detail_amount);
        statusText = (TextView) findViewById(R.id.record_detail_status);
    }

    private void loadFromIntent() {
        progressDialog.setMessage(getString(R.string.common_loading)).showDialog(getSupportFragmentManager());
        if (null != getIntent()) {
            // The two extras are checked independently, so if both are present both sets of rows
            // are appended to detailView.
            if (getIntent().hasExtra("INTENT_DATA_OBJECT_TYPE")) {
                // The bean is rebuilt through its Parcelable CREATOR, so only the fields written
                // by writeToParcel arrive here.
                detailBean = (RecordDetailBean) this.getIntent()
                        .getParcelableExtra("INTENT_DATA_OBJECT_TYPE");
                showDetail();
            }
            // This path fills rows itself and closes the dialog without going through showDetail;
            // only this path wires up the go-home button.
            if (getIntent().hasExtra("INTENT_DATA_QR_TYPE")) {
                RecordInfo recordInfo = (RecordInfo) this.getIntent().getSerializableExtra("INTENT_DATA_QR_TYPE");
                fillRecordInfo(recordInfo);
                progressDialog.dismiss();
                View goHomeView = findViewById(R.id.record_detail_gohome);
                goHomeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // CLEAR_TOP with SINGLE_TOP asks for an existing home activity to be
                        // brought forward rather than stacked anew; this page then reports
                        // RESULT_OK and closes.
                        Intent homeIntent = new Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        BusinessLauncher.getInstance().launch("home", homeIntent);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
            }
        }
    }

    @Override
    protected final boolean requiresLogin() {
        return true;
    }

    /**
     * 页面数据填充
     */
    final void showDetail() {
        // The dialog is dismissed even when no bean was obtained, so the page is left without rows
        // rather than stuck loading.
        if (detailBean != null) {
            fillDetail(detailBean);
        }
        progressDialog.dismiss();
    }

    @Override
    public final void onNavBarItemClick(NavigationBarItem item) {
        super.onNavBarItemClick(item);
        // Only the back item closes the page; other items are left to the base class.
        if (item == NavigationBarItem.back) {
            finish();
        }

    }

    /**
     * 账单详情填充
     *
     * @param detailElement
     */
    private void fillDetail(RecordDetailBean detailElement) {
        // Rows are appended in a fixed order; most optional rows are skipped when
        // StringUtil.isEmpty reports the value as empty, while type, status, serial number and
        // time are always added.
        if (detailElement != null) {
            // 交易类型
            detailView.addRow("交易类型", detailElement.getTransType());
            String status = detailElement.getTransState();
            // transState here holds the value after the bean's state-table lookup. Any state other
            // than "00" or "03" shows "到账"; "00" shows statusText alone; "03" shows statusText, a
            // line break, then transStateDesc, e.g. "交易失败\n" followed by the description.
            boolean isDarw = status.equals("00") || status.equals("03") ? false : true;
            String statusCode = isDarw ? "到账" : (status.equals("00") ? detailElement.getStatusText() : detailElement.getStatusText() + "\n" + detailElement.getTransStateDesc());
            // 交易状态
            detailView.addRow("交易状态", statusCode);
            // 交易名称
            String transName = detailElement.getTransName();
            if (!StringUtil.isEmpty(transName)) {
                StringBuilder transBuilder = new StringBuilder();
                // For code U34 the row shows the transaction type instead of the name, but only
                // when the name is non-empty.
                if (detailElement.getTransCode().trim().equals("U34")) {
                    transBuilder.append(detailElement.getTransType());
                } else {
                    transBuilder.append(detailElement.getTransName());
                }
                detailView.addRow("交易名称", transBuilder.toString());
            }
            // 商户名称
            if (!StringUtil.isEmpty(detailElement.getMerchantName())) {
                detailView.addRow("商户名称", detailElement.getMerchantName());
            }
            // 交易金额
            String paymentAmount = detailElement.getPaymentAmount();
            if (!StringUtil.isEmpty(paymentAmount)) {
                // replace removes every minus sign, so "-12.50" is shown as "12.50元"; the same
                // stripping is applied to coupon and fee below.
                if (detailElement.getPaymentAmount().contains("-")) {
                    paymentAmount = detailElement.getPaymentAmount().replace(
                            "-", "");
                }
                detailView.addRow("交易金额", paymentAmount + "元");
            }
            // 优惠券
            String couponAmount = detailElement.getCouponAmount();
            if (!StringUtil.isEmpty(couponAmount)) {
                if (detailElement.getCouponAmount().contains("-")) {
                    couponAmount = detailElement.getCouponAmount().replace("-",
                            "");
                }
                detailView.addRow("优惠券", couponAmount + "元");
            }
            // 支付方式
            if (!StringUtil.isEmpty(detailElement.getPaymentType())
                    && !detailElement.getTransCode().equals("U29")
                    && !detailElement.getTransCode().equals("U28")) {
                // Even when present, the payment type row is left out for codes U29 and U28.
                detailView.addRow("支付方式", detailElement.getPaymentType());
            }
            // 手续费
            String fee = detailElement.getFee();
            if (!StringUtil.isEmpty(fee)) {
                if (detailElement.getFee().contains("-")) {
                    fee = detailElement.getFee().replace("-", "");
                }
                detailView.addRow("手续费", fee + "元");
            }
            // 付款信息
            if (!StringUtil.isEmpty(detailElement.getPayerAcNo())) {
                detailView.addRow("付款卡号", detailElement.getPayerAcNo());
            }
            // 收款银行
            if (!StringUtil.isEmpty(detailElement.getBankName())) {
                detailView.addRow("收款银行", detailElement.getBankName());
            }
            // 收款卡号
            if (!StringUtil.isEmpty(detailElement.getPayeeAcNo())) {
                detailView.addRow("收款卡号", detailElement.getPayeeAcNo());
            }
            // 汇款手机号
            if (!StringUtil.isEmpty(detailElement.getPayerMobile())) {
                detailView.addRow("汇款手机号", detailElement.getPayerMobile());
            }
            // 收款手机号码
            if (!StringUtil.isEmpty(detailElement.getPayeeMobile())) {
                String mobileType = "收款手机号";
                // For code U02 the same phone number is labelled as a top-up number instead of a
                // payee number.
                if (detailElement.getTransCode().equals("U02")) {
                    mobileType = "充值手机号";
                }
                detailView.addRow(mobileType, detailElement.getPayeeMobile());
            }
            // 收款人姓名
            if (!StringUtil.isEmpty(detailElement.getPayeeName())) {
                detailView.addRow("收款人姓名", detailElement.getPayeeName());
            }
            // 本期应还金额
            if (!StringUtil.isEmpty(detailElement.getBalance())) {
                detailView.addRow("本期应还金额",
                        detailElement.getBalance() + "元");
            }
            // 分期期数
            if (!StringUtil.isEmpty(detailElement.getCount())) {
                detailView.addRow("分期期数", detailElement.getCount());
            }
            StringUtil.isEmpty(detailElement.getAmount());
            // 留言
            if (!StringUtil.isEmpty(detailElement.getRemark())) {
                detailView.addRow("留言", detailElement.getRemark());
            }
            // 交易流水号
            detailView.addRow("交易流水号", detailElement.getBillId());
            // 交易卡号
            if (StringUtil.isValidString(detailElement.getCardNo())) {
                // cardNo is not passed through nullToEmpty in the bean, so it may hold null or the
                // text "null" here; isValidString is the check used for it.
                detailView.addRow("交易卡号", detailElement.getCardNo());
            }
            // 交易时间
            detailView.addRow("交易时间",
                    RecordDetailView.formatTime(detailElement.getTransDate()));
            // 发票信息
            if (StringUtil.isValidString(detailElement.getInvoiceInfo())) {
                detailView.addRow("发票信息", detailElement.getInvoiceInfo());
            }

            // Requests a redraw after all rows have been added.
            detailView.postInvalidate();
        }
    }

    /**
     * Fills the page from a RecordInfo: type, status, merchant and serial number go into
     * detailView, and time and amount into amountView, which starts hidden and is made visible
     * last.
     */
    private void fillRecordInfo(RecordInfo recordInfo){
        detailView.addRow("交易类型", recordInfo.getTxnCodeName());
        String tranStatus = null;
        // A transaction type of "D", in any letter case, always shows the pending text from
        // resources, whatever the status name says.
        if (StringUtil.isValidString(recordInfo.getTxnType())
                && "D".equalsIgnoreCase(recordInfo.getTxnType()) ){
            tranStatus = getString(R.string.record_tran_status_pending);
        }else {
            tranStatus = recordInfo.getTranStatusName();
            // Status "P" with no status name falls back to "待支付"; other empty names are shown as
            // they are.
            if ("P".equals(recordInfo.getTranStatus()) && StringUtil.isEmpty(tranStatus)){
                tranStatus = "待支付";
            }
        }
        detailView.addRow("交易状态", tranStatus);
        detailView.addRow("商户名称", recordInfo.getMercName());

        //判断角色
        MerchantInfo mMerchantInfo = ApplicationEx.getInstance().getMerchantInfo();
        // Terminal and merchant id rows are added only when the logged-in merchant info exists and
        // its type is "1".
        if (mMerchantInfo != null && "1".equals(mMerchantInfo.getType())) {
            detailView.addRow("终端号", recordInfo.getTermId());
            detailView.addRow("商户编号", recordInfo.getMercId());
        }

        detailView.addRow("交易流水号", recordInfo.getLogNo());
        // Date and time are joined with a single space, e.g. date "D" and time "T" give "D T".
        amountView.addRow("交易时间", recordInfo.getTranDate()+" "+recordInfo.getTranTime());
        amountView.addRow("交易金额", recordInfo.getTranAmount()+"元");
        amountView.setVisibility(View.VISIBLE);
    }
}
