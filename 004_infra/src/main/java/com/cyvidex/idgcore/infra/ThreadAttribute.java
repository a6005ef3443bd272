package com.cyvidex.idgcore.infra;

import java.util.HashMap;
import java.util.Map;

public class ThreadAttribute {

	/**
	 * Constant for session context information.
	 */
	public final static String SESSION_CONTEXT = "SESSION_CONTEXT";

	/**
	 * Constant for the id of the user performing an operation.
	 */
	public final static String USER_ID = "USER_ID";

	/**
	 * Constant for the status of a transaction.
	 */
	public final static String TRANSACTION_STATUS = "TRANSACTION_STATUS";

	/**
	 * Constant for the code denoting the task that is being executed.
	 */
	public final static String TASK_CODE = "TASK_CODE";

	/**
	 * Constant for the locale to mention the language and user locale
	 * information.
	 */
	public static final String USER_LOCALE = "USER_LOCALE";

	/**
	 * Constant for the bank code denoting the bank to which the user belongs.
	 */
	public final static String USER_BANK_CODE = "BANK";

	/**
	 * Constant for the branch in which a customer initiated transaction has
	 * been entered into the system.
	 */
	public final static String TRANSACTION_BRANCH = "TXN_BRANCH";

	/**
	 * Constant for the Id of the channel used for accepting the service
	 * transaction. This constant has to be set by the primary channel fronting
	 * the core. The secondary systems like scheduler needs to mention the
	 * unique channel id that is used to represent it.
	 */
	public final static String CHANNEL_ID = "CHANNEL_ID";

	/**
	 * Constant for the interaction DM that is being received for processing.
	 */
	public final static String INTERACTION = "INTERACTION";
	/**
	 * Constant for the request input map that was sent to the channel. This will
	 * be set only when the channel is not sending the entire request meta data.
	 */
	public final static String REQUEST_INPUTS = "REQUEST_INPUTS";
	/**
	 * Constant for the response output map that needs to be sent to the calling
	 * channel. This will be processed by the core only when the channel has
	 * indicated that it is sending only the key parameters and is consuming the
	 * output response through this mechanism.
	 */
	public final static String REQUEST_OUTPUTS = "REQUEST_OUTPUTS";
	/**
	 * The target unit for which it is being used.
	 */
	public final static String TARGET_UNIT = "TARGET_UNIT";
	/*
	 * ========================================================================
	 * ==================== START: USER TO TARGET UNITS DETAILS
	 * =====================
	 * ========================================================================
	 * ===================
	 */
	/**
	 * Constant for the bank entity under which this user is defined.
	 */
	public final static String BANK_ENTITY_CODE = "BANK_ENTITY_CODE";
	/**
	 * Constant for the legal entity to which the user belongs.
	 */
	public final static String LEGAL_ENTITY_CODE = "LEGAL_ENTITY_CODE";
	/**
	 * Constant for market entity under which user belongs to.
	 */
	public final static String MARKET_ENTITY_CODE = "MARKET_ENTITY_CODE";
	/**
	 * Constant for the business unit in which the user belongs.
	 */
	public final static String BUSINESS_UNIT_CODE = "BUSINESS_UNIT_CODE";

	/**
	 * list of accessible units given by the user around the userID.
	 */
	public final static String ACCESSIBLE_TARGET_UNITS = "ACCESSIBLE_TARGET_UNITS";
	/*
	 * ========================================================================
	 * ===================== END: USER TO TARGET UNITS DETAILS
	 * =======================
	 * ========================================================================
	 * =====================
	 */

	/**
	 * Constant for tracking the total number of interactions that has been
	 * touched in a Session. It could be dispatch or propagation.
	 */
	public static final String INTERACTION_COUNT = "INTERACTION_COUNT";

	public static final String SERVICE_INPUTS = "SERVICE_INPUTS";

	public static final String SERVICE_OUTPUTS = "SERVICE_OUTPUTS";

	public static final String SUBJECT = "SUBJECT";

	public static final String SERVICE_ID = "SERVICE_ID";

	public static final String SERVICE = "SERVICE";

	public static final String TRANSACTION_ACCOUNT_ID = "TRANSACTION_ACCOUNT_ID";

	public static final String TRANSACTION_PARTY_ID = "TRANSACTION_PARTY_ID";

	public static final String BATCH_SEQUENCE_NUMBER = "BATCH_SEQUENCE_NUMBER";

	public static final String SECURE_INTERACTION = "SECURE_INTERACTION";

	public static final String USER_REFERENCE_NUMBER = "USER_REFERENCE_NUMBER";

	public static final String EXTERNAL_REFERENCE_NUMBER = "EXTERNAL_REFERENCE_NUMBER";

	public static final String ALL_TARGET_UNITS_SELECTION_MODE = "ALL_TARGET_UNITS_SELECTION_MODE";

	public static final String ROOT_SERVICE = "ROOT_SERVICE";

	public static final String BANK_DATES = "BANK_DATES";

	public static final String IS_APPROVAL_REQUIRED = "IS_APPROVAL_REQUIRED";

	public static final String INTERNAL_TRANSACTION_REF_NUMBER = "INTERNAL_TRANSACTION_REF_NUMBER";

	public static final String IS_SECURITY_ASSERTION_DONE = "IS_SECURITY_ASSERTION_DONE";

	public static final String TXN_CTX_OBJECTS = "TXN_CTX_OBJECTS";

	public static final String EXCEPTION_TRACE_ID = "EXCEPTION_TRACE_ID";

	public static final String IS_FINAL_INTERACTION = "IS_FINAL_INTERACTION";

	public static final String LOCAL_TRACE_ID = "LOCAL_TRACE_ID";

	public static final String XA_TRACE_ID = "XA_TRACE_ID";

	public static final String SERVICE_EXECUTION_CONTEXT = "SERVICE_EXECUTION_CONTEXT";

	public static final String TRANSACTION_KEY = "TRANSACTION_KEY";

	public static final String MODULE_CODE = "MODULE_CODE";

	@SuppressWarnings("unused")
	private static final String THIS_COMPONENT_NAME = ThreadAttribute.class.getName();

	@SuppressWarnings("rawtypes")
	private static final ThreadLocal threadLocalAttributes = new ThreadLocal() {
		@Override
		protected Object initialValue() {
			return new HashMap();
		}
	};

	private static ThreadAttribute instance;

	@SuppressWarnings("rawtypes")
	private static Map attributes() {
		return (Map) ThreadAttribute.threadLocalAttributes.get();
	}

	public static final Object get(String key) {
		return ThreadAttribute.attributes().get(key);
	}

	public static final void set(String key, Object value) {
		if (ThreadAttribute.instance == null) {
			ThreadAttribute.getInstance();
		}
		ThreadAttribute.attributes().put(key, value);
	}

	public static ThreadAttribute getInstance() {
		if (ThreadAttribute.instance == null) {
			synchronized (ThreadAttribute.class) {
				if (ThreadAttribute.instance == null) {
					ThreadAttribute.instance = new ThreadAttribute();
				}
			}
		}
		return ThreadAttribute.instance;
	}

	public static final void setIfNull(String key, Object value) {
		if (ThreadAttribute.attributes().get(key) == null) {
			ThreadAttribute.attributes().put(key, value);
		}
	}

	public static final Object clear(String key) {
		return ThreadAttribute.attributes().remove(key);
	}

	public static final void clearAll() {
		if (null != ThreadAttribute.attributes() && !ThreadAttribute.attributes().isEmpty()) {

			ThreadAttribute.attributes().clear();
		}
	}

}
