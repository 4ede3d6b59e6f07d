/*
 * Looks up messages in the i18n/messageResource bundle family, caching one bundle per locale
 * string in a concurrent map, and formats them with MessageFormat or String.format. A missing key
 * falls back to the key text itself, so formatting then runs on that key.
 */
package com.velvara.commons.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.util.StringUtils;

/**
 * 国际化
 *
 */
public class ResourceBundleUtil {

	private static String BUNDLE_PATH = "i18n/messageResource";
	private static Map<String, ResourceBundle> bundles = new ConcurrentHashMap<String, ResourceBundle>();

	public static String get(String key, Locale locale) {
		return get(key, getBundle(locale));
	}

	public static String get(String key, ResourceBundle bundle) {
		String value = null;
		try {
			// The value is trimmed; any failure, including a missing key or a null bundle, returns
			// the key.
			value = bundle.getString(key).trim();
		} catch (Exception e) {
			value = key;
		}

		return value;
	}

	public static ResourceBundle getBundle(Locale locale) {
		if (locale == null) {
			locale = Locale.getDefault();
		}
		// "zh-CN" and "zh_CN" both become Locale("zh","CN"); parts after the second are dropped,
		// e.g. "en_US_POSIX" gives en_US.
		String localeString = locale.toString().replace("-", "_");
		if (localeString.contains("_")) {
			String[] localeArr = localeString.split("_");
			locale = new Locale(localeArr[0], localeArr[1]);
		}

		ResourceBundle bundle = bundles.get(locale.toString());
		if (bundle == null) {
			bundle = ResourceBundle.getBundle(BUNDLE_PATH, locale);
			ResourceBundleUtil.bundles.put(locale.toString(), bundle);
		}
		return bundle;
	}

	public static Locale getLocale(String lang) {
		if (StringUtils.isEmpty(lang)) {
			return Locale.getDefault();
		}

		String langString = lang.replace("-", "_");
		if (langString.contains("_")) {
			String[] localeArr = langString.split("_");
			return new Locale(localeArr[0], localeArr[1]);
		}
		// A single-part tag such as "fr" becomes a language-only locale.
		return new Locale(lang);
	}

	public static String getWithColon(ResourceBundle bundle, String key) {
		// No key fallback here: a missing key throws MissingResourceException.
		return bundle.getString(key) + bundle.getString("colon");
	}

	public static String getWordSperator(Locale locale) {
		// Commas in the "word.sperator" entry become spaces.
		return ResourceBundleUtil.get("word.sperator", locale).replace(",", " ");
	}

	public static String messageFormat(String message) {
		ResourceBundle bundle = getBundle(Locale.getDefault());
		return MessageFormat.format(ResourceBundleUtil.get(message, bundle), new Object[] {});
	}

	public static String messageFormat(String message, Locale locale, String... params) {
		if (locale == null) {
			locale = Locale.getDefault();
		}
		return MessageFormat.format(ResourceBundleUtil.get(message, ResourceBundleUtil.getBundle(locale)), (Object[]) params);
	}

	/**
	 * 参数校验错误时，提示信息格式化方法
	 * @param message
	 * @param locale
	 * @param params
	 * @return
	 */
	public static String argumentsValidationMessageFormat(String message, Locale locale, String... params) {
		if (StringUtils.isEmpty(message)) {
			return null;
		}

		// "{user.name.empty}" is looked up as key "user.name.empty" and formatted; text with %s
		// uses String.format, and anything else uses MessageFormat's {0} placeholders.
		if (message.startsWith("{") && message.endsWith("}")) {
			String i18nKey = message.substring(1, message.length() - 1);
			return ResourceBundleUtil.messageFormat(i18nKey, locale, params);
		} else if (message.contains("%s")) {
			return String.format(message, (Object[]) params);
		} else {
			return MessageFormat.format(message, (Object[]) params);
		}
	}
}
