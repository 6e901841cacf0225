/*
 * Holds one month of payment records parsed from a JSON object: the month label, the expense and
 * income totals, and a list of detail beans built one per entry of the TransInfo array. The
 * constructor does all the parsing, and the getters only return the stored values.
 */
package com.fenvetix.cloudbox.activity.record;

import com.fenvetix.foundation.util.StringUtil;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @title 支付记录Bean
 */
public class RecordBean {

    private boolean flag = false;
    private double expenses = 0.00;

    private double income = 0.00;

    private List<RecordDetailBean> details;
    private String transMonth = "";
    private int count = 0;

    public RecordBean() {
    }

    /**
     * Exact zero returns "0", unlike the "0.00" returned by RecordDetailBean's private formatter;
     * any other value is turned into text with String.valueOf (12.5 becomes "12.5") and handed to
     * StringUtil.formatAmount.
     */
    public static String formatAmount(double amount) {
        String sAmount;
        if (amount == 0) {
            sAmount = "0";
        } else {
            sAmount = StringUtil.formatAmount(String.valueOf(amount));
        }
        return sAmount;
    }

    public RecordBean(JSONObject object) {
        if (object != null) {
            // Both totals are scaled by 0.01, so 12345 becomes about 123.45 as a double; a missing
            // key yields 0.0.
            expenses = object.optDouble("Expenses", 0.00) * 0.01;
            income = object.optDouble("Income", 0.00) * 0.01;

            transMonth = object.optString("TransMonth");
            // A JSON null comes back from optString as the text "null", so it is mapped to an
            // empty month label.
            if (transMonth.equals("null")) {
                transMonth = "";
            }

            JSONArray array = object.optJSONArray("TransInfo");
            // When TransInfo is absent or not an array, details stays null and count stays 0, so
            // callers of getDetails must check for null.
            if (array != null) {
                count = array.length();
                details = new LinkedList<RecordDetailBean>();

                int size = count;

                // An empty array leaves an empty, non-null list; an entry that is not an object
                // gives optJSONObject null, and the detail bean then keeps its default field
                // values while still being counted.
                if (size > 0) {
                    for (int i = 0; i < size; ++i) {
                        JSONObject jsonObject = array.optJSONObject(i);
                        RecordDetailBean detailElement = new RecordDetailBean(jsonObject);
                        details.add(detailElement);
                    }
                }
            }
        }
    }

    public final double getExpenses() {
        return expenses;
    }

    public final double getIncome() {
        return income;
    }

    public final List<RecordDetailBean> getDetails() {
        return details;
    }


    public final boolean getFlag() {
        return flag;
    }

    public final String getTransMonth() {
        return transMonth;
    }

    public final int getCount() {
        return count;
    }


}
