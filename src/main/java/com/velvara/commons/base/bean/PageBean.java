/*
 * Page result from the service side: one page of rows and the total row count as a string.
 * Controllers copy the count into a PageVo and convert each row.
 */
package com.velvara.commons.base.bean;

import java.util.List;

/**
 * 分页数据Bean：当前页数据和总条数
 */
public class PageBean<T> {

    /** 当前页数据 */
    private List<T> pageData;

    /** 总条数 */
    private String totalCount;

    public List<T> getPageData() {
        return pageData;
    }

    public void setPageData(List<T> pageData) {
        this.pageData = pageData;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
