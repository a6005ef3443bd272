package com.cyvidex.idgcore.app;

import com.cyvidex.idgcore.infra.ThreadAttribute;

import lombok.extern.slf4j.Slf4j;

/*
 * Factory class to return the appropriate implementation of transaction number generator.
 */
@Slf4j
public class TransactionReferenceCodeGeneratorFactory {

	/**
	 * volatile is required for the double-checked locking below, so other threads never see a
	 * partly constructed instance.
	 */
	private static volatile TransactionReferenceCodeGeneratorFactory uniqueInstance;

	/*
	 * Returns the singleton instance of this factory implementation
	 */
	public static TransactionReferenceCodeGeneratorFactory getInstance() {
		if (uniqueInstance == null) {
			synchronized (TransactionReferenceCodeGeneratorFactory.class) {
				if (uniqueInstance == null)
					uniqueInstance = new TransactionReferenceCodeGeneratorFactory();
			}
		}
		
		return uniqueInstance;
	}

	
	/**
	 * Each call returns a new generator instance.
	 */
	public ITransactionNumberGenerator getTransactionNumberGenerator() {
		String moduleCode = (String) ThreadAttribute.get(ThreadAttribute.MODULE_CODE);
		// The module code is read from the thread attribute, but a single common implementation is returned for all modules.
		
		return new CoreEngineTransactionReferenceNumberGenerator();
	}
}
