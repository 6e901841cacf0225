/*
 * One transaction record, built either from a server JSON object or from a Parcel when passed
 * between screens. The JSON constructor normalises text fields (the text "null" becomes empty),
 * maps the state code through the status table kept by RecordActivity, derives a status text, and
 * scales amount fields by 0.01 before formatting them, writing the formatted amounts back into the
 * given JSON object. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order; reChargeFlag and source are not written, so after a round trip they are 0 and null.
 */
package com.fenvetix.cloudbox.activity.record;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenvetix.foundation.util.StringUtil;

import org.json.JSONObject;

/**
 * @title 账单明细Bean
 */
public class RecordDetailBean implements Parcelable {

    /**
     * Android uses this to rebuild beans from a Parcel; both methods delegate to the private
     * Parcel constructor and a plain array allocation.
     */
    public static final Parcelable.Creator<RecordDetailBean> CREATOR = new Parcelable.Creator<RecordDetailBean>() {
        private RecordDetailBean createBean(Parcel parcel) {
            return new RecordDetailBean(parcel);
        }

        private RecordDetailBean[] createArray(int size) {
            return new RecordDetailBean[size];
        }

        @Override
        public final RecordDetailBean createFromParcel(Parcel in) {
            return createBean(in);
        }

        @Override
        public final RecordDetailBean[] newArray(int size) {
            return createArray(size);
        }
    };
    /**
     * 发票信息
     */
    private String invoiceInfo = "";
    /**
     * 优惠金额
     */
    private String couponAmount = "";
    /**
     * 业务类型
     */
    private String businessType = "";
    /**
     * 订单流水号
     */
    private String shtOrderNo = "";

    private boolean flag = false;
    /**
     * 交易类型名字
     */
    private String transType = "";
    /**
     * 交易类型代码
     */
    private String transCode = "";
    /**
     * 交易状态
     */
    private String transState = "";

    /**
     * 终端号
     */
    private String terminal = "";

    /**
     * 交易结果状态说明
     */
    private String transStateDesc = "";
    /**
     * 交易结果状态
     */
    private String statusText = "";
    /**
     * 支付类型
     */
    private String paymentType = "";
    /**
     * 付款人账号
     */
    private String payerAcNo = "";
    /**
     * 汇款人手机号
     */
    private String payerMobile = "";
    /**
     * 收款人账号
     */
    private String payeeAcNo = "";
    /**
     * 支付金额
     */
    private String paymentAmount = "";
    /**
     * 支付总金额
     */
    private String paymentTotal = "";
    /**
     * 账单ID
     */
    private String billId = "";

    /**
     * 业务ID
     */
    private String businessId = "";
    /**
     * 交易信息名称
     */
    private String transName = "";
    /**
     * 交易时间
     */
    private long transDate = 0;
    /**
     * 手续费
     */
    private String fee = "";
    /**
     * 收款人姓名
     */
    private String payeeName = "";
    /**
     * 留言
     */
    private String remark = "";
    /**
     * 收款人手机号
     */
    private String payeeMobile = "";

    private String extraInfo = "";
    /**
     * Bus id
     */
    private String busId = "";
    /**
     * 商户名称
     */
    private String merchantName = "";

    private String bankName = "";

    private String count = "";

    private String balance = "";

    private String amount = "";

    private String invoiceNo = "";

    /**
     * Not written to the Parcel, so a bean rebuilt from one always has 0 here.
     */
    private int reChargeFlag;

    /**
     * Has no default, so it is null after the no-argument constructor or a null JSON object.
     */
    private String cardNo;

    /**
     * The same JSON object passed in, not a copy: the constructor overwrites its amount keys with
     * formatted text, so the caller's object changes too. It is not parcelled.
     */
    private JSONObject source;

    public RecordDetailBean() {
    }

