/*
 * Unchecked base exception with message, cause and message-plus-cause constructors, so callers
 * need not declare it.
 */
package com.n3.ecs.base.exception;

public class BaseException extends RuntimeException {

    public BaseException(String msg) {
        super(msg);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }

    public BaseException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
