/*
 * Carries a validation failure whose message is a resource bundle key, optionally with parameter
 * keys that are also resolved through the bundle and then filled into the message with
 * MessageFormat. The constructors choose between one placeholder that receives all parameters
 * joined into a single string, and one placeholder per parameter. The int overload also sets a
 * records-per-line count for wrapped joining. toErrMsg wraps the result in a four-part ':::'
 * string for the page, while getErrMsg returns only the text. Container id and display time are
 * set after construction and only affect toErrMsg.
 */
package com.velvara.commons.exception;

import com.velvara.commons.util.EnhancedStringUtils;
import com.velvara.commons.util.ResourceBundleUtil;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.ResourceBundle;

/**
 * <p>Description:数据验证异常</p>
 *
 */
public class ValidationException extends RuntimeException {
	private static final long serialVersionUID = 5538288381959022569L;

	/**
	 * 错误信息key列表（可为Null）
	 */
	private Object[] paramBundleKeys;
	
	/**
	 * 使用一个占位符
	 */
	private boolean useOnePlaceholder;
	
	/**
	 * 每行记录数，主要在拼凑子串时用到（可为Null）
	 */
	private Integer recordsCountPerLine;
	
	/**
	 * 页面错误信息显示区域
	 */
	private String errMsgContainerId;

	/**
	 * 页面错误提示显示时间
	 */
	private Integer errMsgDisplayTime;

	/**
	 * 初始化一个数据验证异常
	 * 
	 * @param errMsgBundleKey 错误消息的key值
	 */
	public ValidationException(String errMsgBundleKey) {
		// Only the key is stored; with paramBundleKeys left null, both message builders return the
		// resolved bundle text as is.
		super(errMsgBundleKey);
	}

	/**
	 * 初始化一个数据验证异常
	 * 
	 * @param errMsgBundleKey 错误消息的key值
	 * @param useOnePlaceholder 使用一个占位符
	 * @param paramBundleKeys 错误消息的参数key列表
	 */
	public ValidationException(String errMsgBundleKey, boolean useOnePlaceholder, Object... paramBundleKeys) {
		super(errMsgBundleKey);
		// The varargs array is kept as given; passing an explicit null leaves paramBundleKeys
		// null, so no formatting happens later.
		this.paramBundleKeys = paramBundleKeys;
		this.useOnePlaceholder = useOnePlaceholder;
	}
	
	/**
	 * 初始化一个数据验证异常
	 * 
	 * @param errMsgBundleKey 错误消息的key值
	 * @param paramBundleKey 错误消息的参数key
	 */
	public ValidationException(String errMsgBundleKey, Object paramBundleKey) {
		super(errMsgBundleKey);
		// Wrapped in a one-element array so the key goes through the single-placeholder path like
		// the varargs forms.
		this.paramBundleKeys = new Object[] { paramBundleKey };
		this.useOnePlaceholder = true;		
	}
	
	/**
	 * 初始化一个数据验证异常（内部的多个参数使用占位符，可配置)
	 * 
	 * @param errMsgBundleKey 错误消息的key值
	 * @param recordsCountForNewLine 每行记录数量
	 * @param paramBundleKeys 错误消息的参数key列表
	 */
	public ValidationException(String errMsgBundleKey, int recordsCountForNewLine, Object... paramBundleKeys) {
		super(errMsgBundleKey);
		this.paramBundleKeys = paramBundleKeys;
		this.useOnePlaceholder = true;
		// A non-null recordsCountPerLine makes both builders call the makeUp overload that also
		// receives "<br/>" and this count.
		this.recordsCountPerLine = recordsCountForNewLine;
	}

