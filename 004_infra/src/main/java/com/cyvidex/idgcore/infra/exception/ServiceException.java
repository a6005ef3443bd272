package com.cyvidex.idgcore.infra.exception;

import lombok.ToString;

@ToString(callSuper = true)

/**
 * This type of exception can be thrown to denote some functional or system criteria that has not been satisfied by any of the business logic implementation components. This exception will NOT
 * need a corresponding transaction associated with it
 */
public class ServiceException extends RootException {

	ServiceException(Throwable throwable) {
		super(throwable);
	}

	ServiceException(String errorCode, Throwable throwable) {
		super(errorCode, throwable);
	}

	ServiceException(String message) {
		super(message);
	}
}
