/*
 * Exercises reflection-based list and map helpers that address bean properties by name ("id",
 * "name", "active") on a small Person bean, plus the pinyin ordering of ChineseComparator. people
 * is fixed in the order 3, 1, 2, so results that keep input order can be told apart from sorted
 * ones. Sorting is done on ArrayList copies because the shared list is fixed-size.
 */
package com.velvara.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Collections and reflection helpers over a bean of the test's own.
 */
class CollectionsTest {

    /**
     * The name-based helpers read these getters. active has only isActive and no setter, and
     * getMethodValueForField still reaches it below.
     */
    public static class Person {
        private Long id;
        private String name;
        private boolean active;
        public Person() { }
        Person(Long id, String name) { this.id = id; this.name = name; }
        public Long getId() { return id; }
        public void setId(Long id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public boolean isActive() { return active; }
    }

    /**
     * Arrays.asList is fixed-size, so the sort further down works on an ArrayList copy.
     */
    private final List<Person> people = Arrays.asList(new Person(3L, "c"), new Person(1L, "a"), new Person(2L, "b"));

    @Test
    void collectionHelpers() {
        // Reads id from each Person and converts it to String, keeping input order: 3, 1, 2.
        assertEquals(Arrays.asList("3", "1", "2"), ListUtils.toAttrValueList(people, "id", Person.class, String.class));
        assertEquals("a", Collection2MapUtil.<Long, Person>convert2Map(people, "id", Long.class).get(1L).getName());
        // The set's order is not fixed, so it is copied into a TreeSet before being compared with
        // [1, 2, 3].
        assertEquals(Arrays.asList(1L, 2L, 3L), new ArrayList<>(new java.util.TreeSet<>(ListUtils.<Person, Long>convertToSet(people, "id"))));
        // Maps id to name in input order; reverseMap then swaps it to name to id, so "b" gives 2.
        Map<Object, Object> idToName = EnhancedMapUtils.createLinkedHashMap(people, "id", "name");
        assertEquals("b", idToName.get(2L));
        assertEquals(2L, EnhancedMapUtils.reverseMap(idToName).get("b"));
        // Cuts the list into chunks of 2, and the last chunk keeps the remainder: [1, 2] then [3].
        assertEquals(Arrays.asList(Arrays.asList(1, 2), Collections.singletonList(3)), ListUtils.splitList(Arrays.asList(1, 2, 3), 2));
        assertEquals(Arrays.asList(1L, 2L), ListUtils.changeStrToLongList("1,2"));
        assertEquals(Arrays.asList("a", "b"), ListUtils.changeStrToStringList("a|b", "|"));
        List<Integer> first = Arrays.asList(1, 2);
        // The null argument is skipped, and the next assertion shows the first list is left
        // unchanged.
        assertEquals(Arrays.asList(1, 2, 3), ListUtils.combineLists(first, null, Collections.singletonList(3)));
        assertEquals(Arrays.asList(1, 2), first);
        assertEquals(Integer.valueOf(1), ListUtils.getMinValue(Arrays.asList(3, 1, 2)));
        assertEquals("x", ListUtils.getFirstNotNullValue(null, "x"));
        assertNull(ListUtils.safeGetFirstRecord(null));
        // active was never set, so the reflective read returns the default false.
        assertEquals(false, EnhancedReflectionUtils.getMethodValueForField(people.get(0), "active"));

        List<Person> sorted = new ArrayList<>(people);
        // false sorts descending by name, giving c, b, a.
        CollectionSortUtils.sort(sorted, "name", false);
        assertEquals("c", sorted.get(0).getName());
        assertEquals("a", sorted.get(2).getName());
    }

    @Test
    void chineseNamesSortByPinyin() {
        // Names are ordered by the pinyin of their characters, so 阿明 comes before 李四, 王五 and 张三.
        List<String> names = new ArrayList<>(Arrays.asList("张三", "李四", "王五", "阿明"));
        names.sort(new ChineseComparator<>());
        assertEquals(Arrays.asList("阿明", "李四", "王五", "张三"), names);
        // With the same Chinese prefix, the digit sorts before the letters, and a before b.
        List<String> mixed = new ArrayList<>(Arrays.asList("李四b", "李四2", "李四a"));
        mixed.sort(new ChineseComparator<>());
        assertEquals(Arrays.asList("李四2", "李四a", "李四b"), mixed);
        List<Person> persons = new ArrayList<>(Arrays.asList(new Person(1L, "王五"), new Person(2L, "阿明")));
        // The key-extractor constructor compares Person objects by name with the same rules.
        persons.sort(new ChineseComparator<>(Person::getName));
        assertEquals("阿明", persons.get(0).getName());
    }
}
