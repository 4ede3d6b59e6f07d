/*
 * Fixed network constants: the loopback address, plus the default HTTP and HTTPS ports as
 * Integers.
 */
package com.velvara.commons.constants;

/**
 * 固定常量
 */
public class ColdDataConsts {

    public static final String IP_127_0_0_1 = "127.0.0.1";

    public static final Integer TOMCAT_DEFAULT_HTTP_PORT = 80;

    public static final Integer TOMCAT_DEFAULT_HTTPS_PORT = 443;
}
