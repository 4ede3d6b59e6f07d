/*
 * Paged request object whose page and pageSize arrive as strings. convertXoToObj does the generic
 * field copy, then sets the bean's page size, its start offset and an "orderName direction"
 * clause.
 */
package com.velvara.commons.api.base.xo;

import com.velvara.commons.annotations.LongString;
import com.velvara.commons.base.bean.BasePageBean;

import javax.validation.constraints.NotBlank;

/**
 * API Xo分页对象基类
 *
 */
public abstract class AbstractBasePageXo<T extends BasePageBean> extends AbstractBaseXo<T> {

    @NotBlank(message = "{arguments.illegal.notEmpty}")
    @LongString(min = 1)
    private String page;

    @NotBlank(message = "{arguments.illegal.notEmpty}")
    @LongString(min = 1)
    private String pageSize;

    private String orderType;

    @LongString(max = 1)
    private String orderDirection;

    public String getOrderDirection() {
        return orderDirection;
    }

    public void setOrderDirection(String orderDirection) {
        this.orderDirection = orderDirection;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * 根据orderType，返回排序字段
     *
     * @return 排序字段
     */
    protected abstract String getOrderName();

    /**
     * 获取分页的开始位置
     *
     * @return 分页的开始位置
     */
    public int getStart() {
        // Example: page "3" with pageSize "20" gives (3 - 1) * 20 = 40. A non-numeric value throws
        // NumberFormatException.
        return (Integer.parseInt(page) - 1) * Integer.parseInt(pageSize);
    }

    /**
     * 将传递的排序方式0、1转换成desc和asc
     *
     * @return 返回排序方式
     */
    private String getOrderDirectionName() {
        Integer value = valueToInteger(orderDirection);
        // Only a value of 0 gives desc; a null result and every other number give asc.
        if (value != null && value == 0) {
            return "desc";
        }
        return "asc";
    }

    /**
     * 获取排序方式
     *
     * @return 排序方式
     */
    public String getOrder() {
        String orderName = getOrderName();
        // A subclass returns null when no sort applies, so order stays null instead of becoming
        // "null asc".
        if (orderName == null) {
            return null;
        }
        // Example: an order name of create_time with orderDirection "0" gives "create_time desc".
        return getOrderName() + " " + getOrderDirectionName();
    }

    @Override
    public T convertXoToObj() {
        Class<T> cls = genericClass();
        T t = convert(cls, this);
        t.setPageSize(valueToInteger(pageSize));
        // pageNum receives the start offset, not the page number; page 2 with size 10 sets it to
        // 10.
        t.setPageNum(getStart());
        t.setOrder(getOrder());
        return t;
    }
}
