package com.cyvidex.idgcore.infra.exception;

import com.cyvidex.idgcore.enumerations.core.ResponseCodeType;

import graphql.validation.ValidationError;

import java.util.Arrays;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * <p>
 * Fatals are the systemic faults which
 * should have been tested out during development cycle. There is nothing much
 * that a code can do with these. These are used so that any unexpected error
 * is not suppressed silently through one or more layers. A fatal has just
 * the ErrorCode and description of the error that has actually happened.
 * Fatals are not linked with a physical resource and hence helps the
 * developer to concentrate on the logic related issue.
 * </p>
 */
@Data
@ToString(callSuper = true)
public class FatalException extends RootException {
    
    public FatalException() {
		super();
	}
		
	public FatalException(String message) {
		super(message);
		System.out.println("In Fatal Exception constructor ");
	}
	
	
	public FatalException(ResponseCodeType responseCodeType,String message) {
		super(responseCodeType.toString() + " :: " + message);
	}

	public FatalException(ResponseCodeType responseCodeType,String message, Throwable throwable) {
		super(responseCodeType.toString() + " :: " + message, throwable);
	}
	
	public FatalException(ResponseCodeType responseCodeType,String message, ValidationError[] validationErrors) {
		super(responseCodeType.toString() + " :: " + message);
		this.validationErrors = validationErrors;
	}
	
	
	public FatalException(Throwable e) {
		super(e);
	}
	
	@Getter
	@Setter
	private  ValidationError[] validationErrors;
	
	
}
