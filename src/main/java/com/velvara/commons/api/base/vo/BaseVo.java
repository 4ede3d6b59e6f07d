package com.velvara.commons.api.base.vo;

import com.velvara.commons.base.Base;

/**
 * API VO基类
 *
 */
public interface BaseVo<T, U extends BaseVo> extends Base {

    /**
     * 将bean转换为VO
     *
     * @param obj bean对象
     * @return 返回转换后的对象
     */
    U convertObjToVO(T obj);
}
