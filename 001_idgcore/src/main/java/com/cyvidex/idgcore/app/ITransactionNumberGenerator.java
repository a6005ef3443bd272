package com.cyvidex.idgcore.app;

import com.cyvidex.idgcore.dto.context.SessionContext;

/**
 * Interface of transaction number generator for core banking engine.<br>
 * Any implementation class should implement ITransactionNumberGenerator
 */
public interface ITransactionNumberGenerator {
	public String generateTransactionReferenceId(SessionContext sessionContext);
}
