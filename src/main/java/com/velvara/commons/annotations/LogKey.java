/*
 * Flags on fields and parameters that stay readable at run time. They say whether to log the value
 * (on by default), whether to run it locally, and whether it is a major key (both off by default).
 */
package com.velvara.commons.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface LogKey {
	/**
     * 是否记录接口参数值
     */
	boolean isLog() default true;
	
	/**
	 * 是否需要到本地执行
	 */
	boolean isNeedToLocal() default false;
	
	/**
	 * 是否为关键的参数
	 */
	boolean isMajorkey() default false;
}
