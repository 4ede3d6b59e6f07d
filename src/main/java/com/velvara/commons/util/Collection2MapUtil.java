/*
 * Indexes beans by one of their properties, read through Spring's BeanWrapper, giving maps from
 * property value to bean. The convert2Map overloads with a key class cast the value to that class.
 * The other variants turn the value into a String with String.valueOf and pass it through a key
 * function. convert2Map(Object, ...) dispatches by runtime type to the collection, array or
 * single-object variant and rejects maps. When two elements share a key, the later one replaces
 * the earlier.
 */
package com.velvara.commons.util;

import com.google.common.collect.ImmutableMap;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * Collection转换成Map的工具类
 */
public class Collection2MapUtil {

    /**
     * 将集合转换成map
     * @param sourceCollections 源集合数据
     * @param keyName map类型key的bean属性名称
     * @param keyClass map的key的类型
     * @param <K> map的key类型
     * @param <V> map的value类型
     * @return map的集合
     */
    public static <K, V> Map<K, V> convert2Map(Collection<V> sourceCollections, String keyName, Class<?> keyClass, boolean linked) {
        // linked keeps the source's iteration order; null or empty input returns this empty,
        // mutable map.
        Map<K, V> map = linked ? new LinkedHashMap<K, V>() : new HashMap<K, V>();
        if (sourceCollections == null || sourceCollections.isEmpty()) {
            return map;
        }
        for (V v : sourceCollections) {
            BeanWrapper beanWrapper = PropertyAccessorFactory.forBeanPropertyAccess(v);
            // With auto-growing on, reading a nested path such as "owner.id" through a null
            // intermediate property creates that intermediate object on the bean instead of
            // failing.
            beanWrapper.setAutoGrowNestedPaths(true);
            // keyClass.cast throws ClassCastException when the property is of another type, a null
            // value becomes a null key, and the (K) cast itself is unchecked.
            K key = (K) keyClass.cast(beanWrapper.getPropertyValue(keyName));
            map.put(key, v);
        }
        return map;
    }

    /**
     * 将集合转换成map
     * @param sourceCollections 源集合数据
     * @param keyName map类型key的bean属性名称
     * @param <K> map的key类型
     * @param <V> map的value类型
     * @return map的集合
     */
    public static <K, V> Map<K, V> convert2Map(Collection<V> sourceCollections, String keyName, Class<?> keyClass) {
        // Always asks for a LinkedHashMap, so the map keeps the collection's order.
        return convert2Map(sourceCollections, keyName, keyClass, true);
    }

    /**
     * 将集合转换成map,多个value可转换成一个key,将value后面的覆盖前面的
     * @param sourceCollections 源集合数据
     * @param keyName map类型key的bean属性名称
     * @param <K> map的key类型
     * @param <V> map的value类型
     * @return map的集合
     */
    public static <K, V> Map<K, V> convert2Map(Collection<V> sourceCollections, String keyName) {
        // Assumes the key property is a String; any other type fails the cast.
        return convert2Map(sourceCollections, keyName, String.class, true);
    }

    public static <V> Map<String, V> convertArray2Map(V[] obj, String sourceKeyName, Function<String, String> function,
                                                      boolean linked) {
        Map<String, V> map = linked ? new LinkedHashMap<String, V>() : new HashMap<String, V>();
        // Only a null array returns early; an empty array simply yields an empty map.
        if (obj == null) {
            return map;
        }
        for (V v : obj) {
            BeanWrapper beanWrapper = PropertyAccessorFactory.forBeanPropertyAccess(v);
            beanWrapper.setAutoGrowNestedPaths(true);
            // String.valueOf turns a null property into the key "null" before the function sees
            // it.
            String key = String.valueOf(beanWrapper.getPropertyValue(sourceKeyName));
            String targetKey = function.apply(key);
            map.put(targetKey, v);
        }
        return map;
    }

    public static <V> Map<String, V> convertObject2Map(V obj, String sourceKeyName, Function<String, String> function) {
        if (obj == null) {
            // Returns an immutable empty map, unlike the mutable empty maps of the other variants.
            return Collections.emptyMap();
        }

        BeanWrapper beanWrapper = PropertyAccessorFactory.forBeanPropertyAccess(obj);
        beanWrapper.setAutoGrowNestedPaths(true);
        String key = String.valueOf(beanWrapper.getPropertyValue(sourceKeyName));
        String targetKey = function.apply(key);
        // ImmutableMap.of rejects nulls, so a function that returns null throws
        // NullPointerException.
        return ImmutableMap.of(targetKey, obj);
    }

    public static <V> Map<String, V> convertCollection2Map(Collection<V> collection, String sourceKeyName,
                                                           Function<String, String> function, boolean linked) {
        Map<String, V> map = linked ? new LinkedHashMap<String, V>() : new HashMap<String, V>();
        if (collection == null || collection.isEmpty()) {
            return map;
        }

        for (V v : collection) {
            BeanWrapper beanWrapper = PropertyAccessorFactory.forBeanPropertyAccess(v);
            beanWrapper.setAutoGrowNestedPaths(true);
            String key = String.valueOf(beanWrapper.getPropertyValue(sourceKeyName));
            String targetKey = function.apply(key);
            map.put(targetKey, v);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    public static <V> Map<String, V> convert2Map(Object obj, String sourceKeyName, Function<String, String> function, boolean linked) {
        Map<String, V> map = linked ? new LinkedHashMap<String, V>() : new HashMap<String, V>();
        if (Objects.isNull(obj)) {
            return map;
        }
        // Maps are refused with a RuntimeException before the Collection check.
        if (obj instanceof java.util.Map) {
            throw new RuntimeException("unsupport class type[Map] convet to Map");
        }
        if (obj instanceof Collection) {
            return convertCollection2Map((Collection<V>) obj, sourceKeyName, function, linked);
        }
        // Matches any array of reference types; primitive arrays are not Object[] and go to the
        // single-object path.
        if (obj instanceof java.lang.Object[]) {
            return convertArray2Map((V[]) obj, sourceKeyName, function, linked);
        }
        // Anything else is treated as one bean, so this result is immutable.
        return convertObject2Map((V) obj, sourceKeyName, function);
    }
}
