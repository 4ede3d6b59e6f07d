/*
 * Static string helpers: emptiness checks that also treat the text "null" as empty, numeric and
 * format validators built on parse attempts or regexes, escaping for SQL LIKE values, masking of
 * passwords and other sensitive text, and case and format conversions. Every method is static and
 * keeps no per-call state. Many validators reuse isEmpty, isInteger or isLong. The isMatchDemo,
 * isMatchNormalName and isMatchForUserName overload families each pass their arguments to one
 * full-argument version that fills in defaults. Shared state is limited to the escape list, the
 * file-name pattern and a few constants, and none of the shown methods reassigns them.
 */
package com.velvara.commons.util;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

public class StringUtil {

	/**
	 * Single-character strings that escapeStrForDbQuery prefixes with a backslash; the list comes
	 * from Arrays.asList, so it is fixed-size, and each entry is compared with one input character
	 * at a time.
	 */
	public static List<String> SPECIAL_CHARS = Arrays.asList("_", "%", "\\");
	
	/**
	 * 文件名非法字符正则
	 */
	private static Pattern FILE_PATTERN = Pattern.compile(("[\\\\/:*?\"<>|]"));
	
	/**
	 * 判断字符串是否为空
	 * 
	 * @param obj
	 * @return
	 */
	public static boolean isEmpty(Object obj) {
	    // Null, the empty string and any value whose toString is "null" in any letter case (for
	    // example "NULL") count as empty; whitespace such as " " does not, unlike isBlank. For a
	    // non-String object equals("") is false, so only its toString text can make it empty.
	    if(obj == null) {
	           return true;
	    }
	    if(obj.equals("")) {
	           return true;
	    }
	    if(obj.toString().equalsIgnoreCase("null")) {
	           return true;
	    }
	    return false;
	}	

	/**
	 * 判断字符串是否不为空
	 * 
	 * @param string
	 * @return
	 */
	public static boolean isNotEmpty(String string){
		// Exact negation of isEmpty, so the text "null" is also reported as not non-empty.
		return !(isEmpty(string));	
	}	
	
    /**
     * Same as isEmpty but also true when the trimmed text is empty, so "  " is blank; the "null"
     * comparison is not trimmed, so " null " is not blank.
     */
    public static boolean isBlank(Object obj) {
        if(obj == null) {
            return true;
        }
        if(obj.equals("")) {
            return true;
        }
        if(obj.toString().trim().equals("")) {
            return true;
        }
        if(obj.toString().equalsIgnoreCase("null")) {
            return true;
        }
        return false;
    }
    
	/**
	 * 对查询字符串特殊字符的处理
	 * 
	 * @param value
	 * @return
	 */
	public static String escapeStrForDbQuery(String value) {
		// Blank input (null, empty or whitespace only, per commons-lang) is returned unchanged.
		if (StringUtils.isBlank(value)) {
			return value;
		}

		StringBuilder sb = new StringBuilder();
		// Copies the input one char at a time and puts a backslash before each character found in
		// SPECIAL_CHARS; the found flag stops a character from being escaped twice. Example:
		// "50%_x" becomes "50\%\_x".
		for (int i = 0; i < value.length(); i++) {
			boolean found = false;
			for (String specialChar : SPECIAL_CHARS) {
				if (!found && specialChar.equals(String.valueOf(value.charAt(i)))) {
					found = true;
					sb.append("\\").append(value.charAt(i));
				}
			}
			if (!found) {
				sb.append(value.charAt(i));
			}
		}
		return sb.toString();
	}
	
	/**
	 * 数字格式判断
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isDigit(String str) {
		// Accepts one or more digits, at most one dot, then optional digits: "12", "12." and "1.5"
		// match, while ".5", "-1" and "1e3" do not. A null str throws NullPointerException.
		String reg = "\\d+\\.{0,1}\\d*";
		return str.matches(reg);
	}
	
	/**
	 * Recursively prepends padStr until the string is at least length characters long; a null str
	 * or one already long enough is returned as is. Example: padLeft("7", "0", 3) gives "07", then
	 * "007". With a multi-character padStr the result can exceed length: padLeft("7", "ab", 4)
	 * gives "ab7", then "abab7".
	 */
	public static String padLeft(String str,String padStr,int length) {
		if (null!=str && str.length()<length) {
			return padLeft(padStr+str, padStr, length);
		}
		return str;
	}
	
