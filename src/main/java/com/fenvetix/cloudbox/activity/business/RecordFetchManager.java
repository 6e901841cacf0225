/*
 * Process-wide singleton that builds a transaction-details request from a FetchRecordParam, sends
 * it, and routes the reply to the caller's callback through a FetchCallBackHandler.
 */
package com.fenvetix.cloudbox.activity.business;

import android.support.v4.app.FragmentActivity;

import com.fenvetix.platform.request.CommonRequestFactory;

/***
 * 查询交易记录的请求处理
 */
public class RecordFetchManager {

    // used by RecordFetchManager$InstanceHolder to reach the private constructor
    RecordFetchManager(byte marker) {
        this();
    }

    private RecordFetchManager() {
    }

    public static RecordFetchManager getInstance() {
        return RecordFetchManager$InstanceHolder.instance;
    }

    /**
     * Only one callback is kept: each fetchRecords call overwrites it, and the handler reads it
     * when its reply arrives, so overlapping requests all report to the latest caller.
     */
    RecordFetchManager$FetchCallBack callBack;

    /***
     * 查询交易记录
     *
     * @param handler 请求处理句柄
     * @param param   查询所需参数
     */
    public final void fetchRecords(FragmentActivity handler, RecordFetchManager$FetchRecordParam param, RecordFetchManager$FetchCallBack callBack) {
        this.callBack = callBack;
        CommonRequestFactory.createTransDetailsRequest(param.transCode, param.startDate,
                param.endDate, param.pageSize, param.pageNumber)
                .setCallback(new RecordFetchManager$FetchCallBackHandler(this, handler)).send();

    }

}
