/*
 * Maps transaction message kinds to three-digit codes and resolves a code back to its kind,
 * returning null rather than failing on an unknown or null code.
 */
package com.cyvidex.idgcore.enumerations.core;

public enum TransactionMessageType {

		NORMAL_MESSAGE	("200"),
		REVERSAL_MESSAGE("400"), 
		ADVICE_MESSAGE	("220");

		private final String value;

		TransactionMessageType(String str) {
			this.value = str;
		}
		
		public static TransactionMessageType fromValue(String value) {
		    for (TransactionMessageType element : TransactionMessageType.values()) {
		      if (element.value.equals(value)) {
		        return element;
		      }
		    }
		    return null;
		}
		
		public static TransactionMessageType fromString(String value) {
			for (TransactionMessageType element : TransactionMessageType.values()) {
				// Compares the stored code just as fromValue does, so "400" gives
				// REVERSAL_MESSAGE.
				if (element.value.equals(value)) {
					return element;
				}
			}
			return null;
		}
}