    /**
     * A null object leaves every field at its default, with transDate at 0 and cardNo at null.
     */
    public RecordDetailBean(JSONObject object) {
        this.source = object;
        if (object != null) {
            transType = object.optString("TransType");
            // optString gives "" for a missing key and "null" for a JSON null; nullToEmpty turns
            // the latter into "".
            transType = nullToEmpty(transType);
            terminal = object.optString("TransTerninal");
            terminal = nullToEmpty(terminal);

            transCode = object.optString("TransCode");
            transCode = nullToEmpty(transCode);
            transState = object.optString("TransState");
            transState = nullToEmpty(transState);
            // After this line transState is the looked-up value, not the raw code, and the status
            // checks below compare that value; if the table maps a raw code to "00", the bean
            // reads "交易成功".
            transState = lookupStateName(transState);
            // 交易ID
            businessId = object.optString("BusinessId");
            invoiceNo = object.optString("InvoiceNo");
            shtOrderNo = object.optString("ShtOrderNo");
            couponAmount = object.optString("CouponAmount");
            // optInt returns 0 when the key is missing or not numeric.
            reChargeFlag = object.optInt("ReChargeFlag");

            // Any value not listed, including an empty one, becomes "已受理", or "还款已受理" when the
            // code is U01.
            if (transState.equals("00")) {
                statusText = "交易成功";
            } else if (transState.equals("03")) {
                statusText = "交易失败";
            } else if (transState.equals("02")) {
                statusText = "交易处理中";
            } else if (transState.equals("04")) {
                statusText = "交易失败，已退款";
            } else if (transState.equals("05")) {
                statusText = "交易失败，退款处理中";
            } else {
                statusText = "已受理";
                if (transCode.equals("U01")) {
                    statusText = "还款已受理";
                }
            }
            transStateDesc = object.optString("TransStateDesc");
            transStateDesc = nullToEmpty(transStateDesc);

            paymentType = object.optString("PaymentType");
            paymentType = nullToEmpty(paymentType);
            payerAcNo = object.optString("PayerAcNo");
            payerAcNo = nullToEmpty(payerAcNo);
            payerMobile = object.optString("PayerMobile");
            payerMobile = nullToEmpty(payerMobile);
            payeeAcNo = object.optString("PayeeAcNo");
            payeeAcNo = nullToEmpty(payeeAcNo);
            businessType = object.optString("BusinessType");
            businessType = nullToEmpty(businessType);

            paymentAmount = object.optString("PaymentAmount");
            paymentAmount = nullToEmpty(paymentAmount);
            // The raw value is scaled by 0.01, e.g. "1250" becomes 12.5 before formatting;
            // non-numeric text makes parseDouble throw NumberFormatException out of the
            // constructor, since the try below only guards the put.
            if (!TextUtils.isEmpty(paymentAmount)) {
                paymentAmount = formatAmount(Double
                        .parseDouble(paymentAmount) * 0.01);
                try {
                    // Replaces the source value with the formatted text, so reading PaymentAmount
                    // from the source afterwards gives the formatted form; a JSONException from
                    // put is ignored.
                    object.put("PaymentAmount", paymentAmount);
                } catch (Exception e) {
                }
            }
            paymentTotal = object.optString("PaymentTotal");
            paymentTotal = nullToEmpty(paymentTotal);
            if (!TextUtils.isEmpty(paymentTotal)) {
                paymentTotal = formatAmount(Double.parseDouble(paymentTotal) * 0.01);
                try {
                    object.put("PaymentTotal", paymentTotal);
                } catch (Exception e) {
                }
            }
            // BillId is preferred when it is present and non-empty; otherwise TransJnlNo is used.
            if (object.has("BillId")) {
                String tmp = object.optString("BillId");
                if (!TextUtils.isEmpty(tmp)) {
                    billId = tmp;
                } else {
                    billId = object.optString("TransJnlNo");
                    billId = nullToEmpty(billId);
                }
            } else {
                billId = object.optString("TransJnlNo");
                billId = nullToEmpty(billId);
            }

            transName = object.optString("TransName");
            cardNo = object.optString("CardNo");
            transName = nullToEmpty(transName);
            // A missing date becomes 0, which RecordDetailView.formatTime turns into an empty
            // string.
            transDate = object.optLong("TransDate");
            fee = object.optString("Fee");
            fee = nullToEmpty(fee);
            if (!TextUtils.isEmpty(fee)) {
                fee = formatAmount(Double.parseDouble(fee) * 0.01);
                try {
                    object.put("Fee", fee);
                } catch (Exception e) {
                }
            }
            payeeName = object.optString("PayeeName");
            payeeName = nullToEmpty(payeeName);
            remark = object.optString("Remark");
            remark = nullToEmpty(remark);
            payeeMobile = object.optString("PayeeMobile");
            payeeMobile = nullToEmpty(payeeMobile);
            busId = object.optString("BusId");
            busId = nullToEmpty(busId);
            merchantName = object.optString("MerchantName");
            merchantName = nullToEmpty(merchantName);

            bankName = object.optString("BankName");
            bankName = nullToEmpty(bankName);
            count = object.optString("Count");
            count = nullToEmpty(count);
            balance = object.optString("Balance");
            balance = nullToEmpty(balance);
            // Balance and Amount below get the same 0.01 scaling, formatting and write-back as the
            // payment amount.
            if (!TextUtils.isEmpty(balance)) {
                balance = formatAmount(Double.parseDouble(balance) * 0.01);
                try {
                    object.put("Balance", balance);
                } catch (Exception e) {
                }
            }
            amount = object.optString("Amount");
            amount = nullToEmpty(amount);
            if (!TextUtils.isEmpty(amount)) {
                amount = formatAmount(Double.parseDouble(amount) * 0.01);
                try {
                    object.put("Amount", amount);
                } catch (Exception e) {
                }
            }
        }
    }

    public final boolean getFlag() {
        return flag;
    }

    public final String getTransType() {
        return transType;
    }

    public final String getTransState() {
        return transState;
    }

