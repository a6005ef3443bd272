package com.cyvidex.idgcore.app;

import com.cyvidex.idgcore.dto.core.TransactionKey;
import com.cyvidex.idgcore.dto.core.TransactionStatus;
import com.cyvidex.idgcore.infra.exception.BusinessException;
import com.cyvidex.idgcore.infra.exception.FatalException;
import com.cyvidex.idgcore.infra.exception.RootException;
import com.cyvidex.idgcore.dto.context.SessionContext;
import com.cyvidex.idgcore.dto.core.ExecutionContext;
import com.cyvidex.idgcore.enumerations.core.ResponseCodeType;
import com.cyvidex.idgcore.enumerations.core.ServiceInvocationModeType;
import com.cyvidex.idgcore.infra.ThreadAttribute;
import com.cyvidex.idgcore.infra.error.ErrorUtils;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import lombok.extern.slf4j.Slf4j;

import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Manages a transaction across nested calls on the same thread.<br>
 * <br>
 * begin() stores the session context, the TransactionStatus and the ExecutionContext in thread attributes and counts nested calls.
 * close() on the outermost call marks the current transaction for rollback when needed, triggers the audit and clears the thread attributes.<br>
 * <p>
 * Most Simple Reference:
 * <pre>
 * try{
 * 	Interaction.begin(...);
 * 	
 *	//To-do for that transaction goes here...
 *
 * } finally {
 * 		Interaction.close();
 * }
 * </pre>
 * Note: Interaction.begin() and close() should ideally be called from the same method.
 * </p>
 */
@Slf4j
public class Interaction {

	private static final String THIS_COMPONENT_NAME = Interaction.class.getName();
	
	/**
	 * Nested begin() calls on a thread return the same Interaction, so they all share this map.
	 */
	private Map<String, TransactionKey> transactionKeyMap = new ConcurrentHashMap<String, TransactionKey>();
	
	/**
	 * Only the first begin() on a thread stores the session context and creates the status. Nested
	 * calls only raise the depth, so a different session context passed to them is ignored.
	 */
	public static Interaction begin(SessionContext sessionContext) throws FatalException {
		
		Interaction.InteractionWrapper interactionWrapper = null;
		Interaction interaction = null;
		
		try {
			interactionWrapper = (InteractionWrapper) ThreadAttribute.get(ThreadAttribute.INTERACTION);
			
			if (interactionWrapper == null) {
				interaction = new Interaction();
				// Saves the SessionContext object in threadlocal and also updates related elements from sessionContext object to threadAttribute . 
				updateThreadAttributes(sessionContext);
				
				interactionWrapper = interaction.new InteractionWrapper();
				interactionWrapper.setInteraction(interaction);
		
				// Invokes the start() of interactionWrapper, for keeping a track on interaction level
				interactionWrapper.start();
				
				// Set the interactionWrapper to threadAttribute, so this can be used by close()
				ThreadAttribute.set(ThreadAttribute.INTERACTION, interactionWrapper);

				// Create TransactionStatus and set into ThreadAttribute, for setting success or error details
				createTransactionStatus();
				
				// Create ExecutionContext - a trace of services executed
				createTransactionExecutionContext();
				
				// Get user id from SessionContext and set into threadAttribute
				setUserInThread(sessionContext.getUserId(), sessionContext.getUserLocal());		
			}
			else {
		    	interactionWrapper.start();
		    	interaction = interactionWrapper.getInteraction();
			}

			return interaction;
		} catch (Throwable e) {
			// Failures are not rethrown. The status gets a fatal error code and begin() returns
			// null, so callers must check for null. The wrapper may already be stored with depth
			// one by now.
			handleException("Exception occurred while interaction.begin", e);
			return null;
		}
	}

	
	/**
	 * Saves the SessionContext object in threadlocal and also updates related elements from sessionContext object to threadAttribute 
	 * @param sessionContext
	 */
	private static void updateThreadAttributes(SessionContext sessionContext) {
		
		// Save the object into threadLocal
		// This SESSION_CONTEXT can be used by any business unit project to do any specific thing
		ThreadAttribute.set(ThreadAttribute.SESSION_CONTEXT, sessionContext);
		
		// update user id in the thread local
		ThreadAttribute.set(ThreadAttribute.USER_ID, sessionContext.getUserId());
		
		/* Default the channel to BRANCH, if not available in context */
		String channel = sessionContext.getChannel() == null ? "BRANCH":sessionContext.getChannel();
		ThreadAttribute.set(ThreadAttribute.CHANNEL_ID, channel);
		ThreadAttribute.set(ThreadAttribute.TARGET_UNIT,sessionContext.getTargetUnit());
		ThreadAttribute.set(ThreadAttribute.BANK_ENTITY_CODE, sessionContext.getBankCode());
		
		/* Request Details */
		ThreadAttribute.set(ThreadAttribute.TASK_CODE,sessionContext.getTaskCode());
		ThreadAttribute.set(ThreadAttribute.TRANSACTION_BRANCH,sessionContext.getTransactionBranch());
		
	}

	

