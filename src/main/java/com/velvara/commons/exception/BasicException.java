/*
 * Unchecked base exception offering a no-argument constructor, a message constructor, and a
 * message-plus-cause constructor that keeps the cause for stack traces.
 */
package com.velvara.commons.exception;

/**
 * <p>Description:基础异常 </p>
 */
public class BasicException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public BasicException() {
        super();
    }

    public BasicException(String errMsg) {
        super(errMsg);
    }

    public BasicException(String errMsg, Throwable cause) {
        super(errMsg, cause);
    }
}
