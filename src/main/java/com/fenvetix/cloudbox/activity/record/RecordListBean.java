/*
 * Parses one page of a paged JSON response. The first object of the PageResult array supplies the
 * paging numbers, and each element of TransInfoList becomes a RecordBean. Missing arrays or keys
 * produce zeros rather than exceptions, because every lookup uses the opt variants of the org.json
 * calls. The response itself must be non-null, since its methods are called directly.
 */
package com.fenvetix.cloudbox.activity.record;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 交易记录
 *
 */
public class RecordListBean {
    /**
     * 起始页
     */
    private int startPage;
    /**
     * 每页记录数
     */
    private int pageSize;
    /**
     * 总页数
     */
    private int totalPage;
    /**
     * 总笔数
     */
    private int totalCount;
    /**
     * 本页交易笔数
     */
    private int detailCount;
    /**
     * 交易记录集
     */
    private List<RecordBean> records;

    /**
     * 初始化交易记录
     * @param response json数据
     */
    public RecordListBean(JSONObject response) {
        // These zeros are also the values that remain when a key is absent, because optInt returns
        // 0 for a missing key.
        this.startPage = 0;
        this.pageSize = 0;
        this.totalPage = 0;
        this.totalCount = 0;
        this.detailCount = 0;

        // When PageResult is missing or its first element is not an object, an empty JSONObject is
        // used instead, so all four paging values stay 0.
        JSONArray pageResult = response.optJSONArray("PageResult");
        JSONObject object = pageResult != null && pageResult.optJSONObject(0) != null
                ? pageResult.optJSONObject(0) : new JSONObject();

        this.startPage = object.optInt("StartPage");
        this.pageSize = object.optInt("PageSize");
        this.totalPage = object.optInt("TotalPage");
        this.totalCount = object.optInt("TotalCount");

        // detailCount is the sum of getCount() over all records, e.g. counts 2 and 3 give 5.
        // records stays null when TransInfoList is empty, so callers of getRecords must handle
        // null.
        JSONArray list = response.optJSONArray("TransInfoList");
        int count = list == null ? 0 : list.length();
        if (count > 0) {
            this.records = new ArrayList<RecordBean>();
            for (int i = 0; i < count; i++) {
                // optJSONObject returns null for an element that is not an object, and that null
                // is passed on to RecordBean as it is.
                JSONObject detail = list.optJSONObject(i);
                RecordBean record = new RecordBean(detail);
                this.records.add(record);
                this.detailCount += record.getCount();
            }
        }

    }

    public final List<RecordBean> getRecords() {
        return records;
    }

    public final int getDetailCount() {
        return detailCount;
    }

    /**
     * Holds the TotalPage value, or 0 when PageResult or the key is missing.
     */
    public final int getTotalPage() {
        return totalPage;
    }
}
