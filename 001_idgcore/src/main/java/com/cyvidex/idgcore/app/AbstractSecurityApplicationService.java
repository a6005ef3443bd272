package com.cyvidex.idgcore.app;

import com.cyvidex.idgcore.dto.context.SessionContext;
import com.cyvidex.idgcore.dto.response.BaseResponseDTO;

import lombok.extern.slf4j.Slf4j;

/**
 * This is abstract application service, to be inherited by all applicative services. 
 * This is a concrete class, however leaves specific abstract methods empty, so that concrete subclasses can override it if they need. 
 * 
 */
@Slf4j
public class AbstractSecurityApplicationService {
	/**
	 * Hook for validating access rights to the indicated resource, with input parameters also usable for validation.
	 * Does nothing here; subclasses may override.
	 * 
	 * @param resourceId
	 * @param inputArgs
	 */
	protected void checkAccess(String resourceId, Object... inputArgs) {
	}

	/**
	 * Hook for method specific masking of the response object. Does nothing here; subclasses may override.
	 * 
	 * @param sessionContext
	 * @param baseResponse
	 * Be careful using this method. Many times it may the rules may state that a particular field should not be included in the response, while RDBMS mapping requires the corresponding AO to have the field. Also, not sending something in response may be a breach of principle like non-repudiation. So it is always safer to have the admin mask the field in security database.
	 */
	protected void validateResponse(SessionContext sessionContext, BaseResponseDTO baseResponse) {
	}
	
}
