package com.cyvidex.idgcore.infra.error;

/**
 * This class provides the general utilities methods for errors.
 */
public class ErrorUtils {
	
	public static final String ERROR_RB = "resources.errormessages";
	private static final String defaultLanguageId = "en_US";
	
	/**
	 * Returns the error message for a given error code and its error parameters.
	 * Currently always returns a fixed placeholder message.
	 */
	public static String composeErrorMessage(String errorCode, String[] errorParams, String languageId) {
		
			return "Dummy String";
		
	}

}
