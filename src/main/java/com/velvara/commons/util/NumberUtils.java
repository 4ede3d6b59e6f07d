/*
 * Parses numeric strings without throwing. The int and long forms delegate to Commons Lang and
 * fall back to 0. The boxed form returns a default chosen by the caller, which may be null.
 */
package com.velvara.commons.util;

/**
 * 数字转换工具类
 */
public class NumberUtils {

    /**
     * 字符串转int，不合法时为0
     */
    public static int toInt(String str) {
        return org.apache.commons.lang3.math.NumberUtils.toInt(str);
    }

    /**
     * 字符串转Integer，不合法时为默认值
     */
    public static Integer toInt(String str, Integer defaultValue) {
        try {
            // Integer.valueOf neither trims nor accepts decimals, so null, "", " 5" and "5.0" all
            // return defaultValue.
            return Integer.valueOf(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 字符串转long，不合法时为0
     */
    public static long toLong(String str) {
        return org.apache.commons.lang3.math.NumberUtils.toLong(str);
    }
}
