/*
 * Null-safe helpers for lists and collections: first, last, minimum and first non-null lookups;
 * merging, subtracting, intersecting and chunking lists; splitting delimited strings into lists;
 * and reflective conversion of elements or their properties into new lists and sets. Each method
 * is static and stands alone, sharing only the logger that records exceptions the two convert
 * methods swallow.
 */
package com.velvara.commons.util;

import com.velvara.commons.exception.UtilException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ReflectionUtils;

public class ListUtils {
	
	 /**
	  * Used only by convertToList and convertToSet, which log and swallow any exception instead of
	  * rethrowing it.
	  */
	 private static Logger logger = LogManager.getLogger(ListUtils.class);
     /**
      * 获取集合的最后一个值
      * @param <T>
      * @param records
      * @return
      */
     public static <T> T safeGetLastRecord(List<T> records) {
         T result = null;
 
         if (records != null && !records.isEmpty()) {
             int size = records.size();
             result = records.get(size - 1);
         }
 
         return result;
     }
     /**
      * 获取集合的第一个值
      * @param <T>
      * @param records
      * @return
      */
     public static <T> T safeGetFirstRecord(List<T> records) {
         T result = null;
 
         if (records != null && !records.isEmpty()) {
             result = records.get(0);
         }
 
         return result;
     }
     
     public static List toAttrValueList(Collection objs, String attrName, Class objClass, Class returnedListClass) {
         // The accessor for attrName on objClass is resolved once and reused for every element.
         Method method = EnhancedReflectionUtils.getMethodForField(objClass, attrName);
 
         List attrValues = new ArrayList();
         
         try {
             // returnedListClass must have a public one-String constructor (for example Long),
             // because each value goes through toString and then into that constructor.
             Constructor con = returnedListClass.getConstructor(String.class);
             for (Object obj : objs) {
                 Object attrValue = ReflectionUtils.invokeMethod(method, obj);
                 // Null attribute values are skipped, so the result can be shorter than objs.
                 if (attrValue != null) {
                     attrValues.add(con.newInstance(attrValue.toString()));
                 }
             }
             return attrValues;
         } catch (RuntimeException e) {
             throw new UtilException("类型" + returnedListClass + "不存在如下构造方法，参数为1个，且为String");
         } catch (Exception e) {
             throw new UtilException("类型" + returnedListClass + "不存在如下构造方法，参数为1个，且为String");
         }
     }
     
	
     /**
      * Scans left to right and returns the first non-null argument, or null when all are null or
      * none are passed.
      */
     public static <T> T getFirstNotNullValue(T... values) {
         T result = null;
 
         for (T value : values) {
             if (value != null) {
                 result = value;
                 break;
             }
         }
 
         return result;
     }
	
    /**
     * Null elements are ignored and a tie keeps the earlier element, so [5, null, 2, 2] gives the
     * first 2; a null or empty list gives null.
     */
    public static <T extends Comparable<T>> T getMinValue(List<T> values) {
        T minValue = null;

        if (values != null && !values.isEmpty()) {
            for (T value : values) {
                if (value != null) {
                    if (minValue == null) {
                        minValue = value;
                    } else if (minValue.compareTo(value) > 0) {
                        minValue = value;
                    }
                }
            }
        }

        return minValue;
    }
    
    public static <T extends Comparable<T>> List<T> removeDuplicatedValues(List<T> values) {
        // LinkedHashSet keeps first-occurrence order, so [3, 1, 3, 2] becomes [3, 1, 2].
        Set<T> unduplicated = new LinkedHashSet<>(values);
        return new ArrayList<>(unduplicated);
    }

	 /**
     * 合并多个List.
     *
     * @param <T>   对象类型
     * @param lists list
     * @return 合并后的List
     */
    public static <T> List<T> combineLists(List<T> ... lists) {
        // Stays null until a non-empty list is found, so when every input is null or empty the
        // method returns null rather than an empty list.
        List<T> result = null;
        for (List<T> list : lists) {
            if(!CollectionUtils.isEmpty(list)) {
                if(result == null) {
                    result = new ArrayList<T>(list);
                } else {
                    result.addAll(list);
                }
            }
        }
        return result;
    }
    /**
     * 合并多个List至指定的List.
     *
     * @param <T>        对象类型
     * @param targetList 目标list
     * @param lists      list
     * @return 合并后的List
     */
    public static <T> List<T> combineTargetList(List<T> targetList, List<T> ... lists) {
        // Elements are appended to targetList itself, and the same instance is returned.
        List<T> result = targetList;
        for (List<T> list : lists) {
            if(!CollectionUtils.isEmpty(list)) {
                result.addAll(list);
            }
        }
        return result;
    }
    