	/*
	 * Create the ExecutionContext if needed. 
	 * ExecutionContext is to used for keeping track of services being executed, in the order of their flow. This helps client to know about sequence of service executions during a transaction. 
	 */
	private static void createTransactionExecutionContext() {
		ExecutionContext executionContext = (ExecutionContext) ThreadAttribute.get(ThreadAttribute.SERVICE_EXECUTION_CONTEXT);
		if (executionContext == null) {
			ThreadAttribute.set(ThreadAttribute.SERVICE_EXECUTION_CONTEXT, new ExecutionContext(new ArrayList<>()));
		}
	}

	
	public static void close() throws FatalException {
		
		fetchTransactionStatus();
		
		InteractionWrapper interactionWrapper = (InteractionWrapper) ThreadAttribute.get(ThreadAttribute.INTERACTION);

		// close() without a prior begin() on this thread fails with a NullPointerException,
		// because the wrapper is null.
		if (interactionWrapper.isFinalInteraction()) {	
			
			// Rolls back in simulation mode or whenever the reply code is not SUCCESS. A status
			// whose reply code was never set also rolls back, so a successful service must mark
			// success.
			if (getInstance().isTransactionToBeRolledBack()) {
				markCurrentTransactionAsRollback();
			}
			
			// Both audit methods read the thread attributes on this thread before handing work to
			// another thread, so they must run before clearAll().
			auditServiceInputs();
			
			auditServiceOutputs();
			
			
			// This also removes the wrapper from the thread attributes. The next begin() therefore
			// starts a fresh interaction, while end() below still updates the local reference.
			ThreadAttribute.clearAll();
		}
		
		interactionWrapper.end();

	}
	
	public static boolean isLastInteraction() {
		InteractionWrapper interactionWrapper = (InteractionWrapper) ThreadAttribute.get(ThreadAttribute.INTERACTION);
		return interactionWrapper.isFinalInteraction();	
	}
	

	/**
	 * Should be used by components needing interaction instance. Eg. KeyManager at the start of a file processing.
	 * @return the current interaction
	 */
	public static Interaction getInstance() throws FatalException {

		
		InteractionWrapper interactionWrapper = (InteractionWrapper) ThreadAttribute.get(ThreadAttribute.INTERACTION);

		if (Objects.isNull(interactionWrapper))
			throw new FatalException(" Interaction instance not created." );

		return interactionWrapper.getInteraction();
	}

	
	/*
	 * Sets the user and user's locale into the thread attributes, if not already set. 
	 */
	private static void setUserInThread(String userId, String locale) throws FatalException {
		// begin() has already set USER_ID from the session, so this is null only when the session
		// itself has no user id.
		String threadLocalUserId = (String) ThreadAttribute.get(ThreadAttribute.USER_ID);
		if (threadLocalUserId == null) {
			if (userId == null)
				throw new FatalException("User id not set");
			ThreadAttribute.set(ThreadAttribute.USER_ID, userId);
		}
		
		String threadLocalUserLocale = (String) ThreadAttribute.get(ThreadAttribute.USER_LOCALE);
		if (threadLocalUserLocale == null) {
			if (locale != null)
				ThreadAttribute.set(ThreadAttribute.USER_LOCALE, locale);
			else {
				// Used when the session supplies no locale.
				String defaultLocale = "en_US";
				ThreadAttribute.set(ThreadAttribute.USER_LOCALE, defaultLocale);
			}							
		}
		
	}
	
	
	/**
	 * Create the TransactionStatus if needed. TransactionStatus can be later inquired for any error message and code - for logging/reporting purpose. 
	 */
	private static void createTransactionStatus() {
		TransactionStatus status = (TransactionStatus)ThreadAttribute.get(ThreadAttribute.TRANSACTION_STATUS);
		if (null == status) {
			status = new TransactionStatus();
			ThreadAttribute.set(ThreadAttribute.TRANSACTION_STATUS, status);
		}
	}

	
	private static void handleException(String errorMessage, Throwable e) {
		if (e instanceof RootException) {
			RootException re = (RootException) e;
			re.log();
		}
		else if (e instanceof BusinessException) {
			BusinessException be = (BusinessException) e;
			be.log();
		}

		// Replaces any existing status with one that carries only an error code and a message. The
		// reply code stays unset, which close() treats as a failure and rolls back.
		TransactionStatus status = new TransactionStatus();
		ThreadAttribute.set(ThreadAttribute.TRANSACTION_STATUS, status);
		fillTransactionStatus(status, new FatalException(ResponseCodeType.FATAL_ERROR, errorMessage, e));
	}

		
	private static void fillTransactionStatus(TransactionStatus transactionStatus, FatalException fe) {
		/* In any case give back a status first */
		transactionStatus.setErrorCode(fe.getErrorCode());
		transactionStatus.setReplyMessage(ErrorUtils.composeErrorMessage(transactionStatus.getErrorCode(),null,null));
	}

	
	/*
	 * Prepare and send data for managing audit entries.
	 */
	private static void auditServiceInputs(){
		
		SessionContext sessionContext = (SessionContext) ThreadAttribute.get(ThreadAttribute.SESSION_CONTEXT);
		final StringBuffer stringBuffer = new StringBuffer();
				
		final Map<String, Object> serviceInputsMap = (HashMap<String, Object>) ThreadAttribute.get(ThreadAttribute.SERVICE_INPUTS);
		
		// The session context and map are read above on the calling thread and captured by the
		// lambda. close() does not wait for the audit, and audit failures are only logged.
		CompletableFuture
			.supplyAsync(() -> {
				if(null != serviceInputsMap && !serviceInputsMap.isEmpty()) {
					for(String key : serviceInputsMap.keySet()) {
						String jsonValue = "{\"name\":\"John\", \"age\":30, \"car\":null}";

						stringBuffer.append(jsonValue);
					}
				}
				
				IAuditService auditService = new AuditService();
				auditService.doAudit(sessionContext, stringBuffer.toString(), sessionContext.getTaskCode());
				return null;
			})
			.exceptionally(e -> {
				log.error("Audit failed", e);
				return null;
			});

	}