    public final String getPaymentType() {
        return paymentType;
    }

    public final String getPayerAcNo() {
        return payerAcNo;
    }

    public final String getPayeeAcNo() {
        return payeeAcNo;
    }

    public final String getPaymentAmount() {
        return paymentAmount;
    }

    public final String getBillId() {
        return billId;
    }

    public final String getBusinessType() {
        return businessType;
    }

    public final String getTransName() {
        return transName;
    }

    public final long getTransDate() {
        return transDate;
    }

    public final String getStatusText() {
        return statusText;
    }

    public final String getRemark() {
        return remark;
    }

    public final String getFee() {
        return fee;
    }

    public final String getPayeeName() {
        return payeeName;
    }

    public final String getPayeeMobile() {
        return payeeMobile;
    }

    public final String getTransCode() {
        return transCode;
    }

    public final String getMerchantName() {
        return merchantName;
    }

    public final String getBankName() {
        return bankName;
    }

    public final String getPayerMobile() {
        return payerMobile;
    }

    public final String getCount() {
        return count;
    }

    public final String getBalance() {
        return balance;
    }

    public final String getAmount() {
        return amount;
    }

    public final String getTransStateDesc() {
        return transStateDesc;
    }

    public final int getReChargeFlag() {
        return reChargeFlag;
    }

    public final String getInvoiceInfo() {
        return invoiceInfo;
    }

    public final String getCouponAmount() {
        return couponAmount;
    }

    public final String getCardNo() {
        return cardNo;
    }

    private static String nullToEmpty(String str) {
        // Only the exact text "null" is changed; the argument must be non-null, which holds for
        // optString results.
        if (str.equals("null")) {
            return "";
        }
        return str;
    }

    /**
     * When RecordActivity's status table exists, the trimmed state is replaced by the table's
     * value for it, and a key absent from the table gives ""; without a table the state is
     * returned unchanged.
     */
    private static String lookupStateName(String state) {
        String nameValue = state;
        if (RecordActivity.getStatusCodes() != null) {
            nameValue = RecordActivity.getStatusCodes()
                    .optString(state.trim());
        }
        return nameValue;
    }

    /**
     * Exact zero gives "0.00"; other values go to StringUtil.formatAmount as String.valueOf text,
     * e.g. 12.5 as "12.5".
     */
    private static String formatAmount(double amount) {
        String sAmount;
        if (amount == 0) {
            sAmount = "0.00";
        } else {
            sAmount = StringUtil.formatAmount(String.valueOf(amount));
        }
        return sAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /* Parcelable interface implementation */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The flag is stored as one byte; the order of every write here must match the reads in
        // the Parcel constructor.
        out.writeByte((byte) (flag ? 1 : 0));
        out.writeString(transType);
        out.writeString(transCode);
        out.writeString(terminal);
        out.writeString(transState);
        out.writeString(statusText);
        out.writeString(paymentType);
        out.writeString(payerAcNo);
        out.writeString(payerMobile);
        out.writeString(payeeAcNo);
        out.writeString(paymentAmount);
        out.writeString(paymentTotal);
        out.writeString(billId);
        out.writeString(transName);
        out.writeLong(transDate);
        out.writeString(fee);
        out.writeString(payeeName);
        out.writeString(remark);
        out.writeString(payeeMobile);
        out.writeString(extraInfo);
        out.writeString(busId);
        out.writeString(merchantName);
        out.writeString(bankName);
        out.writeString(count);
        out.writeString(balance);
        out.writeString(amount);
        out.writeString(transStateDesc);
        out.writeString(invoiceNo);
        out.writeString(shtOrderNo);
        out.writeString(businessId);
        out.writeString(invoiceInfo);
        out.writeString(couponAmount);
        out.writeString(businessType);
        out.writeString(cardNo);

    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so adding or moving a field
     * means changing both methods together.
     */
    private RecordDetailBean(Parcel in) {
        flag = in.readByte() != 0;
        transType = in.readString();
        transCode = in.readString();
        terminal = in.readString();
        transState = in.readString();
        statusText = in.readString();
        paymentType = in.readString();
        payerAcNo = in.readString();
        payerMobile = in.readString();
        payeeAcNo = in.readString();
        paymentAmount = in.readString();
        paymentTotal = in.readString();
        billId = in.readString();
        transName = in.readString();
        transDate = in.readLong();
        fee = in.readString();
        payeeName = in.readString();
        remark = in.readString();
        payeeMobile = in.readString();
        extraInfo = in.readString();
        busId = in.readString();
        merchantName = in.readString();
        bankName = in.readString();
        count = in.readString();
        balance = in.readString();
        amount = in.readString();
        transStateDesc = in.readString();
        invoiceNo = in.readString();
        shtOrderNo = in.readString();
        businessId = in.readString();
        invoiceInfo = in.readString();
        couponAmount = in.readString();
        businessType = in.readString();
        cardNo = in.readString();
    }

}