    /**
     * 相减多个List至指定的List
     * @param targetList 目标list
     * @param lists 需要减去的list
     * @return targetList - lists
     */
    public static <T> List<T> subtractTargetList(List<T> targetList, List<T> ... lists) {
        List<T> result = targetList;
        for (List<T> list : lists) {
            if(!CollectionUtils.isEmpty(list)) {
                // Commons Collections subtract builds a new list and removes one occurrence per
                // element of list, so [a, a, b] minus [a] gives [a, b]; targetList is not
                // modified.
                result = org.apache.commons.collections.ListUtils.subtract(result,list);
            }
        }
        return result;
    }
    /**
     * 将指定字符串转为Long集合
     * @param str 目标字符串，数字之间英文“,”隔开
     * @return 列表
     * @throws UtilException
     */
    public static List<Long> changeStrToLongList(String str) throws UtilException{
        // Null or empty input is rejected with an exception, unlike changeStrToStringList, which
        // returns an empty list.
        if(StringUtils.isEmpty(str)){
            throw new UtilException("类型转换错误，字符串为Null!");
        }
        List<Long> list = new ArrayList<Long>();
        try{
            if(str.indexOf(",")>=0){
                // Empty pieces are skipped, so "1,,2" gives [1, 2]; an input of only commas gives
                // nothing and hits the size check below.
                for (String num : str.split(",")) {
                    if(!StringUtils.isEmpty(num)){
                        list.add(Long.valueOf(num));
                    }
                }
            }else{
                // Without a comma the whole string must parse, so "12" gives [12] and " 12" fails.
                list.add(Long.valueOf(str));
            }
            if(list.size()==0){
                throw new UtilException("类型转换错误，字符串格式异常 ："+str);
            }
            return list;
        }catch(RuntimeException re){
            throw new UtilException("类型转换错误，字符串中包含非Long类型数据 ："+str);
        }catch(Exception e){
            throw new UtilException("类型转换错误，字符串中包含非Long类型数据 ："+str);
        }
    }
    /**
     * 将指定字符串转为String集合
     * @param str 目标字符串，数字之间英文“,”隔开
     * @return 列表
     * @throws UtilException
     */
    public static List<String> changeStrToStringList(String str) throws UtilException{
        List<String> list = new ArrayList<String>();
        if(StringUtils.isEmpty(str)){
            return list;
        }
        try{
            if(str.indexOf(",")>=0){
                // Empty pieces are dropped and others are kept untrimmed, so "a,,b " gives ["a",
                // "b "].
                for (String num : str.split(",")) {
                    if(!StringUtils.isEmpty(num)){
                        list.add(num);
                    }
                }
            }else{
                list.add(str);
            }
            if(list.size()==0){
                return list;
            }
            return list;
        }catch(RuntimeException re){
            throw new UtilException("类型转换错误，字符串中包含非Long类型数据 ："+str);
        }catch(Exception e){
            throw new UtilException("类型转换错误，字符串中包含非Long类型数据 ："+str);
        }
    }
    /**
     * 将指定字符串转为String集合
     * @param str 目标字符串，数字之间英文“,”隔开
     * @param split 包含的字符串
     * @return 列表
     * @throws UtilException
     */
    public static List<String> changeStrToStringList(String str,String split) throws UtilException{
        List<String> list = new ArrayList<String>();
        if(StringUtils.isEmpty(str)||StringUtils.isEmpty(split)){
            return list;
        }
        try{
            if(str.indexOf(split)>=0){
                // Pattern.quote makes split literal, so "a|b" with "|" gives ["a", "b"] rather
                // than being read as a regex alternation.
                for (String num : str.split(Pattern.quote(split))) {
                    if(!StringUtils.isEmpty(num)){
                        list.add(num);
                    }
                }
            }else{
                list.add(str);
            }
            if(list.size()==0){
                return list;
            }
            return list;
        }catch(RuntimeException re){
            throw new UtilException("类型转换错误，字符串中包含非Long类型数据 ："+str);
        }catch(Exception e){
            throw new UtilException("类型转换错误，字符串中包含非Long类型数据 ："+str);
        }
    }
    
