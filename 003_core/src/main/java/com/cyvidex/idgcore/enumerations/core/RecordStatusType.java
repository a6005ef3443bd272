/*
 * Maps record statuses to one-letter codes and resolves a code back to its status, rejecting
 * unknown codes.
 */
package com.cyvidex.idgcore.enumerations.core;

public enum RecordStatusType {

		ACTIVE	("A"),
		CLOSED 	("C");

		private final String recordStatusValue;

		RecordStatusType(String value) {
			recordStatusValue = value;
		} 
		
		public static RecordStatusType fromValue(String value) {
		    for (RecordStatusType element : RecordStatusType.values()) {
		      // Matches the stored code, so "C" gives CLOSED; null or unknown input reaches the
		      // exception.
		      if (element.recordStatusValue.equals(value)) {
		        return element;
		      }
		    }
		    throw new IllegalArgumentException("Unsupported value for " + value);
		}
		
		private RecordStatusType fromString(String recordStatusValue) {
			for (RecordStatusType statusType : RecordStatusType.values()) {
				// Compares against the constant name, such as "ACTIVE", not the code.
				if (statusType.toString().equals(recordStatusValue)) {
					return statusType;
				}
			}
			throw new IllegalArgumentException(
					"Unsupported value for RecordStatusType" + recordStatusValue);
		}
}
