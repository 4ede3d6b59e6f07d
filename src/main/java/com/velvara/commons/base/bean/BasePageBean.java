/*
 * Base for query beans that carry paging. pageNum is a row offset, not a page number: page 3 with
 * size 10 gives 20. pageSize is the row count and order is a clause such as "name desc". All
 * fields start as null.
 */
package com.velvara.commons.base.bean;

/**
 * 分页查询Bean基类
 */
public class BasePageBean implements BaseBean {

    /** 分页的开始位置(偏移量) */
    private Integer pageNum;

    /** 每页条数 */
    private Integer pageSize;

    /** 排序方式，如 "name desc" */
    private String order;

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
