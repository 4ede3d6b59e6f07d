/*
 * Pins the behaviour of small string, validation, encoding, config-splitting, locale and
 * log-masking helpers with one example each, then adds edge cases at boundaries such as port 65535
 * against 65536.
 */
package com.velvara.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * Strings and checks.
 */
class StringChecksTest {

    @Test
    void stringAndCheckHelpers() {
        assertTrue(StringUtil.isEmpty(""));
        assertTrue(StringUtil.isBlank(" "));
        assertEquals("007", StringUtil.padLeft("7", "0", 3));
        assertTrue(StringUtil.isEmail("a.b@c.com"));
        assertTrue(StringUtil.isPort("8080"));
        // % and _ are escaped with a backslash, the two wildcard characters of an SQL LIKE
        // pattern.
        assertEquals("a\\%b\\_c", StringUtil.replaceSpecialFor("a%b_c"));
        assertEquals("a,b", EnhancedStringUtils.makeUp(",", "a", "b"));
        assertEquals("deviceCode", EnhancedStringUtils.toHumpName("DEVICE_CODE"));
        assertEquals("aGk=", EnhancedStringUtils.encoderByBase64("hi"));
        assertEquals("hi", EnhancedStringUtils.decodeByBase64("aGk="));
        assertTrue(ValidateUtil.isChinese("中文"));
        assertFalse(ValidateUtil.isLetterNumber("a b"));
        assertTrue(ValidateUtil.isMatch("123", ValidateUtil.IS_NUM));
        // encode may turn a space into +, so + is replaced with %20 before comparing.
        assertEquals("a%20b", URLUtils.encode("a b").replace("+", "%20"));
        // A config value holds an inner and an outer part split by |, and conbineConfigParam joins
        // them back in that order.
        assertEquals("in", ConfigUtils.getInnerPart("in|out", null));
        assertEquals("out", ConfigUtils.getOuterPart("in|out", null));
        assertEquals("in|out", ConfigUtils.conbineConfigParam(null, "in", "out"));
        // Taiwan keeps its country suffix, while mainland Chinese maps to the bare language.
        assertEquals("zh_TW", LocaleUtils.getTemplateLocale(Locale.TAIWAN));
        assertEquals("zh", LocaleUtils.getTemplateLocale(Locale.CHINA));
    }

    @Test
    void logMasksPasswordsAndImages() {
        // The first and last characters stay and six asterisks go between, so secret becomes
        // s******t.
        assertEquals("s******t", LogUtil.hidePassword("secret"));
        // Only the password value is masked, in both query-string and JSON form.
        assertEquals("user=a&password=s******t&x=1", LogUtil.dealPasswdField("user=a&password=secret&x=1"));
        assertEquals("{\"password\":\"s******t\"}", LogUtil.dealPasswdField("{\"password\":\"secret\"}"));
        assertEquals("{\"image\":\"***\"}", LogUtil.removeBase64Info("{\"image\":\"QUJD\"}"));
    }

    @Test
    void edgeCasesOfTheStringRules() {
        assertTrue(StringUtil.isIp("192.168.1.10"));
        assertFalse(StringUtil.isIp("192x168x1x10"));
        // ASCII letters stay as they are, while the non-ASCII character becomes backslash-prefixed
        // lowercase hex of its three UTF-8 bytes.
        assertEquals("ab\\e4\\b8\\ad", StringUtil.Str2HexStr("ab中"));
        assertEquals(1, StringUtil.getIndexToBinary(1, 3));
        assertEquals(0, StringUtil.getIndexToBinary(15, 4));
        // The boolean decides whether an empty name is rejected.
        assertFalse(StringUtil.isMatchNormalName("", true));
        assertTrue(StringUtil.isMatchNormalName("", false));
        assertEquals("Name", EnhancedStringUtils.upperCaseFirstLetter("Name"));
        assertEquals("address2", EnhancedStringUtils.toHumpName("address_2"));
        assertTrue(StringUtil.isPort("65535"));
        assertFalse(StringUtil.isPort("65536"));
        // Decimal entities of the form &#NN; become their characters, and plain text around them
        // is kept.
        assertEquals("0#B填道", StringUtil.unicodeToChar("0#&#66;&#22635;&#36947;"));
    }
}
