/*
 * Unchecked exception that carries a numeric status code and optional message arguments along with
 * its message.
 */
package com.lc.ibps.base.core.exception;

/**
 * 带状态码的运行时异常
 */
public class BaseException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private final int code;
	private final Object[] args;

	public BaseException(int code, String message, Object... args) {
		super(message);
		this.code = code;
		this.args = args;
	}

	public int getCode() {
		return code;
	}

	public Object[] getArgs() {
		return args;
	}
}
