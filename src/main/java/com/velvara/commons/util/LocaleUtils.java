/*
 * Builds a template locale key: only the language code, except Traditional Chinese for Taiwan,
 * which keeps its country suffix.
 */
package com.velvara.commons.util;

import java.util.Locale;

public class LocaleUtils {

    public static String getTemplateLocale(Locale locale) {
        String localeStr = locale.getLanguage();
        // zh_TW yields "zh_TW" while zh_CN yields "zh" and en_US yields "en".
        if ("zh".equals(locale.getLanguage()) && "TW".equals(locale.getCountry())) {
            localeStr += "_" + locale.getCountry();
        }
        return localeStr;
    }
}
