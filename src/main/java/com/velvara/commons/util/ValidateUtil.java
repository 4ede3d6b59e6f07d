package com.velvara.commons.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符合规验证工具类
 *
 * @Description
 */
public class ValidateUtil {
	private static final String CHINESE = "^[\\u4e00-\\u9fa5]{1,}$";// 匹配纯汉字
	private static final String LETTER_NUMBER = "^[a-zA-Z0-9]{1,}$";// 匹配纯字母和数字
	private static final String CHINESE_LETTER_NUMBER = "^[\\u4e00-\\u9fa5a-zA-Z0-9]{1,}$";// 匹配中文、字母和数字
	private static final String MIX = "^[\\u4e00-\\u9fa5-_.;#()（）@\\[\\]+＋\\sa-zA-Z0-9]{1,}$";// 匹配中文、字母、数字、-_()#，防止sql注入
	// 与MIX相同，但去掉特殊字符@
	private static final String MIX2 = "^[\\u4e00-\\u9fa5-_.;#()（）\\[\\]+＋\\sa-zA-Z0-9]{1,}$";// 匹配中文、字母、数字、-_()#，防止sql注入
	private static final String CONTAIN_LETTER = "[\\u4e00-\\u9fa5a-zA-Z0-9]+?";// 含有中文/数字/字母的字符串

	private static final String CONTAIN_GL = "[<>]+?";// 含有<或>的字符串

	public static final String URL = "^http[s]?:\\/\\/([\\w-]+\\.)+[\\w-]+([\\w-./?%&=]*)?$";// URL地址
	public static final String IS_DATE = "^(\\d{1,4})(-|\\/)(\\d{1,2})\\2(\\d{1,2}) (\\d{1,2}):(\\d{1,2}):(\\d{1,2})$";// 格式日期支持分隔符-或者/
	public static final String IS_NUM ="^(\\d)*$"; //是否为number类型
	public static final String CAR_NUM ="(^[\\u4E00-\\u9FA5]{1}[a-zA-Z]{1}[a-zA-Z0-9]{5})|(^[\\u4E00-\\u9FA5]{1}[a-zA-Z0-9]{5}[\\u4E00-\\u9FA5]{1})|(^WJ[0-9]{2}[a-zA-Z0-9]{5})$"; //车牌号
	public static String SURVEYCARNUM = "^[A-Za-z0-9|\\u4E00-\\u9FA5\\uF900-\\uFA2D|*|?]+$";
	public static String EXCEPTCHINESECHAR = "^[a-zA-Z0-9-]*$"; //不能有中文的字段用到的正则
	public static String HAVE_CHINESE = "[\\u4e00-\\u9fa5]"; //判断字符串是否包含中文
	/**
	 * 判断字符串是否为汉字
	 *
	 * @param str
	 *            要判断的字符串
	 * @return 正则匹配
	 */
	public static boolean isChinese(String str) {
		return matchPattern(str, CHINESE);
	}

	/**
	 * 判断字符串是否为字母和数字
	 *
	 * @param str
	 *            要判断的字符串
	 * @return 正则匹配
	 */
	public static boolean isLetterNumber(String str) {
		return matchPattern(str, LETTER_NUMBER);
	}

	/**
	 * 判断字符串是否为汉字、字母或数字
	 *
	 * @param str
	 *            要判断的字符串
	 * @return 正则匹配
	 */
	public static boolean isChineseLetterNumber(String str) {
		return matchPattern(str, CHINESE_LETTER_NUMBER);
	}

	/**
	 * 判断字符串是否为英文、数字、（）空格.;#,-,_
	 *
	 * @param str
	 *            要判断的字符串
	 * @return 正则匹配
	 */
	public static boolean isMix(String str) {
		return matchPattern(str, MIX);
	}
	/**
	 * 判断字符串是否为英文、数字、（）空格.;#,-,_
	 * 与isMix相同，但不允许特殊字符@
	 * @param str
	 *            要判断的字符串
	 * @return 正则匹配
	 */
	public static boolean isMix2(String str) {
		return matchPattern(str, MIX2);
	}

	/**
	 * 判断字符串中是否包含英文、中文、数字
	 *
	 * @param str
	 *            要判断的字符串
	 * @return 正则匹配
	 */
	public static boolean existLetter(String str) {
		return findPattern(str, CONTAIN_LETTER);
	}


	/**
	 * 判断字符串是否包含中文
	 * @param str
	 * @return
	 */
	public static boolean existZH(String str){
		return findPattern(str,HAVE_CHINESE);
	}

	/**
	 * 判断字符串中是否包含<>
	 *
	 * @param str
	 *            要判断的字符串
	 * @return 正则匹配
	 */
	public static boolean existGL(String str) {
		return findPattern(str, CONTAIN_GL);
	}

	/**
	 * 完全匹配
	 *
	 * @param str
	 *            要匹配的字符串
	 * @param regExp
	 *            正则表达式
	 * @return 是否匹配到
	 */
	private static boolean matchPattern(String str, String regExp) {
		Pattern pattern;
		pattern = Pattern.compile(regExp);
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	/**
	 * 包含匹配
	 *
	 * @param str
	 *            要匹配的字符串
	 * @param regExp
	 *            正则表达式
	 * @return 是否匹配到
	 */
	private static boolean findPattern(String str, String regExp) {
		Pattern pattern;
		pattern = Pattern.compile(regExp);
		Matcher matcher = pattern.matcher(str);
		return matcher.find();
	}
	public static boolean isMatch(String values, String rule) {
		Pattern pattern = Pattern.compile(rule);
		Matcher matcher = null;
		boolean flg = false;
		matcher = pattern.matcher(values);
		if (null != matcher && matcher.matches()) {
			flg = true;
		}
		return flg;
	}

}
