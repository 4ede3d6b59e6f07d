/*
 * One page of API results. The total row count is a string fixed in the constructor, with no
 * setter. The current page's rows are set afterwards.
 */
package com.velvara.commons.api.common.vo;

import java.util.List;

/**
 * 分页数据VO：总条数和当前页数据
 *
 */
public class PageVo<T> {

    /**
     * 总条数
     */
    private String totalCount;

    /**
     * 当前页数据
     */
    private List<T> pageData;

    public PageVo(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public List<T> getPageData() {
        return pageData;
    }

    public void setPageData(List<T> pageData) {
        this.pageData = pageData;
    }
}
