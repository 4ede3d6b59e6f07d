package com.velvara.commons.constants;

/**
 * 公共常量
 */
public class Constants {

    /** 字符编码 */
    public static final String ENCODING = "UTF-8";
}
