/*
 * Maps response outcomes to numeric string codes. toString returns the code, so both lookups parse
 * codes and throw for anything else.
 */
package com.cyvidex.idgcore.enumerations.core;

public enum  ResponseCodeType {

	SUCCESS ("0"),
	FATAL_ERROR ("99"),
	RUNTIME_ERROR ("98");

	private String value = null;

	private ResponseCodeType(String value) {
    	this.value = value;
    }

	private ResponseCodeType() {
    	this.value = "";
    }
	public static ResponseCodeType fromValue(String value) {
	    for (ResponseCodeType element : ResponseCodeType.values()) {
	      // This compares against the overridden toString, so "98" yields RUNTIME_ERROR, while the
	      // name "RUNTIME_ERROR" reaches the throw.
	      if (element.toString().equals(value)) {
	        return element;
	      }
	    }
	    // Unknown or null input ends here instead of returning null.
	    throw new IllegalStateException("Cannot get the enum ResponseCodeType for value :: "+value);
	}

	public static ResponseCodeType fromString(String value) {
	    for (ResponseCodeType element : ResponseCodeType.values()) {
	      if (element.toString().equals(value)) {
	        return element;
	      }
	    }
	    throw new IllegalStateException("Cannot get the enum ResponseCodeType for String :: "+value);
	}

	public String getEnumValue() {
		return this.value;
	}

    public String getValue() {
		return getEnumValue();
    }

    @Override
    public String toString() {
		// Returning the code here is what lets fromValue and fromString match codes rather than
		// constant names.
		return this.value;
    }


}
