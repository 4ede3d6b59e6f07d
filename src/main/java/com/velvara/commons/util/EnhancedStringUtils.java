/*
 * String helpers for joining collections with separators and optional line breaks, quoting comma
 * lists for query IN clauses, and turning delimited strings into typed lists or sets through a
 * String constructor. They also cover Base64 encoding and decoding, regex character filtering,
 * zero padding, underscore-to-camel-case naming and null-tolerant conversions. The makeUp
 * overloads funnel into the collection version, and toHumpNameWithFirstLetterUpperCase builds on
 * toHumpName and upperCaseFirstLetter. The Base64 methods log failures and return null instead of
 * throwing.
 */
package com.velvara.commons.util;

import com.velvara.commons.exception.UtilException;

import java.lang.reflect.Constructor;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.util.StringUtils;

public class EnhancedStringUtils{
    private static Logger logger=LogManager.getLogger(EnhancedBeanUtils.class);
    public static String ENCODING="UTF-8";
    /**
     * Used with replaceAll, this removes every '<' and '>'. The star only lets one match cover a
     * run of them.
     */
    public static final String REGULAR_EXPRESSION_INVALID_COMMON_CHAR="[><]*";
    //匹配汉字，字母，数字，常用特殊字符以外的字符
    public static final String REGULAR_EXPRESSION_INVALID_CHAR_IGNORE_TAG="[^\\u4E00-\\u9FA5a-zA-Z0-9\\w\\-\\(\\).（）;#@<>\\[\\]＋ ]*";


    public static String makeUp(String seperator,String ...strs){
        return makeUp(seperator,Arrays.asList(strs));
    }

    /**
     * 以某种分隔符将strs集合拼接起来; 如果seperator字符串为"," 则拼接结果如: test1,test2,test3
     * @param seperator         拼接分隔符 ","
     * @param strs          需要拼接的strs
     * @return
     */
    public static String makeUp(String seperator, Collection strs) {
        StringBuilder sBuilder=new StringBuilder();
        boolean isFirstStr=true;
        for (Object str : strs) {
            if(!isFirstStr){
                // The separator goes before every element but the first. A null or empty separator
                // joins with nothing between, and null elements appear as "null".
                if(StringUtils.hasLength(seperator)){
                    sBuilder.append(seperator);
                }
            }else{
                isFirstStr=false;
            }
            sBuilder.append(str);
        }
        return sBuilder.toString();
    }

    /**
     * 拼接字符串, 当一行达到brNum, 则自动换行;
     * @param seperator         拼接分隔符 ","
     * @param strs          需要拼接的strs
     * @param seperator2    换行符
     * @param brNum         多少个字符串换行
     * @return
     */
    public static String makeUp(String seperator, Collection strs, String seperator2, int brNum) {
        StringBuilder sBuilder=new StringBuilder();
        int count = 0;
        boolean isFirstStr=true;
        for (Object str : strs) {
            if(!isFirstStr){
                // Trace with separator ",", elements a b c d, break "\n" and brNum 2. After "a,b"
                // the count is 2, so before "c" it writes "," then "\n" and resets, giving
                // "a,b,\nc,d". Here hasText drops a whitespace-only separator. A brNum of 0 or
                // less never breaks, because count is at least 1 when compared.
                if(StringUtils.hasText(seperator)){
                    sBuilder.append(seperator);
                }
                if(count == brNum){
                    sBuilder.append(seperator2);
                    count = 0;
                }
            }else{
                isFirstStr=false;
            }
            sBuilder.append(str);
            count++;
        }
        return sBuilder.toString();
    }

    public static String makeUp(String seperator,Collection objs,String attrName,Class clazz){
        List<String> attrValueList=ListUtils.toAttrValueList(objs,attrName,clazz,String.class);
        return makeUp(seperator,attrValueList);
    }

    /**
     * 以逗号分隔字符串，拼接为jpql中in所需要的参数形式；其中str=1,2,3 ，则返回值为'1','2','3'
     * @param value
     * @return
     */
    public static String makeUpInCondition(String value){
        StringBuilder inCondition=new StringBuilder();
        // Elements are not trimmed, and a null value throws. An empty string yields one empty
        // quoted item ''.
        String[] strs=value.split(",");
        for(int i=0;i<strs.length;i++){
            if(i != 0){
                inCondition.append(",");
            }
            // 单引号转义，避免破坏查询语句
            inCondition.append("'").append(strs[i].replace("'", "''")).append("'");
        }
        return inCondition.toString();
    }

