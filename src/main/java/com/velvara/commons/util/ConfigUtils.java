/*
 * Packs an inner value and an optional outer value into one config string joined by "|", and
 * splits such a string back into its parts. getInnerPart and getOuterPart return the explicit
 * argument when it is non-null, and only otherwise parse configParam through splitConfigParam.
 * conbineConfigParam does the reverse, joining the parts only when no combined value is given. For
 * example, "abc|xyz" yields inner "abc" and outer "xyz".
 */
package com.velvara.commons.util;

import org.springframework.util.StringUtils;

/**
 * 内部使用：
 * 当config表中的param_value的值需要拼接子值，可以通过configParam获取内部附加值innerPart
 * 外部扩展：
 * 可以进入中间件的值在这里拼接，通过outterPart获取
 * **/
public class ConfigUtils {

    private static final String SPERATOR = "|";

    /**
     * Escaped because String.split takes a regex, and a bare "|" would match the empty string and
     * split between every character.
     */
    private static final String SPLIT_SEPERATOR="\\|";

    private static final int INNER_PART = 0;


    private static final int OUTER_PART = 1;

    private static final int SIZE_FOR_OUT = 2;




    /**
     * 获取内部参数
     * 如果内部参数不为空，直接返回内部参数
     * 内部参数为空，从参数中拆分
     * @param configParam :配置表中的值，字符串中”|“用来分隔内部参数和外部参数
     * @param innerPart: 内部参数，传入值一般不为空
     * @return
     */
    public static String getInnerPart(String configParam,String innerPart){
        String result = innerPart;
        if(result == null){
            String[] splitedStrs=splitConfigParam(configParam);
            // A non-null configParam always gives at least one element, so index 0 holds the text
            // before the first "|". An empty configParam yields "" here.
            if(splitedStrs != null && splitedStrs.length != 0){
                result = splitedStrs[INNER_PART];
            }
        }
        return result;
    }


    /**
     * 获取外部参数
     * 如果外部参数不为空，获取外部参数
     * 外部参数为空，从参数中拆分
     * @param configParam：配置表中保存的param_value值
     * @param outerPart: 外部参数，传入值一般为空
     * @return
     */
    public static String getOuterPart(String configParam,String outerPart){
        String result = outerPart;
        if(result == null){
            String[] splitedStrs=splitConfigParam(configParam);
            // Exactly two segments are required. "a|b|c" has three, and "a|" loses its trailing
            // empty segment to split, so both leave the outer part null.
            if(splitedStrs != null && splitedStrs.length == SIZE_FOR_OUT){
                result = splitedStrs[OUTER_PART];
            }
        }
        return result;
    }


    /**
     * 合并内部参数和外部参数
     * configParam 不为空的情况下直接使用
     * @param configParam
     * @param innerPart
     * @param outerPart
     * @return
     */
    public static String conbineConfigParam(String configParam,String innerPart,String outerPart){
        String result = configParam;
        if(result == null){
            // Whitespace-only parts count as missing, so an outer part without inner text leaves
            // the result null.
            if(StringUtils.hasText(innerPart) && StringUtils.hasText(outerPart)){
                result = innerPart + SPERATOR + outerPart;
            }else if(StringUtils.hasText(innerPart)){
                result = innerPart;
            }
        }
        return result;
    }

    /**
     * 分隔内部参数和外部参数
     *
     * */
    public static String[] splitConfigParam(String configParam){
        String[] splitedStrs = null;
        if(configParam != null){
            splitedStrs=configParam.split(SPLIT_SEPERATOR);
        }
        return splitedStrs;
    }

}