	/**
	 * 
	 * @Title: convertToList
	 * @Description: 列表转换
	 * @param srcList
	 * @param clz
	 * @return List<T>
	 */
	public static <S, T> List<T> convertToList(List<S> srcList, Class<T> clz) {
		// Stays null when srcList is null or empty; after a failure partway through, the elements
		// converted so far are returned.
		List<T> resultList = null;
		try {
			if (!CollectionUtils.isEmpty(srcList)) {
				resultList = new ArrayList<T>();
				for (S src : srcList) {
					// The constructor must take exactly the runtime class of each source element;
					// a supertype parameter is not matched, and a null element raises an exception
					// here.
					Constructor<T> constructor = clz.getDeclaredConstructor(src.getClass());
					if(constructor != null) {
						resultList.add(constructor.newInstance(src));
					}
				}
			}
		} catch (Exception e) {
			logger.error(e);
		}
		return resultList;
	}
	/**
	 * 
	 * @Title: convertToSet
	 * @Description: 集合转换
	 * @param srcList 数据来源集合
	 * @param propertyName 属性名
	 * @return
	 */
	public static <S, T> Set<T> convertToSet(Collection<S> srcList,String propertyName) {
		// A HashSet removes duplicate property values and does not keep source order.
		Set<T> resultSet = new HashSet<>();
		try {
			if (!CollectionUtils.isEmpty(srcList)) {
				T target;
				for (S src : srcList) {
					// Reads propertyName through Commons BeanUtils getters; null values are
					// skipped.
					target = (T) PropertyUtils.getProperty(src, propertyName);
					if(target != null) {
						resultSet.add(target);
					}
				}
			}
		} catch (Exception e) {
			logger.error(e);
		}
		return resultSet;
	}

	/**
	 * Starts a new chunk each time the index is a multiple of pageSize, so five elements with
	 * pageSize 2 give [[e1, e2], [e3, e4], [e5]]; an empty list gives no chunks.
	 */
	public static <T> List<List<T>> splitList(List<T> list, int pageSize) {
		List<List<T>> listArray = new ArrayList<List<T>>();
		List<T> subList = null;
		for (int i = 0; i < list.size(); i++) {
			if (i % pageSize == 0) {// 每次到达页大小的时候,就new一个新的集合
				subList = new ArrayList<T>();
				listArray.add(subList);
			}
			subList.add(list.get(i));
		}
		return listArray;
	}
	
	/**
	 * Each list is deduplicated first, then a value seen only in list1 maps to 1 and a value also
	 * in list2 maps to 2. For example, [a, b, b] and [b, c] give [b]. The result follows HashMap
	 * order, not input order.
	 */
	public static <T> List<T> findDuplicate(List<T> list1, List<T> list2) {
		List<T> duplicate = new ArrayList<T>();
		Map<T, Integer> map = new HashMap<T, Integer>();
		List<T> uniqueList1 = new ArrayList<T>(new HashSet<T>(list1));
		List<T> uniqueList2 = new ArrayList<T>(new HashSet<T>(list2));
		for (T s1 : uniqueList1)
			map.put(s1, 1);
		for (T s2 : uniqueList2)
			map.put(s2, map.get(s2) == null ? 1 : 2);
		for (Map.Entry<T, Integer> m : map.entrySet()) {
			if (m.getValue() == 2)
				duplicate.add(m.getKey());
		}
		return duplicate;
	}
	
	/**
	 * Order is ignored: list sizes must match and every element of list1 must occur in list2, so
	 * ["a", "b"] and ["b", "a"] are equal.
	 */
	public static boolean equals(List<String> list1,List<String> list2) {
		if(list1.size() != list2.size()) {
			return false;
		}
		for(String str : list1) {
			if(!list2.contains(str)){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Keeps list1's order and its duplicates, so [a, a, b] joined with [a] gives [a, a]; if either
	 * list is null or empty, the result is empty.
	 */
	public static <T> List<T> getJoinData(List<T> list1,List<T> list2){
		List<T> joinList = new ArrayList<T>();
		if (!CollectionUtils.isEmpty(list1)&&!CollectionUtils.isEmpty(list2)) {
			for(T obj:list1) {
				if(list2.contains(obj)) {
					joinList.add(obj);
				}
			}
			return joinList;
		}
		return joinList;
		
	}
}
