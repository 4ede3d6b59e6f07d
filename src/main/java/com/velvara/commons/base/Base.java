/*
 * Mixin of default helpers that implementing classes inherit: null checks, string-to-number
 * parsing with fallbacks, Double formatting, bean-to-bean conversion, and lookups tied to the
 * current request. Request-bound methods read the RequestContext from RequestContextHolder and
 * fall back to a fixed value when it or its parts are absent. Conversions create the target or
 * take a given instance, copy properties with EnhancedBeanUtils, then pass target and source to an
 * optional callback.
 */
package com.velvara.commons.base;

import com.velvara.commons.context.RequestContext;
import com.velvara.commons.context.RequestContextHolder;
import com.velvara.commons.util.EnhancedBeanUtils;

import java.util.Locale;
import java.util.function.BiConsumer;

import javax.servlet.http.HttpServletRequest;

/**
 * 基础接口
 * <p>
 * 类型相关的基础方法：对象是否为空、对象转字符串
 *
 */
public interface Base {

    /**
     * 获取当前的语系信息
     */
    default Locale currentLocale () {
        // Falls back to the JVM default locale when there is no request context or it carries no
        // locale, so the result is never null.
        RequestContext context = RequestContextHolder.getRequestContext();
        if (context != null) {
            Locale locale = context.getLocale();
            if (locale != null) {
                return locale;
            }
        }
        return Locale.getDefault();
    }

    /** 对象是否为空 */
    default boolean objIsNull(Object o) {
        return o == null;
    }

    /** 对象不为空 */
    default boolean objIsNotNull(Object o) {
        return !objIsNull(o);
    }

    /**
     * 对象转字符串
     */
    default String valueToString(Object o) {
        return valueToString(o, null);
    }

    /**
     * 对象转字符串
     */
    default String valueToString(Object o, String defaultValue) {
        if (objIsNull(o)) {
            return defaultValue;
        }
        return o.toString();
    }

    /**
     * 按照指定的位数将Double对象转字符串
     */
    default String valueToString(Double o, int scale, String defaultValue) {
        if (objIsNull(o)) {
            return defaultValue;
        }
        // Formats with the default locale, e.g. 3.14159 with scale 2 builds "%.2f" and gives
        // "3.14"; scale 0 gives "3" with no decimal point.
        return String.format("%." + scale + "f", o);
    }

    /**
     * 字符串转整型
     */
    default Integer valueToInteger(String o) {
        return valueToInteger(o, null);
    }

    /**
     * 字符串转整型
     */
    default Integer valueToInteger(String o, Integer defaultValue) {
        // Null, empty or whitespace-only input yields defaultValue; anything else goes to parseInt
        // untrimmed, so " 12", "abc" or a value beyond int range throws NumberFormatException.
        // valueToLong behaves the same way.
        if (org.apache.commons.lang3.StringUtils.isBlank(o)) {
            return defaultValue;
        }
        return Integer.parseInt(o);
    }

    /**
     * 字符串转长整型
     */
    default Long valueToLong(String o) {
        return valueToLong(o, null);
    }

    /**
     * 字符串转长整型
     */
    default Long valueToLong(String o, Long defaultValue) {
        if (org.apache.commons.lang3.StringUtils.isBlank(o)) {
            return defaultValue;
        }
        return Long.parseLong(o);
    }

    /**
     * 字符串转双精度
     */
    default Double valueToDouble(String o) {
        return valueToDouble(o, null);
    }

    /**
     * 字符串转双精度
     */
    default Double valueToDouble(String o, Double defaultValue) {
        if (org.apache.commons.lang3.StringUtils.isBlank(o)) {
            return defaultValue;
        }
        // Unlike the integer parsers, Double.parseDouble ignores surrounding whitespace, so " 1.5
        // " parses to 1.5.
        return Double.parseDouble(o);
    }

    /**
     * 对象转换 T convert(R)
     */
    default <R, S> R convert(Class<R> targetClass, S source) {
        return convert(targetClass, source, null);
    }

    /**
     * 对象转换 T convert(R)
     */
    default <R, S> R convert(R target, S source) {
        return convert0(target, source, null);
    }

    /**
     * 对象转换 T convert(R)
     */
    default <R, S> R convert(Class<R> targetClass, S source, BiConsumer<R, S> consumer) {
        if ((targetClass == null) || (source == null)) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor on targetClass; instantiation failures
            // surface as a RuntimeException with a fixed message.
            return convert0(targetClass.newInstance(), source, consumer);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("bean and pojo each convert error. ");
        }
    }

    /**
     * 对象转换 T convert(R)
     */
    default <R, S> R convert0(R target, S source, BiConsumer<R, S> consumer) {
        if ((target == null) || (source == null)) {
            return null;
        }
        // Properties are copied before the callback runs, so the callback sees, and can overwrite,
        // the copied values.
        EnhancedBeanUtils.copyProperties(source, target);
        if (consumer != null) {
            consumer.accept(target, source);
        }
        return target;
    }

    /***
     * 获取当前接口报文中的序列号，线程安全
     * 
     * @return String
     */
    default String currentSequence() {
        RequestContext context = RequestContextHolder.getRequestContext();
        if (null != context) {
            HttpServletRequest request = context.getRequest();
            if (null != request) {
                // Yields null when the header is absent, while a missing context or request yields
                // an empty string, so callers must handle both.
                return request.getHeader("X-Subject-Sequence");
            }
        }
        return "";
    }
}