	/**
	 * A missing status counts as a failure, which leads to rollback.
	 */
	private static boolean isTransactionSuccess(TransactionStatus status) {
		boolean isTransactionSuccess = true;

		if (status != null)
			isTransactionSuccess = (status.getReplyCode() == ResponseCodeType.SUCCESS);
		else
			isTransactionSuccess = false;

		return isTransactionSuccess;
	}


	/*
	 * Prepare and send data for managing audit entries.
	 */
	private static void auditServiceOutputs(){
		SessionContext sessionContext = (SessionContext) ThreadAttribute.get(ThreadAttribute.SESSION_CONTEXT);
		final StringBuffer stringBuffer = new StringBuffer();
		
		
		final Map<String, Object> serviceOutputMap = (HashMap<String, Object>) ThreadAttribute.get(ThreadAttribute.SERVICE_OUTPUTS);
		
		// The audit runs asynchronously
		CompletableFuture
			.supplyAsync(() -> {
				if(null != serviceOutputMap && !serviceOutputMap.isEmpty()) {
					for(String key : serviceOutputMap.keySet()) {
						String jsonValue = "{\"name\":\"John\", \"age\":30, \"car\":null}";
						stringBuffer.append(jsonValue);
					}
				}
				
				IAuditService auditService = AuditServiceFactory.getInstance().getAuditService();
				auditService.doAudit(sessionContext, stringBuffer.toString(), sessionContext.getTaskCode());
				return null;
			})
			.exceptionally(e -> {
				log.error("Audit failed", e);
				return null;
			});
				
		log.info("End auditServiceOutputs");
	}

	
	/*
	 * Mark the currently active transaction as one to be rolled back. 
	 */
	private static void markCurrentTransactionAsRollback() {
		try {
			// Spring throws NoTransactionException when no transaction is active. That is
			// swallowed here so close() can continue without a transaction.
			if (TransactionAspectSupport.currentTransactionStatus() != null)
				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		} catch (Throwable e) {
			// ignored
		}
	}

	
	
	/* 
	 * Returns if the mode of execution is test or real.
	 */
	public static boolean isProductionMode() {		
		return true;
	}
	
	
	/*
	 * Clears all the attributes.
	 */
	public static void clearInteraction() {
		ThreadAttribute.clearAll();		
	}
	
	private static TransactionStatus fetchTransactionStatus() {		
		return (TransactionStatus) ThreadAttribute.get(ThreadAttribute.TRANSACTION_STATUS);
	}