	/**
	 * 判断字符串是否为整数
	 * 
	 * @param s
	 * @return
	 */
	public static boolean isInteger(String s) {
		// True when Integer.parseInt succeeds: an optional sign and decimal digits within int
		// range, so "+5" and "007" pass, while null, "", " 5" and "2147483648" fail because the
		// thrown exception is caught.
		try {
			Integer.parseInt(s);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 判断字符串是否为浮点数
	 * 
	 * @param s
	 * @return
	 */
	public static boolean isFloat(String s) {
		// Float.parseFloat trims surrounding whitespace and accepts forms such as "1e3", "1.5f",
		// "NaN" and "Infinity", so all of these count as floats; null or unparsable text yields
		// false.
		try {
			Float.parseFloat(s);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * 判断字符串是否为双精度数
	 * 
	 * @param s
	 * @return
	 */
	public static boolean isDouble(String s) {
		// Same rules as isFloat at double precision; "1e400" parses to Infinity rather than
		// throwing, so it also returns true.
		try {
			Double.parseDouble(s);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 判断字符串是否为长整形
	 * 
	 * @param s
	 * @return
	 */
	public static boolean isLong(String s) {
		// Like isInteger but with the long range, so "2147483648" passes here.
		try {
			Long.parseLong(s);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 判断字符串是否为非负整数
	 * 
	 * @param s
	 * @return
	 */
	public static boolean isUnsignedInteger(String s) {
		// isInteger validates first, so the second parse cannot throw; zero is accepted here,
		// unlike isPositiveInteger.
		return isInteger(s) && Integer.parseInt(s) >= 0;
	}
	
	public static boolean isPositiveInteger(String s) {
		return isInteger(s) && Integer.parseInt(s) > 0;
	}
	
	/**
	 * 判断字符串是否为非负长整型
	 * 
	 * @param s
	 * @return
	 */
	public static boolean isUnsignedLong(String s) {
		return isLong(s) && Long.parseLong(s) >= 0L;
	}
	
	/**
	 * Because NaN >= 0 is false, "NaN" is rejected even though isFloat accepts it, while
	 * "Infinity" passes.
	 */
	public static boolean isUnsignedFloat(String s) {
		return isFloat(s) && Float.parseFloat(s) >= 0;
	}

	/**
	 * 判断字符串是否为正长整数
	 * 
	 * @param s
	 * @return
	 */
	public static boolean isPositiveLong(String s) {
		return isLong(s) && Long.parseLong(s) > 0;
	}

	public static boolean isEmail(String s) {
		Pattern regex = Pattern.compile("^[a-zA-Z.0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");
		Matcher matcher = regex.matcher(s);
		return matcher.matches();
	}

	/**
	 * 是否是有效ip
	 * 
	 * @param s
	 * @return
	 */
	public static boolean isIp(String s) {
		Pattern regex = Pattern
				.compile("^((\\d|([1-9]\\d)|(1\\d\\d)|(2([0-4]\\d|5[0-5])))\\.){3}(\\d|([1-9]\\d)|(1\\d\\d)|(2([0-4]\\d|5[0-5])))$");
		Matcher matcher = regex.matcher(s);
		return matcher.matches();
	}

	/**
	 * 域名判断
	 * 
	 * @param s
	 * @return
	 */
	public static boolean isDomain(String s) {
		// Needs one or more labels of word characters or hyphens, each followed by a dot, and then
		// a final alphanumeric label, so "localhost" and "example.com." both fail.
		Pattern regex = Pattern.compile("^([\\w-]+\\.)+[A-Za-z0-9]+$");
		Matcher matcher = regex.matcher(s);
		return matcher.matches();
	}

	/**
	 * 是否是有效端口号
	 * 
	 * @param s
	 * @return
	 */
	public static boolean isPort(String s) {
		// Accepts the empty string through the ^$ branch, or a decimal number from 1 to 65535 with
		// no leading zero; "0", "065" and "65536" fail.
		Pattern regex = Pattern.compile("^$|^([1-9]\\d{0,3}|[1-5]\\d{4}|6[0-4]\\d{3}|65[0-4]\\d{2}|655[0-2]\\d|6553[0-5])$");
		Matcher matcher = regex.matcher(s);
		return matcher.matches();
	}
	
	/**
	 * 是否是有效的天枚举字符串
	 * 
	 * @param s
	 * @return
	 */
	public static boolean isDayInteger(String s) {
		// Only the integer values 0 through 4 inclusive pass.
		return isInteger(s) &&(Integer.parseInt(s)>=0 && Integer.parseInt(s)<=4);
	}

	/**
	 * Null becomes an empty string here, whereas convertToNullString keeps null.
	 */
	public static String convertToString(Object obj) {
		return null == obj ? "" : String.valueOf(obj);
	}
	
	/**
	 * 将参数转换为String类型
	 * @param obj
	 * @return
	 */
	public static String convertToNullString(Object obj){
		return null == obj ? null : String.valueOf(obj);
	}
	
	/**
	 * <p>将字符串按UTF-8编码后，其中的非ASCII字节转成"\xx"形式的十六进制编码</p>
	 * 
	 * @param str
	 * @return 
	 */
    public static  String Str2HexStr(String str){    
        byte []b = null;
        try {
            b = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
           e.printStackTrace();
        }
        StringBuilder builder = new StringBuilder();    
        for (int i = 0; i < b.length; i++) {    
            // Bytes with the high bit set are negative, so toHexString gives eight digits (byte
            // -28 gives "ffffffe4"); the last two are kept after a backslash, producing "\e4".
            // Non-negative bytes, which are ASCII, have at most two hex digits and are appended as
            // the original character.
            String strTemp = Integer.toHexString(b[i]);    
            if(strTemp.length()>2) {
                strTemp=strTemp.substring(strTemp.length()-2);
                builder.append("\\");
                builder.append(strTemp);
            } else {
                builder.append((char) b[i]);
            }
        }    
        return builder.toString();    
 
    } 
    
    /**
     * 判断字符串是否只包含数字
     * @param string
     * @return
     */
    public static boolean isOnlyHasNumber(String string){
        // Null or empty returns false before matching; otherwise only the ASCII digits 0-9 are
        // allowed, so "-1" and "1.0" fail.
        if(StringUtils.isEmpty(string)){
            return false;
        }
        
        try {
            return Pattern.compile("[0-9]*").matcher(string).matches();
        } catch (Exception e) {
            return false;
        }
        
    }
    
	/**
	 * Only the integer values 0, 1 or 2 pass; "+1" and "01" pass too, because parseInt accepts
	 * them.
	 */
	public static boolean checkSex(String s) {
		return isInteger(s) && (Integer.parseInt(s) == 0 || Integer.parseInt(s) == 1
				|| Integer.parseInt(s) == 2);
						
	}
    
	/**
	 * sql替换特殊字符
	 * @param string
	 * @return
	 */
	public static String replaceSpecialFor(String string){
		if(isEmpty(string)){
			return string;
		}
		// Backslashes are doubled first, so the backslashes added before % and _ are not doubled
		// again: "50%_x" becomes "50\%\_x". Input that isEmpty treats as empty, including "null",
		// is returned untouched.
		return string.replace("\\","\\\\").replace("%","\\%").replace("_","\\_");
	}
	/**
	 * 将int整形数转成4位二进制字符串，返回index位置上的二进制位值
	 * @param val
	 * @param index
	 * @return
	 */
	public static int getIndexToBinary(int val, int index) {
		String binaryStr = Integer.toBinaryString(val);
		// String.format pads the binary digits to width 4 with spaces on the left, and replaceAll
		// turns those spaces into zeros, so index 0 is the most significant of the four bits.
		// Example: val 5 gives "101", then "0101", and index 1 returns 1. For val 16 or more the
		// string has more than four digits and index counts from its leftmost digit; a negative
		// val gives 32 digits.
		String formatBinaryStr = String.format("%4s", binaryStr).replaceAll(" ", "0");
		// index超过3时返回0
		if(index > 3) {
			return 0;
		}
		return Integer.parseInt(formatBinaryStr.substring(index, index + 1));
	}
	/**
	 * 去除多语言冲突字符
	 * @param string
	 * @return
	 */
	public static String replaceSpecialForl18n(String string){
		if(isEmpty(string)){
			return string;
		}
		// Deletes every #, %, $, { and } rather than escaping them, so "${a}%" becomes "a".
		return string.replace("#","").replace("%","").replace("$","").replace("{","").replace("}","");
	}
	/**
	 * 校验字符串是否匹配正则且长度不超限
	 * @param source
	 * @param length
	 * @param regStr
	 * @return
	 */
	public static boolean isMatchDemo(String source,Integer length,String regStr){
		// The limit defaults to 255 when it is null or below 1. Empty input as defined by isEmpty,
		// including "null", passes with no check at all. Without a pattern only the length limit
		// applies; otherwise the whole string must match regStr and be no longer than the limit.
		if(length==null||length<1){
			length=255;
		}
		if(isEmpty(source)){
			return true;
		}
		if(isEmpty(regStr)){
			return source.length()<=length;
		}	
		return source.matches(regStr)&&source.length()<=length;
	}
	/**
	 * 校验字符串长度是否不超限
	 * @param source
	 * @param length
	 * @return
	 */
	public static boolean isMatchDemo(String source,Integer length){
		// The null pattern means only the length limit applies; the overloads below pass -1 to
		// select the default limit of 255.
		return isMatchDemo(source, length, null);
	}
	/**
	 * 
	 * @param source
	 * @param regStr
	 * @return
	 */
	public static boolean isMatchDemo(String source,String regStr){
		return isMatchDemo(source, -1, regStr);
	}
	/**
	 * 
	 * @param source
	 * @return
	 */
	public static boolean isMatchDemo(String source){
		return isMatchDemo(source, -1, null);
	}
	/**
	 * 
	 * @param source
	 * @param length
	 * @param regStr
	 * @return
	 */
	public static boolean isMatchNormalName(String source,Integer length,String regStr,Boolean isCheckEmpty){
		// The default pattern rejects any < or >, and since . does not match line terminators,
		// text containing a newline fails it too. The limit defaults to 50. isCheckEmpty is
		// unboxed and so must not be null; when true, empty input (per isEmpty) fails, and when
		// false it passes.
		if(isEmpty(regStr)){
			regStr = "^(?!.*[><]).*";
		}
		if(length==null||length<1){
			length=50;
		}
		
		if(isCheckEmpty){
			if(isEmpty(source)){
				return false;
			}
		}else{
			if(isEmpty(source)){
				return true;
			}
			if(source.length()<1){
				return false;
			}	
		}
		
		
		return source.matches(regStr)&&source.length()<=length;
	}
	/**
	 * 
	 * @param source
	 * @param length
	 * @return
	 */
	public static boolean isMatchNormalName(String source,Integer length){
		// This overload and the next two require non-empty input; only the Boolean overload can
		// let empty input pass.
		return isMatchNormalName(source, length, null,true);
	}
	/**
	 * 
	 * @param source
	 * @param regStr
	 * @return
	 */
	public static boolean isMatchNormalName(String source,String regStr){
		return isMatchNormalName(source, -1, regStr,true);
	}
	/**
	 * 
	 * @param source
	 * @return
	 */
	public static boolean isMatchNormalName(String source){
		return isMatchNormalName(source, -1, null,true);
	}
	
	public static boolean isMatchNormalName(String source,Boolean isCheckEmpty){
		return isMatchNormalName(source, -1, null,isCheckEmpty);
	}
	/**
	 * 
	 * @param source
	 * @param length
	 * @param regStr
	 * @return
	 */
	public static boolean isMatchForUserName(String source,Integer length,String regStr){
		// In the default pattern the first branch allows any run of the listed Unicode ranges,
		// letters, digits, _, @ and . with no spaces. The second branch needs at least three
		// characters and admits spaces only between the first and the last, so a leading or
		// trailing space fails.
		if(isEmpty(regStr)){
		regStr = "^[\\u0370-\\u1BFF\\u1E00-\\u1FFF\\u2150-\\u218F\\u2460-\\u24FF\\u2c00-\\u2FFF\\u3040-\\u30FF\\u3130-\\u4DBF\\u4E00-\\uFDFF\\uFE10-\\uFE1F\\uFE50-\\uFEFFa-zA-Z0-9_@.]*$|^([\\u0370-\\u1BFF\\u1E00-\\u1FFF\\u2150-\\u218F\\u2460-\\u24FF\\u2c00-\\u2FFF\\u3040-\\u30FF\\u3130-\\u4DBF\\u4E00-\\uFDFF\\uFE10-\\uFE1F\\uFE50-\\uFEFFa-zA-Z0-9_@.])+([\\u0370-\\u1BFF\\u1E00-\\u1FFF\\u2150-\\u218F\\u2460-\\u24FF\\u2c00-\\u2FFF\\u3040-\\u30FF\\u3130-\\u4DBF\\u4E00-\\uFDFF\\uFE10-\\uFE1F\\uFE50-\\uFEFFa-zA-Z0-9_@. ])+([\\u0370-\\u1BFF\\u1E00-\\u1FFF\\u2150-\\u218F\\u2460-\\u24FF\\u2c00-\\u2FFF\\u3040-\\u30FF\\u3130-\\u4DBF\\u4E00-\\uFDFF\\uFE10-\\uFE1F\\uFE50-\\uFEFFa-zA-Z0-9_@.])+$"; //第二个分支允许中间部分包含空格
		}
		if(length==null||length<1){
			length=50;
		}
		// Unlike isMatchNormalName, empty input always fails here; the limit defaults to 50.
		if(isEmpty(source)){
			return false;
		}
		return source.matches(regStr)&&source.length()<=length;
	}
	/**
	 * 
	 * @param source
	 * @param length
	 * @return
	 */
	public static boolean isMatchForUserName(String source,Integer length){
		return isMatchForUserName(source, length, null);
	}
	/**
	 * 
	 * @param source
	 * @param regStr
	 * @return
	 */
	public static boolean isMatchForUserName(String source,String regStr){
		return isMatchForUserName(source, -1, regStr);
	}
	/**
	 * 
	 * @param source
	 * @return
	 */
	public static boolean isMatchForUserName(String source){
		return isMatchForUserName(source, -1, null);
	}
	
	/**
	 * 判断String数组的值是否存在下列情况：
	 *      1.传入数组为null
     *      2.传入数组为空
     *      3.传入数组的值为“”、空格、null、空字符
     *  若存在，返回true
	 * @param arr
	 * @return
	 */
	public static boolean isBlankArray(String[] arr) {
		// Returns false at the first element that is not blank per commons-lang (null, empty or
		// whitespace only), and true only when every element is blank.
		if (arr == null || arr.length == 0) {
			return true;
		}
		
		for (String str : arr) {
			if (StringUtils.isNotBlank(str)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 将list集合转化成固定分隔符拼接的String。 采用StringUtils来进行转化
	 * @param list
	 * @return
	 */
	public static String listToString(List list,char separator) {
		// A null or empty list gives ""; StringUtils.join writes null elements as empty text, so
		// [a, null, b] with ',' gives "a,,b".
		if (CollectionUtils.isEmpty(list)) {
			return "";
		}
		return StringUtils.join(list.toArray(), separator);
	}
	
	/**
	 * 将list集合转化成固定分隔符拼接的String。 采用StringUtils来进行转化
	 * @param list
	 * @return
	 */
	public static String listToString(List<String> list,String separator) {
		// Same as the char overload, but the separator may be several characters.
		if (CollectionUtils.isEmpty(list)) {
			return "";
		}
		return StringUtils.join(list.toArray(), separator);
	}

	/**
	 * 将固定分隔符拼接的String转化成list集合。
	 * @param str
	 * @return
	 */
	public static List<String> stringToList(String str,String separator) {
		if (isBlank(str)) {
			return new ArrayList<String>(1);
		}
		// separator is a regular expression, so characters such as | or . must be escaped.
		// Trailing empty pieces are dropped, so "a,b,," with "," gives [a, b]. Arrays.asList
		// returns a fixed-size list that callers cannot add to, whereas blank or "null" input gets
		// a new growable ArrayList.
		String[] strs = str.split(separator);
		return Arrays.asList(strs);
	}
	
	public static String encodeBase64(String text) {
		try {
			// Encodes the UTF-8 bytes as standard Base64 on a single line, so "abc" becomes
			// "YWJj"; text must not be null. If UTF-8 were unsupported, the input would be
			// returned unencoded.
			return new String(Base64.encodeBase64(text.getBytes("UTF-8")),"UTF-8");
		}catch(UnsupportedEncodingException e) {
			e.printStackTrace();
			return text;
		}
	}
	
	   /**
	     * mysql中like语法特殊字符转义
	     * @param keyword
	     * @return
	     */
	    public static String  charactersMatch(String keyword){
	    	// Puts a forward slash before each %, _, backslash and slash, so a LIKE clause using
	    	// this value needs '/' as its escape character: "50%_a" becomes "50/%/_a". Null and
	    	// empty input are returned as is; testing "".equals first keeps the null case from
	    	// throwing.
	    	if("".equals(keyword)||keyword==null){
	    		return keyword;
	    	}
	        StringBuffer sb = new StringBuffer();
	        for(int i=0; i<keyword.length(); i++){
	            char c = keyword.charAt(i);
	            switch(c){
	                case '%':
	                    sb.append("/"+c);
	                    break;
	                case '_':
	                    sb.append("/"+c);
	                    break;
	                case '\\':
	                    sb.append("/"+c);
	                    break;
	                case '/':
	                    sb.append("/"+c);
	                    break;
	                default:
	                    sb.append(c);
	            }
	        }
	        
	        return sb.toString();
	    }
	    
	    /**
	     * Rejects any < or > and anything longer than 15 characters; canEmpty alone decides the
	     * result for empty input per isEmpty, including "null". The one-argument overload allows
	     * empty input.
	     */
	    public static boolean isMatchCarNum(String carNum,boolean canEmpty){
			// 车牌号禁止输入<>字符
			String regStr= "^(?!.*[><]).*";
			if(canEmpty){
				if(isEmpty(carNum)){
					return true;
				}
			}else{
				if(isEmpty(carNum)){
					return false;
				}
			}
		
			return carNum.matches(regStr)&&carNum.length()<=15;
	    }
	    public static boolean isMatchCarNum(String carNum){
	    	return isMatchCarNum(carNum,true);
	    }
	    
	    /**
		 * 密码UI显示处理函数
		 * 
		 * @param text
		 *            需要隐藏的密码值
		 * @return
		 */
		public static String hidePassword(String text) {
			// Keeps only the first and last character around six asterisks, so "secret" becomes
			// "s******t" and a one-character "a" becomes "a******a"; empty or "null" input gives
			// "".
			String str = "******";
			if (isEmpty(text)) {
				return "";
			}
			String startStr = text.substring(0, 1);
			String endStr = text.substring(text.length() - 1, text.length());
			return String.format("%s" + str + "%s", startStr, endStr);
		}

		/**
		 * Masks the value of the first listed key found in msg and returns at once, so only that
		 * one occurrence is hidden. Keys are tried in array order and matched case-sensitively.
		 * Empty input gives "". Any exception, such as an out-of-range substring when the expected
		 * : or = is missing, returns msg unchanged.
		 */
		public static String dealPasswdField(String msg) {
			String[] keys = new String[] { "userpsw", "PassWord", "UserPassword", "loginPass", "password", "Password" };
			if (!isEmpty(msg)) {
				try {
					for (String key : keys) {
						int fromIndex = msg.indexOf(key);
						if (fromIndex == -1) {
							continue;
						}

						if (msg.startsWith("{")) {// 兼容json串数据 如：msg="{\"userpsw\":\"xxxxxx\"}";
							// startIndex skips the colon and the opening quote, so the value must
							// directly follow the key with no space, as in {"userpsw":"secret"},
							// which becomes {"userpsw":"s******t"}. The value ends at the next
							// double quote.
							int startIndex = msg.indexOf(":", fromIndex) + 2;
							int endIndex = msg.indexOf("\"", startIndex);
							String replaceStr = hidePassword(msg.substring(startIndex, endIndex));
							return msg.substring(0, startIndex) + replaceStr + msg.substring(endIndex);
						}
						// The value runs from just after the next = up to the next & or to the
						// end, so "a=1&password=abc&b=2" becomes "a=1&password=a******c&b=2".
						int startIndex = msg.indexOf("=", fromIndex) + 1;
						int index = msg.indexOf("&", startIndex);
						if (index != -1) {
							String replaceStr = hidePassword(msg.substring(startIndex, index));
							return msg.substring(0, startIndex) + replaceStr + msg.substring(index);
						} else {
							String replaceStr = hidePassword(msg.substring(startIndex));
							return msg.substring(0, startIndex) + replaceStr;
						}
					}
				} catch (Exception e) {
					return msg;
				}
			} else {
				return "";
			}
			return msg;
		}
		
		/**
		 * 检查法人姓名是否有效。不能含有“<”、“>”符号。
		 * @param string
		 * @return false 无效
		 */
		public static boolean isLegalPersonName(String string){
			// Null or empty input is valid; otherwise the name is valid only when no < or >
			// appears. Since [^<>] also matches newlines, multi-line text passes.
			if(!StringUtils.isEmpty(string)){
				try {
					return Pattern.compile("[^<>]*").matcher(string).matches();
				} catch (Exception e) {
					return true;
				}
			}
			
			return true;
		}
		
		/**
		 * 将字符串中"&#xxxxx;"形式的unicode编码转成对应的字符
		 * 例如：0#&#22635;&#36947; 转换为 0#填道
		 * @param param
		 * @return 最终字符串
		 */
		public static String unicodeToChar(String param){
			// Empty input returns null. Each "&#" that starts at least four characters before the
			// end, with a later ';' and at least one character between, is recorded along with the
			// text up to that ';'. The == test works because intern() returns the same instance as
			// the "&#" literal exactly when the two characters are & and #.
			if(isEmpty(param)){
				return null;
			}
			StringBuffer sb = new StringBuffer(param);
			String prefix = "&#";
			List<Integer> indexList = new ArrayList<>();
			List<String> unicodeList = new ArrayList<>();
			char[] arr = param.toCharArray();
			for(int i=0; i<arr.length-3; i++){
				int end = param.indexOf(';', i+2);
				if(prefix == new String(arr, i, 2).intern() && end > i+2){
					indexList.add(i);	//找出'&#'字符串第一个'&'在target中的位置的索引
					unicodeList.add(param.substring(i+2, end)); //找出'&#'与';'之间的unicode编码 例如：&#38431;中的38431进行截取
				}
			}
			
			// Replaces from the last match backwards, so shortening a later span does not shift
			// the recorded indexes of earlier ones. Each span (the digits plus the three
			// characters of "&#" and ";") becomes the char with that decimal code, so "&#65;"
			// becomes "A". Content that is not a decimal integer throws NumberFormatException.
			for(int i=indexList.size()-1; i >= 0; i--){	/** 用unicode编码对应的字符替换掉target中'&#38431;'形式的字符串  **/
				sb.replace(indexList.get(i), indexList.get(i)+unicodeList.get(i).length()+3, String.valueOf((char)Integer.parseInt(unicodeList.get(i))));
			}
			return sb.toString();
		}
		/**
		 * 对字符串部分字符进行隐藏
		 *  不超过5个字符-保留左右各1个字符
		 *  6-10个字符-保留左边2个、右边1个字符
		 *  大于10个字符-保留左右各3个字符
		 * @param strb
		 * @return
		 */
		public static String hiddenSpecialCharacher(String strb) {
			// Empty or null input returns only the mask. Examples of the three length rules:
			// "abcdefghijkl" gives "abc****jkl", "abcdefg" gives "ab****g", and "a" gives
			// "a****a", because left and right both take its single character.
			if(StringUtils.isEmpty(strb)) {
				return HIDDEN_CHARACTER;
			}
			StringBuilder sb = new StringBuilder();
			try {
				
				int length = strb.length();
				if(length > 10) {
					String leftStr = StringUtils.left(strb, 3);
					String rightStr = StringUtils.right(strb, 3);
					sb.append(leftStr);
					sb.append(HIDDEN_CHARACTER);
					sb.append(rightStr);
					return sb.toString();
				}
				if(length > 5) {
					String leftStr = StringUtils.left(strb, 2);
					String rightStr = StringUtils.right(strb, 1);
					sb.append(leftStr);
					sb.append(HIDDEN_CHARACTER);
					sb.append(rightStr);
					return sb.toString();
				}
				String leftStr = StringUtils.left(strb, 1);
				String rightStr = StringUtils.right(strb, 1);
				sb.append(leftStr);
				sb.append(HIDDEN_CHARACTER);
				sb.append(rightStr);
				return sb.toString();
				
			}catch (Exception e) {
				return HIDDEN_CHARACTER;
			}
		}
		/**
		 * Mask text that hiddenSpecialCharacher inserts and also returns on its own for empty
		 * input.
		 */
		private static final String HIDDEN_CHARACTER = "****";
		
		public static final String DEFAULT_BUSINESS_CODE = "ManualSnap";
		
		/**
		 * 根据前缀生成唯一序列号
		 * 
		 * @param businessPrefix
		 * @return
		 */
		public static String getUniqueSequence(String businessPrefix) {
			// 业务前缀为null获取为空时默认为ManualSnap
			if (StringUtils.isBlank(businessPrefix)) {
				businessPrefix = StringUtil.DEFAULT_BUSINESS_CODE;
			}
			String currentTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			Random rand = new Random();
			// The result is the prefix, 14 digits of local time to the second and a random number
			// from 1000 to 9999, so the suffix always has four digits; calls within the same
			// second differ only in that random part.
			return businessPrefix + currentTime + (rand.nextInt(9000) + 1000);
		}
		
		/**
		 * 根据channelid切分出新DevCode
		 * @param channelId
		 * @return
		 */
		 public static String[] getDevArrayByChannelId(String channelId) {
		        if (StringUtils.isBlank(channelId)) {
		            return null;
		        }
		        
		        // Splits on a literal $ (escaped because split takes a regex) and returns the
		        // parts only when there are at least four; blank input or fewer parts give null.
		        // Trailing empty parts are dropped, so "a$b$c$" counts as three.
		        String[] channels = channelId.split("\\$");
		        
		        if (channels.length < 4) {
		            return null;
		        }
		        
		        return channels;
		 }
		 
		 /**
		     * 驼峰命名与下划线命名互转
		     * 		camelToUnderline("helloWorld", LOWER_CASE) == "hello_world"
		     * 		underlineToCamel("hello_world") == "helloWorld"
		     */
		    public static final char UNDERLINE = '_';
		    /**
		     * charType values for camelToUnderline; any value other than UPPER_CASE, LOWER_CASE
		     * included, yields lower case.
		     */
		    public static final int LOWER_CASE = 1;
		    public static final int UPPER_CASE = 2;
		    /**
		     * Puts an underscore before every upper-case character and then converts each
		     * character to the requested case, so "helloWorld" with UPPER_CASE gives "HELLO_WORLD"
		     * and "Hello" gives "_hello". charType is unboxed in the comparison, so it must not be
		     * null. Null or whitespace-only input gives "".
		     */
		    public static String camelToUnderline(String param, Integer charType) {
		        if (param == null || "".equals(param.trim())) {
		        	return "";
		        }
		        
		        int len = param.length();
		        StringBuilder sb = new StringBuilder(len);
		        for (int i = 0; i < len; i++) {
		            char c = param.charAt(i);
		            if (Character.isUpperCase(c)) {
		                sb.append(UNDERLINE);
		            }
		            // 支持转大写和小写 默认为小写
		            if (charType == UPPER_CASE) {
		            	sb.append(Character.toUpperCase(c));
		            } else {
		            	sb.append(Character.toLowerCase(c));
		            }
		        }
		        return sb.toString();
		    }
		    
		    /**
		     * 下划线转驼峰
		     * @param param
		     * @return
		     */
		    public static String underlineToCamel(String param) {
		    	 // Drops every underscore, upper-cases the first character after one or more
		    	 // underscores and lower-cases all others, so "HELLO_WORLD" gives "helloWorld" and
		    	 // "__a" gives "A"; spaces are kept.
		    	 if (param == null || "".equals(param.trim())) {
		         	return "";
		         }
		         int len = param.length();
		         StringBuilder sb = new StringBuilder(len);
		         Boolean flag = false;
		         for (int i = 0; i < len; i++) {
		             char c = param.charAt(i);
		             if (c == UNDERLINE) {
		                 flag = true;
		             } else {
		                 if (flag) {
		                     sb.append(Character.toUpperCase(param.charAt(i)));
		                     flag = false;
		                 } else {
		                     sb.append(Character.toLowerCase(param.charAt(i)));
		                 }
		             }
		         }
		         return sb.toString();
		    }
		    
		    /**
		     * 过滤文件名非法字符
		     * 
		     * @param targetstr
		     *            要过滤非法字符的文件名称
		     * @param replaceStr
		     *            替换字符
		     * 
		     * @return
		     */
		    public static String fileNameFilter(String targetstr, String replaceStr) {
		        // Each character among \ / : * ? " < > | is replaced with replaceStr, and an empty
		        // or "null" replacement returns null. replaceAll treats $ and \ in replaceStr as
		        // group references and escapes, so a literal $ or \ must be escaped by the caller.
		        if (isEmpty(replaceStr)) {
		            return null;
		        }
		        return (targetstr == null) ? null : FILE_PATTERN.matcher(targetstr).replaceAll(replaceStr);
		    }
		
}
