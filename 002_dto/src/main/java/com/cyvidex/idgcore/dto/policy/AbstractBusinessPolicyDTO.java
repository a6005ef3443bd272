package com.cyvidex.idgcore.dto.policy;

/**
 * <h2>AbstractBusinessPolicyDTO</h2> Base class for business policy DTOs.
 */
public abstract class AbstractBusinessPolicyDTO {

}
