/*
 * Tests how AbstractBusinessPolicyFactory picks a policy class. The class name is stored in the
 * factory's preferences node under the policy name plus the target unit of the session on the
 * thread. The factory builds the policy from a DTO; validate throws
 * BusinessPolicyViolationException with the policy's code and its collected errors, and an
 * unconfigured name gives a ConfigurationException. The BeforeEach sets the session and key, and
 * the AfterEach removes them.
 */
package com.cyvidex.idgcore.domain.policy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.cyvidex.idgcore.dto.context.SessionContext;
import com.cyvidex.idgcore.dto.policy.AbstractBusinessPolicyDTO;
import com.cyvidex.idgcore.infra.ThreadAttribute;
import com.cyvidex.idgcore.infra.exception.BusinessPolicyViolationException;
import com.cyvidex.idgcore.infra.exception.ConfigurationException;
import com.cyvidex.idgcore.infra.validation.error.BusinessValidationError;

import java.util.List;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AbstractBusinessPolicyFactoryTest {

	static class AmountDTO extends AbstractBusinessPolicyDTO {
		int amount;
	}

	/**
	 * Public and static, with a constructor that takes the DTO, so the factory can build it from
	 * its configured name.
	 */
	public static class AmountLimitPolicy extends AbstractBusinessPolicy {
		private final AmountDTO amountDTO;

		public AmountLimitPolicy(AbstractBusinessPolicyDTO dto) {
			// This name becomes the error code of the violation exception.
			super("AMOUNT_LIMIT");
			this.amountDTO = (AmountDTO) dto;
		}

		@Override
		protected void validatePolicy() {
			// Only amounts strictly above 100 fail: 500 adds LIMIT_1, while 50 or 100 add nothing.
			if (amountDTO.amount > 100)
				addBusinessValidationError(new BusinessValidationError("LIMIT_1", "Amount over limit", "amount"));
		}
	}

	private final Preferences policyConfig = Preferences.userNodeForPackage(AbstractBusinessPolicyFactory.class);

	private final AbstractBusinessPolicyFactory factory = new AbstractBusinessPolicyFactory();

	@BeforeEach
	void configure() {
		// The factory reads the target unit from this session to build its lookup key.
		ThreadAttribute.set(ThreadAttribute.SESSION_CONTEXT, SessionContext.builder().targetUnit("UNIT1").build());
		// "AMOUNT_LIMIT" plus "_UNIT1" is the key a lookup of AMOUNT_LIMIT finds for UNIT1.
		policyConfig.put("AMOUNT_LIMIT_UNIT1", AmountLimitPolicy.class.getName());
	}

	@AfterEach
	void removeConfiguration() {
		policyConfig.remove("AMOUNT_LIMIT_UNIT1");
		ThreadAttribute.clearAll();
	}

	@Test
	void configuredPolicyValidatesItsDTO() {
		AmountDTO dto = new AmountDTO();
		dto.amount = 500;

		BusinessPolicyViolationException violation = assertThrows(BusinessPolicyViolationException.class,
				() -> factory.getBusinessPolicy("AMOUNT_LIMIT", dto).validate());
		assertEquals("AMOUNT_LIMIT", violation.getErrorCode());
		// The expected list compares by field values through the equals that Lombok's @Data
		// generates.
		assertEquals(List.of(new BusinessValidationError("LIMIT_1", "Amount over limit", "amount")), violation.businessValidationErrors);

		dto.amount = 50;
		// At 50 no error is added, so validate returns without throwing.
		factory.getBusinessPolicy("AMOUNT_LIMIT", dto).validate();
	}

	@Test
	void unconfiguredPolicyIsAConfigurationError() {
		assertEquals(AbstractBusinessPolicyFactory.BUSINESS_POLICY_CONFIG_ERROR_CODE,
				assertThrows(ConfigurationException.class, () -> factory.getBusinessPolicy("UNKNOWN", new AmountDTO())).getErrorCode());
	}
}
