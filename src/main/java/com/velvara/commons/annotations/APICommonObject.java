/*
 * Marks a type as a shared API object whose parameters, return values or error codes need
 * checking. It is kept in source only, so reflection cannot see it at run time.
 */
package com.velvara.commons.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用来标识接口中需要检查的参数或者返回值或者错误码的公共对象(如果部分参数为enum,则该参数需要注意)
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
@Documented
public @interface APICommonObject {
    String[] value() default {};
}
