/*
 * Subclasses supply only getMapper; all CRUD and paging behaviour comes from BaseService's default
 * methods.
 */
package com.velvara.commons.base.service.impl;

import com.velvara.commons.base.mapper.BaseMapper;
import com.velvara.commons.base.service.BaseService;

public abstract class BaseServiceImpl<T> implements BaseService<T> {

    @Override
    public abstract BaseMapper<T, Long> getMapper();
}
