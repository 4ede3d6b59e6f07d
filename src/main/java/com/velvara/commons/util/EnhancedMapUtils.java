/*
 * Map helpers that invert key/value pairs, build maps from alternating arguments or from getter
 * values read by reflection, collect the values for a list of keys, and merge maps of collections
 * in place. Each method works only on its arguments, with no shared state.
 */
package com.velvara.commons.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.ReflectionUtils;

public class EnhancedMapUtils {


    public static Map<Object,Object> reverse(Map<Object,Object> map){
        // When several keys share a value, the pair iterated last wins, and with a HashMap source
        // that order is unspecified.
        Map<Object,Object> result = new HashMap<>();
        for(Map.Entry<Object, Object> entry:map.entrySet()){
            result.put(entry.getValue(),entry.getKey());
        }
        return result;
    }

    /**
     * 反转map
     * @param map
     * @param <Key>
     * @param <Value>
     * @return
     */
    public static <Key, Value> Map<Value, Key> reverseMap(Map<Key, Value> map) {
        Map<Value, Key> result = new HashMap<>();
        for (Map.Entry<Key, Value> entry : map.entrySet()) {
            result.put(entry.getValue(), entry.getKey());
        }
        return result;
    }


    /**
     *
     * 构造一个键值对的map（请注意该方法构建的map为{@link java.util.Map}）
     * @param objects 格式为：key1,value1,key2,value2,key3,value3,key4,value4。。。
     * @return
     */
    public static Map createMap(Object... objects) {
        // note that the created map is not sorted
        Map result=new HashMap();
        //参数不是2的整数
        if(objects.length % 2 != 0){
            throw new RuntimeException("Parameter count is not even, should be devided by 2");
        }
        // The flag flips on each argument, so the 1st, 3rd and later odd positions become keys,
        // and each following argument is stored under the key before it. ("a",1,"b",2) gives {a=1,
        // b=2}, and a repeated key keeps its last value.
        boolean isCurrentParamOdd = false;
        Object key=null;
        for (Object obj : objects) {
            isCurrentParamOdd = !isCurrentParamOdd;
            if(isCurrentParamOdd){
                key=obj;
            }else{
                result.put(key,obj);
            }
        }

        return result;
    }

    /**
     * 需要有序的map，用LinkedHashMap
     * @param objects
     * @param keyName
     * @param valueName
     * @return
     */
    public static Map createLinkedHashMap(List objects,String keyName,String valueName){
        Map result=new LinkedHashMap();
        Method keyNameMethod = null,valueNameMethod = null;
        for (Object obj : objects) {
            // The getters are resolved once, from the first element's class, and reused for every
            // later element, so the list is expected to hold one type.
            if(null == keyNameMethod || null == valueNameMethod){
                Class objClass = obj.getClass();
                keyNameMethod = EnhancedReflectionUtils.getMethodForField(objClass,keyName);
                valueNameMethod = EnhancedReflectionUtils.getMethodForField(objClass,valueName);
            }
            // A key met again replaces its value but keeps the position of its first insertion, as
            // LinkedHashMap does.
            result.put(ReflectionUtils.invokeMethod(keyNameMethod,obj),ReflectionUtils.invokeMethod(valueNameMethod,obj));
        }
        return result;
    }

    /**
     * 获取map中keys对应的非空值列表
     * @param map
     * @param keys
     * @param <Key>
     * @param <Value>
     * @return
     */
    public static <Key, Value> List<Value> getValueList(Map<Key, Value> map, List<Key> keys) {
        List<Value> values = new ArrayList<Value>();
        for (Key key : keys) {
            // Keys absent from the map or mapped to null are skipped, so the result can be shorter
            // than keys. The order follows keys.
            if (null != map.get(key)) {
                values.add(map.get(key));
            }
        }
        return values;
    }


    /**
     * 合并两个字段为Collection的Map
     * @param resultMap
     * @param partMap
     * @param <T>
     * @param <F>
     * @param <K>
     */
    public static <T, F, K extends Collection<F>> void merge2ResultMap(Map<T, K> resultMap, Map<T, K> partMap) {
        for (Map.Entry<T, K> entry : partMap.entrySet()) {
            T key = entry.getKey();
            if (resultMap.containsKey(key)) {
                // Existing collections are extended in place. For new keys, partMap's own
                // collection object is stored, so later merges into resultMap also change it.
                resultMap.get(key).addAll(entry.getValue());
            } else {
                resultMap.put(key, entry.getValue());
            }
        }
    }

}