    public static<T> List<T> toListForCommarSeperatedStr(String str,Class<T> type){
        String SEPERATOR=",";
        String[] values=str.split(SEPERATOR);
        List list=new ArrayList();
        try{
            // type needs a public constructor taking one String, such as Integer or Long. "1, 2"
            // with Integer gives [1, 2], while an empty element or a missing constructor ends in a
            // UtilException.
            Constructor con=type.getConstructor(String.class);
            for(String value:values){
                list.add(con.newInstance(value.trim()));
            }
            return list;
        }catch (Exception e) {
            throw new UtilException(e);
        }
    }

    public static String decodeByBase64(String str){
        String result=null;
        try {
            // Spaces are turned back into '+' before decoding, so input whose '+' signs were
            // replaced by spaces still decodes. Invalid Base64, an unsupported ENCODING or a null
            // str is logged and gives null.
            byte[] codes = Base64.getDecoder().decode(str.replaceAll(" ","+"));
            result=new String(codes,ENCODING);
        }  catch (Exception e) {
            logger.error(str,e);
        }
        return result;
    }

    /**
     * base64解密，返回byte数组格式字符串
     * @param str
     * @return
     */
    public static byte[] decodeToBytesByBase64(String str){
        byte[] result=null;
        try {
            // Null or empty input returns null without decoding.
            if(StringUtils.hasLength(str)){
                result = Base64.getDecoder().decode(str.replaceAll(" ","+"));
            }
        }  catch (Exception e) {
            logger.error(str,e);
        }
        return result;
    }

    /**
     * base64加密
     * @param str
     * @return
     */
    public static String encoderByBase64(String str){
        String result=null;
        try {
            // Bytes are taken in ENCODING, a public non-final field shared with decodeByBase64. A
            // null str is caught, logged and gives null.
            result = Base64.getEncoder().encodeToString(str.getBytes(ENCODING));
        } catch (Exception e) {
            logger.error(str,e);
        }
        return result;
    }

    /**
     * base64加密，返回字符串
     * @param bytes
     * @return
     */
    public static String encodeBytesByBase64(byte[] bytes){
        String result=null;
        try {
            result = Base64.getEncoder().encodeToString(bytes);
        } catch (Exception e) {
            logger.error(e);
        }
        return result;
    }

    /**
     * 只删除字符串中的 < >
     * @param str
     * @return
     */
    public static String deleteUnsupportedChar(String str){
        return deleteUnsupportedChar(str,false);
    }

    /**
     * ignoreTag为true时，去除汉字，字母，数字，常用特殊字符以外的字符；为false时，只删除<和>
     * @param str
     * @param ignoreTag
     * @return
     */
    public static String deleteUnsupportedChar(String str,boolean ignoreTag){
        String result=null;
        if(str != null){
            if(ignoreTag){
                // Input is trimmed first, and a null str stays null.
                result=str.trim().replaceAll(REGULAR_EXPRESSION_INVALID_CHAR_IGNORE_TAG, "");
            }else{
                result=str.trim().replaceAll(REGULAR_EXPRESSION_INVALID_COMMON_CHAR, "");
            }
        }
        return result;
    }

    /**
     * 将不定长度的字符连接为一个长字符串
     * @param strs
     * @return
     */
    public static String appendString(String ...strs){
        StringBuilder sBuilder=new StringBuilder();
        for(String str:strs){
            // Null and empty arguments are skipped rather than appended as "null".
            if(StringUtils.hasLength(str)){
                sBuilder.append(str);
            }
        }
        return sBuilder.toString();
    }





    public static String formatStringNum(int num, int strLength) {
        StringBuilder zeroStr=new StringBuilder();
        for(int i=0;i<strLength;i++){
            zeroStr.append("0");
        }
        // The pattern holds strLength zeros, which sets a minimum digit count. num 7 with
        // strLength 3 gives "007", while 12345 stays "12345" because longer numbers are not cut.
        Format format = new DecimalFormat(zeroStr.toString());
        return format.format(num);
    }




