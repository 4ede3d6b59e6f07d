/*
 * Checks LongString values. initialize copies the annotation's bounds once, and isValid then
 * accepts blank input, parses anything else as a long and compares it inclusively with those
 * bounds.
 */
package com.velvara.commons.annotations;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.lang3.StringUtils;

/**
 * {@link LongString} 的校验器
 */
public class LongStringValidator implements ConstraintValidator<LongString, String> {

    private long min;

    private long max;

    @Override
    public void initialize(LongString constraint) {
        this.min = constraint.min();
        this.max = constraint.max();
    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        // Null, empty and whitespace-only values are accepted; for example, "  " returns true.
        if (StringUtils.isBlank(value)) {
            return true;
        }
        try {
            long number = Long.parseLong(value);
            return number >= min && number <= max;
        } catch (NumberFormatException e) {
            // Non-numeric or overflowing text such as "ten" or "9223372036854775808" returns false
            // instead of throwing, as does " 5", because parseLong does not trim.
            return false;
        }
    }
}
