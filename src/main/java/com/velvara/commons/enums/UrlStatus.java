package com.velvara.commons.enums;

/**
 * URL 检查结果
 */
public enum UrlStatus {
    /** 可访问 */
    OK,
    /** 有响应但不支持(非200) */
    NOT_SUPPORT,
    /** URL 格式不合法 */
    INVALID_URL,
    /** 无法连接 */
    UNREACHABLE
}