	public void updateKey(String referenceNumber, TransactionKey key) {
		
		// Currently the implementation checks for valid key only if map is not empty 

		if ( transactionKeyMap.containsKey(referenceNumber) || transactionKeyMap.size() == 0 ) {
			transactionKeyMap.put(referenceNumber, key);
		}
		else {
			throw new InvalidParameterException("Invalid transaction key !! ");
		}
		
	}

	
	/*
	 * go-ahead for a transaction evaluated on the basis of service invocation mode type and transaction status
	 */
	private boolean isTransactionToBeRolledBack() {
		boolean rollbackFlag = false;

		SessionContext sessionContext = (SessionContext)ThreadAttribute.get(ThreadAttribute.SESSION_CONTEXT);
		
		// The session's service invocation mode must be non-null, or this check throws.
		if (
				sessionContext.getServiceInvocationModeType().equals(ServiceInvocationModeType.Simulation) ||
				!isTransactionSuccess(fetchTransactionStatus()))
		{
			rollbackFlag = true;
		}
		
		return rollbackFlag;
	}
	
	private boolean isSecurityEnabled() {
		return true;
	}

	public static InteractionBuilder builder() {
		return new InteractionBuilder();
	}

	public Map<String, TransactionKey> getTransactionKeyMap() {
		return transactionKeyMap;
	}

	public void setTransactionKeyMap(Map<String, TransactionKey> transactionKeyMap) {
		this.transactionKeyMap = transactionKeyMap;
	}

	/**
	 * Equality and the hash code depend only on the transaction key map.
	 */
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof Interaction)) return false;
		final Interaction other = (Interaction) o;
		if (!other.canEqual(this)) return false;
		final Object thisTransactionKeyMap = this.getTransactionKeyMap();
		final Object otherTransactionKeyMap = other.getTransactionKeyMap();
		if (thisTransactionKeyMap == null ? otherTransactionKeyMap != null : !thisTransactionKeyMap.equals(otherTransactionKeyMap)) return false;
		return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof Interaction;
	}

	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object transactionKeyMap = this.getTransactionKeyMap();
		result = result * PRIME + (transactionKeyMap == null ? 43 : transactionKeyMap.hashCode());
		return result;
	}

	public String toString() {
		return "Interaction(transactionKeyMap=" + this.getTransactionKeyMap() + ")";
	}

	public Interaction() {
	}

	public Interaction(Map<String, TransactionKey> transactionKeyMap) {
		this.transactionKeyMap = transactionKeyMap;
	}

	/**
	 * represents current execution-invocations of the Interaction method. 
	 * Used to preserve the nested calls in same thread, and depending on that, keep the outermost call open and do close operation only for that.  
	 *
	 */
	private class InteractionWrapper {

		private Interaction interaction;
		private int count;

		public void setInteraction(Interaction interaction) {
			this.interaction = interaction;
		}
		
		public void start() {
			this.count++;
		}
		
		private boolean isFinalInteraction() {
			// Depth example: begin() twice gives a count of 2. The inner close() sees 2, so it is
			// not final and drops the count to 1. The outer close() sees 1 and does the final
			// work.
			return this.count <= 1;
		}
		
		public void end() {
			this.count--;
		}

		public String toString() {
			return "Interaction.InteractionWrapper(interaction=" + this.getInteraction() + ", count=" + this.getCount() + ")";
		}

		public InteractionWrapper() {
		}

		public Interaction getInteraction() {
			return this.interaction;
		}

		public int getCount() {
			return this.count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public boolean equals(Object o) {
			if (o == this) return true;
			if (!(o instanceof Interaction.InteractionWrapper)) return false;
			final Interaction.InteractionWrapper other = (Interaction.InteractionWrapper) o;
			if (!other.canEqual(this)) return false;
			if (this.getCount() != other.getCount()) return false;
			final Object thisInteraction = this.getInteraction();
			final Object otherInteraction = other.getInteraction();
			if (thisInteraction == null ? otherInteraction != null : !thisInteraction.equals(otherInteraction)) return false;
			return true;
		}

		protected boolean canEqual(Object other) {
			return other instanceof Interaction.InteractionWrapper;
		}

		public int hashCode() {
			final int PRIME = 59;
			int result = 1;
			result = result * PRIME + this.getCount();
			final Object interaction = this.getInteraction();
			result = result * PRIME + (interaction == null ? 43 : interaction.hashCode());
			return result;
		}
	}

	public static class InteractionBuilder {
		private Map<String, TransactionKey> transactionKeyMap;

		InteractionBuilder() {
		}

		public Interaction.InteractionBuilder transactionKeyMap(Map<String, TransactionKey> transactionKeyMap) {
			this.transactionKeyMap = transactionKeyMap;
			return this;
		}

		public Interaction build() {
			return new Interaction(this.transactionKeyMap);
		}

		public String toString() {
			return "Interaction.InteractionBuilder(transactionKeyMap=" + this.transactionKeyMap + ")";
		}
	}
}
