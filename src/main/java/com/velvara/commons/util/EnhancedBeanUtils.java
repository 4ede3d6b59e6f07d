package com.velvara.commons.util;

import org.springframework.beans.BeanUtils;

/**
 * Bean 工具类
 */
public class EnhancedBeanUtils {

    /**
     * 复制同名属性
     *
     * @param source 源对象
     * @param target 目标对象
     */
    public static void copyProperties(Object source, Object target) {
        BeanUtils.copyProperties(source, target);
    }
}
