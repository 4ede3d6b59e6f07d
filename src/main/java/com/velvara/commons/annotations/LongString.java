/*
 * Bean Validation constraint for String fields and parameters whose text must parse as a long
 * within the inclusive range [min, max]. LongStringValidator enforces it. Blank values pass, so
 * emptiness has to be checked by another constraint. The default message is a resource-bundle key
 * that is resolved when validation runs.
 */
package com.velvara.commons.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * 字符串须为长整型数字，且在[min, max]范围内；为空时不校验(由@NotBlank校验)
 */
@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Constraint(validatedBy = LongStringValidator.class)
public @interface LongString {

    /**
     * 国际化资源的key
     */
    String message() default "{arguments.illegal.longString}";

    // groups and payload are members the Bean Validation spec requires on a constraint annotation;
    // the empty groups default places the check in the default group.
    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    /**
     * 最小值
     */
    long min() default Long.MIN_VALUE;

    /**
     * 最大值
     */
    long max() default Long.MAX_VALUE;
}
