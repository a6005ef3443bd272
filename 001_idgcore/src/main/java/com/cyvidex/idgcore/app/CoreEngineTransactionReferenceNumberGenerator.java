package com.cyvidex.idgcore.app;

import com.cyvidex.idgcore.dto.context.SessionContext;

import java.util.UUID;

/**
 * Standard implementation of transaction reference number generator
 *
 */
public class CoreEngineTransactionReferenceNumberGenerator implements ITransactionNumberGenerator {
	
	// Base implementation: a random UUID is used as the reference id.
	@Override
	public String generateTransactionReferenceId(SessionContext sessionContext) {
	    return UUID.randomUUID().toString();
	}
}
