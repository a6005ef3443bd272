/*
 * Resolves a business policy code to a policy class name held in a Preferences node for this
 * package, then builds that class reflectively around the given DTO. The lookup key depends on the
 * target unit of the SessionContext stored on the current thread. A failure in either lookup or
 * construction surfaces as a ConfigurationException with BUS_POL_001.
 */
package com.cyvidex.idgcore.domain.policy;

import com.cyvidex.idgcore.infra.exception.ConfigurationException;
import com.cyvidex.idgcore.dto.context.SessionContext;
import com.cyvidex.idgcore.dto.policy.AbstractBusinessPolicyDTO;
import com.cyvidex.idgcore.infra.ThreadAttribute;

import java.util.prefs.Preferences;

public class AbstractBusinessPolicyFactory {

	public static final String BUSINESS_POLICY_CONFIG_ERROR_CODE = "BUS_POL_001";

	private static final String SECURITY_CONFIGURATION = "SECURITY_CONFIGURATION";

	private static final String THIS_COMPONENT_NAME = AbstractBusinessPolicyFactory.class.getName();

	/**
	 * Business policies configuration, with key as businessPolicyCode_targetUnit and value as the policy class name.
	 */
	private static final Preferences businessPoliciesConfig = Preferences.userNodeForPackage(AbstractBusinessPolicyFactory.class);

	/**
	 * Input: dto
	 */
	public AbstractBusinessPolicy getBusinessPolicy(
			String businessPolicyCode,
			AbstractBusinessPolicyDTO abstractBusinessPolicyDTO) {

		String businessPolicyClassName = deriveBusinessPolicyClassName(businessPolicyCode);

		try {
			// The class must extend AbstractBusinessPolicy and have a public constructor taking
			// exactly AbstractBusinessPolicyDTO; an exception thrown by that constructor also
			// arrives here, wrapped in InvocationTargetException.
			return (AbstractBusinessPolicy) Class.forName(businessPolicyClassName)
					.getConstructor(AbstractBusinessPolicyDTO.class)
					.newInstance(abstractBusinessPolicyDTO);
		} catch (ReflectiveOperationException | ClassCastException e) {
			// The caught exception is not attached, so only the code and the class name reach the
			// caller.
			throw new ConfigurationException(
					BUSINESS_POLICY_CONFIG_ERROR_CODE,
					"Failed to create business policy " + businessPolicyCode + "[" + businessPolicyClassName + "]");
		}

	}

	private String deriveBusinessPolicyClassName(String businessPolicyCode) {

		// A SessionContext must already be stored on this thread; there is no fallback when it is
		// absent.
		SessionContext sessionContext = (SessionContext) ThreadAttribute.get(ThreadAttribute.SESSION_CONTEXT);

		String targetUnit = sessionContext.getTargetUnit();

		// businessPolicyCode + '_' + ${user-target-unit}
		// or businessPolicyCode alone when there is no target unit
		String businessPolicyKey = null;
		// Example: code "PWD" with target unit "U1" gives key "PWD_U1"; if that key is missing,
		// there is no retry with the bare code.
		if (targetUnit != null) {
			businessPolicyKey = new StringBuilder()
					.append(businessPolicyCode)
					.append("_")
					.append(targetUnit)
					.toString();
		}
		else {
			businessPolicyKey = businessPolicyCode;

		}

		// Preferences returns the given default, null, for an absent key.
		String businessPolicyClassName = businessPoliciesConfig.get(businessPolicyKey, null);

		if (businessPolicyClassName == null)
			throw new ConfigurationException(
					BUSINESS_POLICY_CONFIG_ERROR_CODE,
					new StringBuilder()
					.append("Failed to create business policy ")
					.append(businessPolicyCode)
					.append("[")
					.append(businessPolicyKey)
					.append("]")
					.toString());

		return businessPolicyClassName;

	}

}