    public static String upperCaseFirstLetter(String str){
        // Requires at least one character. An empty string throws StringIndexOutOfBoundsException.
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    /**
     *
     * 将下划线命名的名字转换为驼峰命名,如：
     * TABLE_NAME 转换为 tableName
     * table_name 转换为 tableName
     * @param name 下划线命名的字符串
     * @return 驼峰命名的字符串
     */
    public static String toHumpName(String name) {
        StringBuilder humpName = new StringBuilder();
        // The whole name is lowercased first, so "TABLE_NAME" and "table_name" both give
        // "tableName". Empty segments from doubled underscores are appended as they are, so "a__b"
        // gives "aB", and trailing underscores vanish in split.
        String[] nameSegs = name.toLowerCase().split("_");
        boolean isFirstSeg = true;
        for (String nameSeg : nameSegs) {
            if(isFirstSeg){
                humpName.append(nameSeg);
                isFirstSeg = false;
            }else{
                humpName.append(nameSeg.isEmpty() ? nameSeg : upperCaseFirstLetter(nameSeg));
            }
        }
        return humpName.toString();
    }


    /**
     * 下划线命名转换为驼峰命名，第一个字母大写
     * @param str  下划线命名的名字
     * @return 驼峰命名相关，第一个字母大写
     */
    public static String toHumpNameWithFirstLetterUpperCase(String str) {
        // "table_name" gives "TableName". An empty name throws, because toHumpName returns "" and
        // upperCaseFirstLetter needs a character.
        return upperCaseFirstLetter(toHumpName(str));
    }



    /**
     * 字符串转换为Double类型数据，如果传入参数为空字符串则返回null;
     * @param value
     * @return
     */
    public static Double toDouble(String value) {
        Double result=null;
        // Only null and "" give null. Other non-numeric text, including blanks, throws
        // NumberFormatException.
        if(StringUtils.hasLength(value)){
            result=Double.parseDouble(value);
        }
        return result;
    }


    /**
     * 字符串转换为Long类型数据，如果传入参数为空字符串则返回null;
     * @param value
     * @return
     */
    public static Long toLong(String value) {
        Long result=null;
        if(StringUtils.hasLength(value)){
            result=Long.parseLong(value);
        }
        return result;
    }

    public static String replaceFirstForSeperator(String seperator,String replacedStr,String oldStr,String newStr){
        // Both seperator and oldStr are regular expressions, while the rejoin uses seperator
        // literally. With ",", "ab,ac", "a" and "x" the result is "xb,xc".
        String[] segs=replacedStr.split(seperator);
        List<String> formatedSegs=new ArrayList<String>();
        for(String seg:segs){
            formatedSegs.add(seg.replaceFirst(oldStr,newStr));
        }
        return EnhancedStringUtils.makeUp(seperator,formatedSegs);
    }

    public static String toStr(Object obj, String defaultVal) {
        return obj == null ? defaultVal : obj.toString();
    }

    public static String toStr(Object obj) {
        return obj == null ? null : obj.toString();
    }

    public static String join(byte[] array, String separator) {
        if (array == null) {
            return null;
        }
        if (separator == null) {
            separator = "";
        }

        StringBuilder sb = new StringBuilder();
        // Bytes are written as signed decimals, so {1, -2} with "," gives "1,-2". The separator is
        // skipped after the last element.
        for(int i = 0; i < array.length; i++) {
            sb.append(array[i]);
            if(i < (array.length -1)) {
               sb.append(separator);
            }
        }

        return sb.toString();
    }

    /**
     * 将字符串切割后对应类型集合化（如"1,2,3"对应{1,2,3}）
     * @param str 字符串
     * @param separator 分割符
     * @param clz 需要转为的类
     * @return clz对应集合
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <E> Set<E> toSet(String str, String separator, Class<E> clz) {
        Set<E> set = new HashSet<E>();

        // A null separator means ",", and the separator is a regex. A null str gives an empty set,
        // and duplicate values collapse.
        if(separator == null) {
            separator = ",";
        }

        if (str != null) {
            try {
                Constructor<E> con = clz.getConstructor(new Class[]{String.class});
                String[] values=str.split(separator);
                for (String value : values) {
                    set.add(con.newInstance(value.trim()));
                }
            } catch (Exception e) {
                throw new UtilException(e);
            }
        }

        return set;
    }


    public static List<String> join(String prefix,List<String> list) {
        return list.stream().map(str -> prefix + str).collect(Collectors.toList());
    }

    public static List<String> join(List<String> prefixs, List<String> list) {
        List<String> result = new ArrayList<>();
        for(String prefix : prefixs) {
            for(String str : list){
                // Every prefix is combined with every comma-separated piece of every element, so
                // prefixes [p, q] and ["a,b"] give [pa, pb, qa, qb].
                for(String b : str.split(",")){
                    result.add(prefix + b);
                }
            }
        }
        return result;
    }

    public static boolean isEmpty(Object obj){
        // Besides null and "", any object whose toString is "null" in any letter case counts as
        // empty. A String argument binds to isEmpty(String) instead, which does not treat "null"
        // that way.
        if(obj==null){
            return true;
        }
        if(obj.equals("")){
            return true;
        }
        if(obj.toString().equalsIgnoreCase("null")){
            return true;
        }
        return false;
    }

    public static boolean isEmpty(String str){
        return null==str||"".equals(str);
    }

    public static boolean isNotEmpty(String str){
        return !isEmpty(str);
    }
}
