package com.cyvidex.idgcore.app;

import lombok.extern.slf4j.Slf4j;

/*
 * Factory class to return the appropriate implementation of audit service.
 */
@Slf4j
public class AuditServiceFactory {

	private static AuditServiceFactory instance;

	/**
	 * @return the singleton factory instance
	 */
	public static AuditServiceFactory getInstance() {
		if (instance == null) {
			synchronized (AuditServiceFactory.class) {
				if (instance == null)
					instance = new AuditServiceFactory();
			}
		}
		
		return instance;
	}

	/*
	 * Return the appropriate audit service implementation instance. The implementation returns a new instance
	 * every time, if the implementation requires singleton, then the event methods should be static.
	 */
	public IAuditService getAuditService() {
		return new AuditService();
	}

}
