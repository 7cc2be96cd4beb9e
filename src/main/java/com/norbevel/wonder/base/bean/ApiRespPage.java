/*
 * Paging fields of a list response, with checks for whether later pages remain and whether page
 * one came back empty.
 */
package com.norbevel.wonder.base.bean;

public class ApiRespPage {
    public int pageNo;

    public int pageSize;

    // 总条数
    public int totalRecordCount;

    // 总页数
    public int pageCount;

    // 获得本页条数
    public int recordCount;

    /**
     * 当前页后面是否还有数据
     *
     * @return boolean
     */
    public boolean hasMore() {
        // With pageCount 5 and pageNo 3, 2 > 0 gives true; on page 5, 0 gives false.
        return pageCount - pageNo > 0;
    }

    public boolean isEmpty() {
        return pageNo == 1 && recordCount == 0;
    }
}
