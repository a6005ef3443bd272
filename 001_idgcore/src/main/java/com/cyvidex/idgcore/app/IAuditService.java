package com.cyvidex.idgcore.app;

import com.cyvidex.idgcore.dto.context.SessionContext;

/*
 * Interface of audit service for core banking engine. Audit implementation classes should implement IAuditService
 */
public interface IAuditService {
	
	public void doAudit(SessionContext sessionContext, String payload, String taskCode);

}
