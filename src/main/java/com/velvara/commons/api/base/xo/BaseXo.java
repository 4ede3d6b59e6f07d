/*
 * Contract for request objects that name their target bean class and convert themselves into it.
 */
package com.velvara.commons.api.base.xo;

import com.velvara.commons.base.Base;

/**
 * Xo基础接口类
 *
 */
public interface BaseXo<T> extends Base {

    Class<T> genericClass();

    /**
     * 将Xo对象转换为bean
     *
     * @return bean对象
     */
    T convertXoToObj();

}
