/*
 * Unchecked exception for failures inside utility operations; the four constructors pass message
 * and cause straight to RuntimeException, so callers need no throws clause.
 */
package com.velvara.commons.exception;

/**
 * <p>Description: Util操作异常
 */
public class UtilException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public UtilException() {
		super();
	}

	public UtilException(Throwable arg0) {
		super(arg0);
	}

	public UtilException(String arg0) {
		super(arg0);
	}

	public UtilException(String arg0, Throwable arg1) {
		super(arg0, arg1);
	}

}
