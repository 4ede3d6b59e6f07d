/*
 * Signals that a method received arguments it cannot accept; each constructor hands its message
 * and cause unchanged to BasicException.
 */
package com.velvara.commons.exception;

/**
 * <p>Description:方法的参数不合法的异常 </p>
 */
public class MethodArgumentsIllegalException extends BasicException {

    public MethodArgumentsIllegalException() {
        super();
    }

    public MethodArgumentsIllegalException(String errMsg) {
        super(errMsg);
    }

    public MethodArgumentsIllegalException(String errMsg, Throwable cause) {
        super(errMsg, cause);
    }
}
