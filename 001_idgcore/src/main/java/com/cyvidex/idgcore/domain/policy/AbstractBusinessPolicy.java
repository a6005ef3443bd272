package com.cyvidex.idgcore.domain.policy;

import com.cyvidex.idgcore.infra.exception.BusinessPolicyViolationException;
import com.cyvidex.idgcore.infra.validation.error.BusinessValidationError;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractBusinessPolicy {


	private String policyCode;

	private List<BusinessValidationError> businessValidationErrors;

	AbstractBusinessPolicy(String policyCode) {
		this.policyCode = policyCode;
	}

	/**
	 * Check if businessValidationErrors is not null/empty.
	 * if not null/empty means violations occurred, then abort
	 * by throwing validation exception with the list of errors.
	 */
	protected void checkErrors() {
		if (null != businessValidationErrors && !businessValidationErrors.isEmpty()) {
			throw new BusinessPolicyViolationException(policyCode, businessValidationErrors);
		}
	}

	/**
	 * Concrete validations
	 */
	protected abstract void validatePolicy();

	/**
	 * Validate concrete rules, then check if there are any errors added to the
	 * businessValidationErrors. if so, then violations occurred and throw exception
	 */
	final public void validate(){
		validatePolicy();
		checkErrors();
	}

	/**
	 * Adds a single validation error.
	 * 
	 * @param businessValidationError
	 */
	public void addBusinessValidationError(BusinessValidationError businessValidationError) {
		if (businessValidationErrors == null)
			businessValidationErrors = new ArrayList<>();
		businessValidationErrors.add(businessValidationError);
	}

	/**
	 * Adds all given validation errors.
	 * 
	 * @param businessValidationErrors
	 */
	public void addAllBusinessValidationError(List<BusinessValidationError> businessValidationErrors) {
		if (this.businessValidationErrors == null)
			this.businessValidationErrors = new ArrayList<>();
		if (businessValidationErrors != null)
			this.businessValidationErrors.addAll(businessValidationErrors);
	}
}
