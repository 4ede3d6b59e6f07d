package com.velvara.commons.util;

import java.io.File;
import java.util.regex.Matcher;

/**
 * 路径工具类
 */
public class PathUtil {

    /**
     * 格式化路径：连续的 / 或 \ 替换为一个当前系统的分隔符
     *
     * @param path 路径
     * @return 格式化后的路径
     */
    public static String getFormatPath(String path) {
        if (path == null) {
            return null;
        }
        return path.replaceAll("[/\\\\]+", Matcher.quoteReplacement(File.separator));
    }
}
