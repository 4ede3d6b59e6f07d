package com.velvara.commons.util;

import java.lang.reflect.Method;

import org.springframework.util.ReflectionUtils;
import org.springframework.util.StringUtils;

/**
 * 反射工具类
 */
public class EnhancedReflectionUtils {

    /**
     * 获取属性的get方法(get或is开头)
     *
     * @param objClass 类
     * @param field    属性名
     * @return get方法，不存在时为null
     */
    public static Method getMethodForField(Class<?> objClass, String field) {
        String name = StringUtils.capitalize(field);
        Method method = ReflectionUtils.findMethod(objClass, "get" + name);
        return method != null ? method : ReflectionUtils.findMethod(objClass, "is" + name);
    }

    /**
     * 通过属性的get方法获取属性值
     *
     * @param obj   对象
     * @param field 属性名
     * @return 属性值
     */
    public static Object getMethodValueForField(Object obj, String field) {
        return ReflectionUtils.invokeMethod(getMethodForField(obj.getClass(), field), obj);
    }
}