	/**
	 * 组建表示客户端跳转的前后台约定的错误消息
	 * 
	 * @param bundle {@link ResourceBundle}对象
	 * @return 错误消息
	 */
	public String toErrMsg(ResourceBundle bundle) {
		String errMsgBundleValue = ResourceBundleUtil.get(super.getMessage(), bundle);
		// The returned string has the form validationError:::<message>:::<container id>:::<display
		// time>; with nothing set it ends in ":::validationError:::null", because String.valueOf
		// of a null Integer gives "null".
		String errMsg = null;
		if (paramBundleKeys != null) {
			String[] paramBundleValues = new String[paramBundleKeys.length];
			for (int i = 0; i < paramBundleKeys.length; i++) {
				// Each parameter key is turned into a lookup key with toString, so a null element
				// throws NullPointerException.
				paramBundleValues[i] = ResourceBundleUtil.get(paramBundleKeys[i].toString(), bundle);
			}
			if (useOnePlaceholder) {
				if (recordsCountPerLine == null) {
					// All resolved values become one joined string passed as the only argument, so
					// only {0} in the message is filled.
					errMsg = MessageFormat.format(errMsgBundleValue, EnhancedStringUtils.makeUp(", ", paramBundleValues));
				} else {
					errMsg = MessageFormat.format(errMsgBundleValue, EnhancedStringUtils.makeUp(", ", Arrays.asList(paramBundleValues), "<br/>", recordsCountPerLine));
				}
			} else {
				// Cast to Object[] so each resolved value fills its own placeholder, the first
				// into {0} and the second into {1}.
				errMsg = MessageFormat.format(errMsgBundleValue, (Object[])paramBundleValues);
			}
		} else {
			// Without parameter keys the text skips MessageFormat, so single quotes and braces in
			// it stay literal.
			errMsg = errMsgBundleValue;
		}
		// validationError表示验证错误类型前台约定
		return MessageFormat.format("{0}:::{1}:::{2}:::{3}", "validationError", errMsg, getErrMsgContainerId(), String.valueOf(getErrMsgDisplayTime()));
	}
	
	/**
	 * 组建实际错误消息
	 * 
	 * @param bundle {@link ResourceBundle}对象
	 * @return 错误消息
	 */
	public String getErrMsg(ResourceBundle bundle) {
		// Resolves and formats exactly as toErrMsg does, but returns the bare message without the
		// marker, container id or display time.
		String errMsgBundleValue = ResourceBundleUtil.get(super.getMessage(), bundle);
		String errMsg = null;
		if (paramBundleKeys != null) {
			String[] paramBundleValues = new String[paramBundleKeys.length];
			for (int i = 0; i < paramBundleKeys.length; i++) {
				paramBundleValues[i] = ResourceBundleUtil.get(paramBundleKeys[i].toString(), bundle);
			}
			if (useOnePlaceholder) {
				if (recordsCountPerLine == null) {
					errMsg = MessageFormat.format(errMsgBundleValue, EnhancedStringUtils.makeUp(", ", paramBundleValues));
				} else {
					errMsg = MessageFormat.format(errMsgBundleValue, EnhancedStringUtils.makeUp(", ", Arrays.asList(paramBundleValues), "<br/>", recordsCountPerLine));
				}
			} else {
				errMsg = MessageFormat.format(errMsgBundleValue, (Object[])paramBundleValues);
			}
		} else {
			errMsg = errMsgBundleValue;
		}
		
		return errMsg;
	}

	/**
	 * 设置错误消息显示容器Id
	 * 
	 * @param errMsgContainerId 错误消息显示容器Id
	 */
	public void setErrMsgContainerId(String errMsgContainerId) {
		this.errMsgContainerId = errMsgContainerId;
	}
	
	/**
	 * 获得错误消息显示容器Id
	 * 
	 * @return 错误消息显示容器Id
	 */
	private String getErrMsgContainerId() {
		// Falls back to "validationError" when no container id was set, the same word toErrMsg
		// uses as its type marker.
		String result = errMsgContainerId;
		if (result == null) {
			result = "validationError";
		}
		return result;
	}
	
	public Integer getErrMsgDisplayTime() {
		return errMsgDisplayTime;
	}

	public void setErrMsgDisplayTime(Integer errMsgDisplayTime) {
		this.errMsgDisplayTime = errMsgDisplayTime;
	}

	public Object[] getParamBundleKeys() {
		// Returns the stored array itself, so changes made by the caller affect later message
		// building.
		return paramBundleKeys;
	}
}
