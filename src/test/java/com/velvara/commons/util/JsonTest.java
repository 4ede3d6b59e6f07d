/*
 * Checks, by exact JSON text, which fields each Gson flavour writes and whether it escapes angle
 * brackets, then looks up primitive values by field name anywhere in a JSON string.
 */
package com.velvara.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.annotations.Expose;

import org.junit.jupiter.api.Test;

/**
 * JSON helpers.
 */
class JsonTest {

    static class Item {
        @Expose
        String name = "<b>";
        String secret = "s";
    }

    @Test
    void gsonFlavoursAndFieldLookup() {
        assertEquals("{\"name\":\"\\u003cb\\u003e\"}", GsonUtils.getGson().toJson(new Item()));
        assertEquals("{\"name\":\"\\u003cb\\u003e\",\"secret\":\"s\"}", GsonUtils.toJsonWithAllFields(new Item()));
        assertEquals("{\"name\":\"<b>\",\"secret\":\"s\"}", GsonUtils.getGson(true).toJson(new Item()));
        assertEquals("{\"name\":\"\\u003cb\\u003e\"}", GsonUtils.getSkipFiledsGson("secret").toJson(new Item()));

        String json = "{\"a\":{\"list\":[{\"id\":\"7\"}]},\"n\":3}";
        // id sits in an object inside an array and holds the string "7", yet comes back as Integer
        // 7, so the lookup descends nested levels and converts the text.
        assertEquals(Integer.valueOf(7), JsonParserUtils.getPrimitiveField(json, "id", Integer.class));
        assertEquals(Long.valueOf(3), JsonParserUtils.getPrimitiveField(json, "n", Long.class));
        // An absent key and an empty document both give null rather than throwing.
        assertNull(JsonParserUtils.getPrimitiveField(json, "none", String.class));
        assertNull(JsonParserUtils.getPrimitiveField("", "id", String.class));
    }
}
