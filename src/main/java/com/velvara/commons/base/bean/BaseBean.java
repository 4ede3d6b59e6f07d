package com.velvara.commons.base.bean;

/**
 * 基础Bean(接口)
 */
public interface BaseBean {
}
