package com.cyvidex.idgcore.infra.exception;

import com.cyvidex.idgcore.infra.validation.error.BusinessValidationError;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lombok.ToString;

/**
 * This is a runtime exception that can be thrown while performing business validations during creation of any business entities.
 * This is a list of business validations that has to be performed during validation phase of every usecase execution. Every business validation is uniquely identified with a code, message, field
 * name that will be used for doing the client side validations and the ancestor DM name for performing a tree traverse. This is associated with a BusinessValidation object entity that encodes a
 * best practice predetermined solution.
 */
@ToString(callSuper = true)
public class ValidationException extends RunTimeException {


    public List<BusinessValidationError> businessValidationErrors;

    public ValidationException(final String errorCode, final List<BusinessValidationError> businessValidationErrors) {
        super(errorCode);
        this.businessValidationErrors = businessValidationErrors;
    }

    public ValidationException(final String errorCode, final Set<BusinessValidationError> businessValidationErrors) {
        super(errorCode);
        this.businessValidationErrors = new ArrayList<>(businessValidationErrors);
    }

   
    
    
    public ValidationException(String errorCode, String message, Throwable cause) {
		super(errorCode, message, cause);
	}

	public ValidationException(String errorCode, String message) {
		super(errorCode, message);
	}

	public ValidationException(String errorCode) {
		super(errorCode);
	}

	public ValidationException(Throwable throwable) {
		super(throwable);
	}

}
