package com.fenvetix.cloudbox.activity.record;

/**
 * 列表项
 */
public class RecordQueryAdapter$Item {
    /**
     * 交易记录索引
     */
    public int recordIndex;
    /**
     * 区域位置
     */
    public int sectionPosition;
    /**
     * 详情索引
     */
    public int detailIndex;
    /**
     * 视图类型
     */
    public final int viewType;

    /**
     * Every item built here is a detail row, because viewType is final and set to 0.
     */
    public RecordQueryAdapter$Item() {
        this.viewType = 0;
    }

    /**
     * 1 makes a section header row.
     */
    public RecordQueryAdapter$Item(int viewType) {
        this.viewType = viewType;
    }
}
