/*
 * Unchecked error with a code and message, formatted and traced by RunTimeException.
 */
package com.cyvidex.idgcore.infra.exception;

public class ConfigurationException extends RunTimeException {
	public ConfigurationException(String errorCode, String message) {
		super(errorCode, message);
	}
}
