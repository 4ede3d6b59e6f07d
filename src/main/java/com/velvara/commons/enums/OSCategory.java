package com.velvara.commons.enums;

/**
 * 操作系统类别
 */
public enum OSCategory {
    WINDOWS,
    LINUX;

    /**
     * 当前运行的操作系统
     *
     * @return Windows 时为 WINDOWS，其余为 LINUX
     */
    public static OSCategory currentOS() {
        String osName = System.getProperty("os.name", "");
        return osName.toLowerCase().startsWith("windows") ? WINDOWS : LINUX;
    }
}
