/*
 * Exception subtype of ValidationException that holds an error code with either a list or a set of
 * business validation errors, or a message and cause. Each constructor passes its arguments
 * unchanged to the matching superclass constructor.
 */
package com.cyvidex.idgcore.infra.exception;

import com.cyvidex.idgcore.infra.validation.error.BusinessValidationError;

import java.util.List;
import java.util.Set;

import lombok.ToString;

/**
 * The generated toString also includes the superclass toString output.
 */
@ToString(callSuper = true)
public class ApprovalRequiredException extends ValidationException {
	
	public ApprovalRequiredException(String errorCode, List<BusinessValidationError> businessValidationErrors) {
		super(errorCode, businessValidationErrors);
	}
	
	/**
	 * The set variant accepts deduplicated errors without converting them to a list first.
	 */
	public ApprovalRequiredException(String errorCode, Set<BusinessValidationError> businessValidationErrors) {
		super(errorCode, businessValidationErrors);
	}
	
	public ApprovalRequiredException(String errorCode, String message, Throwable cause) {
		super(errorCode, message, cause);
	}
	
	public ApprovalRequiredException(String errorCode, String message) {
		super(errorCode, message);
	}
	
	public ApprovalRequiredException(String errorCode) {
		super(errorCode);
	}
	
	public ApprovalRequiredException(Throwable throwable) {
		super(throwable);
	}
}
