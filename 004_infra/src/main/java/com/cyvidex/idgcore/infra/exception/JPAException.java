/*
 * InfraException subtype whose four constructors forward unchanged to the parent's. Catch blocks
 * can handle it separately while it keeps the same behavior.
 */
package com.cyvidex.idgcore.infra.exception;

import lombok.ToString;

@ToString(callSuper = true)
public class JPAException extends InfraException {
	public JPAException(String errorCode, String message, Throwable cause) {
		super(errorCode, message, cause);
	}

	public JPAException(String errorCode, String message) {
		super(errorCode, message);
	}

	public JPAException(String errorCode) {
		super(errorCode);
	}

	public JPAException(Throwable throwable) {
		super(throwable);
	}
}
