/*
 * Exception subtype of ValidationException whose six constructors mirror its sibling's. They take
 * an error code with validation errors as a list or set, or a message, cause or code alone. All
 * arguments go straight to the matching superclass constructor.
 */
package com.cyvidex.idgcore.infra.exception;

import com.cyvidex.idgcore.infra.validation.error.BusinessValidationError;

import java.util.List;
import java.util.Set;

import lombok.ToString;

/**
 * The callSuper flag puts the inherited fields into the printed form.
 */
@ToString(callSuper = true)
public class BusinessPolicyViolationException extends ValidationException {
	
	public BusinessPolicyViolationException(String errorCode, List<BusinessValidationError> businessValidationErrors) {
		super(errorCode, businessValidationErrors);
	}
	
	public BusinessPolicyViolationException(String errorCode, Set<BusinessValidationError> businessValidationErrors) {
		super(errorCode, businessValidationErrors);
	}
	
	public BusinessPolicyViolationException(String errorCode, String message, Throwable cause) {
		super(errorCode, message, cause);
	}
	
	public BusinessPolicyViolationException(String errorCode, String message) {
		super(errorCode, message);
	}
	
	public BusinessPolicyViolationException(String errorCode) {
		super(errorCode);
	}
	
	/**
	 * This cause-only form takes no error code argument.
	 */
	public BusinessPolicyViolationException(Throwable throwable) {
		super(throwable);
	}
}
