/*
 * Fields copied unchanged into the transaction-details request by fetchRecords; RecordFragment
 * counts pageNumber from 1.
 */
package com.fenvetix.cloudbox.activity.business;

/***
 * 查询参数类
 */
public class RecordFetchManager$FetchRecordParam {
    public String transCode;
    /***
     * 查询交易开始日期
     */
    public String startDate;
    /***
     * 查询交易结束日期
     */
    public String endDate;
    /***
     * 查询交易页大小
     */
    public int pageSize;
    /***
     * 查询交易页码
     */
    public int pageNumber;
}
