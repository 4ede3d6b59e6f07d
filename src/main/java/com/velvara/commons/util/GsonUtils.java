/*
 * Hands out Gson instances with different serialization rules: @Expose-only, all fields, no HTML
 * escaping, and per-call field exclusions. The first three are built on first request and cached
 * in static fields, while the exclusion variant builds a fresh instance on every call.
 */
package com.velvara.commons.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {

    private static Gson exposeFieldsGson;
	private static Gson allFieldsGson;
	private static Gson multipleGson;

    public static Gson getGson() {
        if (exposeFieldsGson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            exposeFieldsGson = gsonBuilder.create();
        }
        return exposeFieldsGson;
    }
    
	/**
	 * Uses Gson defaults, so every field except static and transient ones is written.
	 */
	public static String toJsonWithAllFields(Object obj) {
		return getAllFieldsGson().toJson(obj);
	}

	public static Gson getAllFieldsGson() {
		if (allFieldsGson == null) {
			GsonBuilder gsonBuilder = new GsonBuilder();
			allFieldsGson = gsonBuilder.create();
		}
		return allFieldsGson;
	}
    
	/**
	 * 相对于getGson()关闭了HTML转义，参数未使用
	 */
	public static Gson getGson(boolean multipleParam) {
		// The boolean is never read, and every call shares one instance.
		if (multipleGson == null) {
			GsonBuilder gsonBuilder = new GsonBuilder();
			gsonBuilder.disableHtmlEscaping();
			multipleGson = gsonBuilder.create();
		}
		return multipleGson;
	}

    /**
     * Skips fields by simple name in every class of the object graph, so "id" is dropped from the
     * root and from nested objects alike.
     */
    public static Gson getSkipFiledsGson(final String... fieldNames){
        ExclusionStrategy myExclusionStrategy = new ExclusionStrategy() {
            public boolean shouldSkipField(FieldAttributes field) {
                for (String fieldName : fieldNames){
                    if (field.getName().equals(fieldName)){
                        return true;
                    }
                }
                return false;
            }
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        };

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setExclusionStrategies(myExclusionStrategy);
        return gsonBuilder.create();
    }
    
}
