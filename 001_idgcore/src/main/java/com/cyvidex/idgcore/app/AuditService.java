package com.cyvidex.idgcore.app;

import com.cyvidex.idgcore.dto.context.SessionContext;

import lombok.extern.slf4j.Slf4j;

/*
 * Standard implementation of audit service.<br>
 * Audit is not yet implemented, so using this will do nothing.
 */
@Slf4j
public class AuditService implements IAuditService {

	/**
	 * Hook for recording audit entries for the given payload. Does nothing in this implementation.
	 * @param sessionContext
	 * @param payload
	 * @param taskCode
	 */
	@Override
	public void doAudit(SessionContext sessionContext, String payload, String taskCode){
	}

}
