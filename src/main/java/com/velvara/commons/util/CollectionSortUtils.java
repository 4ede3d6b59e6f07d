/*
 * Sorts a list in place by a named property, using a bubble sort that swaps adjacent elements
 * whenever they are out of the requested order. Property values are read through
 * EnhancedReflectionUtils and must be mutually Comparable.
 */
package com.velvara.commons.util;

import java.util.List;

public class CollectionSortUtils {


    public static void sort(@SuppressWarnings("rawtypes") List list, String propertyName, boolean isAscending){

        // Each outer pass moves the largest remaining value (the smallest when descending) to
        // position i, so n elements take n(n-1)/2 comparisons, each reading both properties again.
        for (int i = list.size() - 1; i > 0; i--) {
            for (int j = 0; j < i; j++) {

                Object firstObj = list.get(j);
                Object secondObj = list.get(j + 1);
                Object firstObjPropertyValue = EnhancedReflectionUtils.getMethodValueForField(firstObj, propertyName);
                Object secondObjPropertyValue = EnhancedReflectionUtils.getMethodValueForField(secondObj, propertyName);

                // Equal values count as already in order, so ties are never swapped and their
                // original order is kept.
                if (!isBeforeThan(firstObjPropertyValue, secondObjPropertyValue, isAscending)) {
                    list.set(j, secondObj);
                    list.set(j + 1, firstObj);
                }
            }

        }
    }

    //按排序方向判断第一个值是否可排在第二个值之前
    @SuppressWarnings("unchecked")
    private static boolean isBeforeThan(Object firstObj, Object secondObj, boolean isAscending){

        Comparable<Object> first = (Comparable<Object>)firstObj;
        Comparable<Object> second = (Comparable<Object>)secondObj;

        // A null first value throws NullPointerException at compareTo.
        return isAscending ? first.compareTo(second) <= 0 : first.compareTo(second) >= 0;
    }
}
