package com.fenvetix.cloudbox.activity.business;

import com.fenvetix.cloudbox.bean.RecordInfo;

import java.util.ArrayList;

import org.json.JSONObject;

/***
 * 回调函数
 */
public interface RecordFetchManager$FetchCallBack {
    /***
     * 成功加载列表数据回调函数
     *
     * @param json       查询结果的JSONObject
     */
    public void onSuccess(ArrayList<RecordInfo> records, JSONObject json);

    /***
     * 加载列表数据失败回调函数
     */
    public void onFail(String message);
}
