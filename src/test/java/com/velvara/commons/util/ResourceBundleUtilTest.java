/*
 * Checks message lookup in the English bundle, formatting of validation templates, locale parsing,
 * and how ValidationException turns a code and its arguments into text and into a :::-separated
 * string.
 */
package com.velvara.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.velvara.commons.constants.ErrorCode;
import com.velvara.commons.exception.ValidationException;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

/**
 * i18n messages and validation errors.
 */
class ResourceBundleUtilTest {

    private final ResourceBundle bundle = ResourceBundleUtil.getBundle(Locale.ENGLISH);

    @Test
    void messagesComeFromTheBundle() {
        assertEquals("Upload failed.", ResourceBundleUtil.get(ErrorCode.ERROR_UPLOAD_FAILD, Locale.ENGLISH));
        // An unknown key comes back unchanged instead of failing.
        assertEquals("no.such.key", ResourceBundleUtil.get("no.such.key", bundle));
        assertEquals("Upload failed.:", ResourceBundleUtil.getWithColon(bundle, ErrorCode.ERROR_UPLOAD_FAILD));
        assertEquals(" ", ResourceBundleUtil.getWordSperator(Locale.ENGLISH));
        assertEquals("name can not be empty.", ResourceBundleUtil.messageFormat("arguments.illegal.notEmpty", null, "name"));
        // A hyphenated tag splits into language and country; a bare language gives a language-only
        // Locale.
        assertEquals(new Locale("zh", "CN"), ResourceBundleUtil.getLocale("zh-CN"));
        assertEquals(new Locale("fr"), ResourceBundleUtil.getLocale("fr"));
    }

    @Test
    void validationMessageForms() {
        // Three template forms work: a {key} looked up in the bundle, a %s pattern and a {0}
        // MessageFormat index; an empty template gives null.
        assertEquals("a can not be empty.", ResourceBundleUtil.argumentsValidationMessageFormat("{arguments.illegal.notEmpty}", Locale.ENGLISH, "a"));
        assertEquals("a is bad", ResourceBundleUtil.argumentsValidationMessageFormat("%s is bad", Locale.ENGLISH, "a"));
        assertEquals("a is bad", ResourceBundleUtil.argumentsValidationMessageFormat("{0} is bad", Locale.ENGLISH, "a"));
        assertNull(ResourceBundleUtil.argumentsValidationMessageFormat("", Locale.ENGLISH));
    }

    @Test
    void validationExceptionMessages() {
        ValidationException plain = new ValidationException(ErrorCode.ERROR_UPLOAD_FAILD);
        assertEquals("Upload failed.", plain.getErrMsg(bundle));
        // toErrMsg joins four parts with ::: as tag, message, container id and display time; left
        // unset, the id repeats the tag and the time prints as null.
        assertEquals("validationError:::Upload failed.:::validationError:::null", plain.toErrMsg(bundle));
        plain.setErrMsgContainerId("box");
        plain.setErrMsgDisplayTime(3000);
        assertEquals("validationError:::Upload failed.:::box:::3000", plain.toErrMsg(bundle));

        assertEquals("page can not be empty.", new ValidationException("arguments.illegal.notEmpty", "page").getErrMsg(bundle));
        // true joins all arguments with ", " into the one placeholder, while false uses only the
        // first.
        assertEquals("a, b can not be empty.", new ValidationException("arguments.illegal.notEmpty", true, "a", "b").getErrMsg(bundle));
        assertEquals("a can not be empty.", new ValidationException("arguments.illegal.notEmpty", false, "a", "b").getErrMsg(bundle));
        // With 2, a <br/> goes in after the first two arguments, giving "a, b, <br/>c".
        assertEquals("a, b, <br/>c can not be empty.", new ValidationException("arguments.illegal.notEmpty", 2, "a", "b", "c").toErrMsg(bundle).split(":::")[1]);
    }
}
