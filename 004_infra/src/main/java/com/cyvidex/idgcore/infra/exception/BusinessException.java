/*
 * Exception that hands an error code and message to its parent.
 */
package com.cyvidex.idgcore.infra.exception;

public class BusinessException extends RunTimeException {
	public BusinessException(String errorCode, String message) {
		super(errorCode, message);
	}
}
