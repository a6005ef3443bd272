/*
 * Unchecked exception that gets code-prefixed messages, a per-instance trace id and once-only
 * logging from RunTimeException. Each constructor only forwards its arguments.
 */
package com.cyvidex.idgcore.infra.exception;

import lombok.ToString;

@ToString(callSuper = true)
public class InfraException extends RunTimeException {
	public InfraException(String errorCode, String message, Throwable cause) {
		super(errorCode, message, cause);
	}

	public InfraException(String errorCode, String message) {
		super(errorCode, message);
	}

	public InfraException(String errorCode) {
		super(errorCode);
	}

	public InfraException(Throwable throwable) {
		super(throwable);
	}
    
}
