package com.velvara.commons.constants;

/**
 * 运行时网络参数，由应用启动时设置
 */
public class HotDataConsts {

    /** WEB服务IP */
    public static String WEB_SERVER_IP;

    /** WEB映射IP */
    public static String WEB_MAPPING_IP;

    /** 中心服务IP */
    public static String WEB_CENTER_IP;

    /** WEB服务端口 */
    public static String WEB_SERVER_PORT;
}
