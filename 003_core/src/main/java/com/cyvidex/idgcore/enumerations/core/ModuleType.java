/*
 * Lists the engine modules and looks them up from text. Both lookups compare the text against each
 * constant's name and return null when nothing matches.
 */
package com.cyvidex.idgcore.enumerations.core;

public enum ModuleType {

	CORE_ENGINE("CORE_ENGINE"), 
	CUSTOMER_ENGINE("CUSTOMER_ENGINE"), 
	PRODUCT_ENGINE("PRODUCT_ENGINE"), 
	SAVINGS_ENGINE("SAVINGS_ENGINE"), 
	TERM_DEPOSIT_ENGINE("TERM_DEPOSIT_ENGINE");
	
	private final String value;

	private ModuleType(String str) {
		this.value = str;
	}
	
	public static ModuleType fromValue(String value) {
	    for (ModuleType element : ModuleType.values()) {
	      // The default toString gives the constant name, so "SAVINGS_ENGINE" matches. Null or
	      // different case matches nothing.
	      if (element.toString().equals(value)) {
	        return element;
	      }
	    }
	    return null;
	}

	public static ModuleType fromString(String value) {
		for (ModuleType element : ModuleType.values()) {
			if (element.toString().equals(value)) {
				return element;
			}
		}
		return null;
	}

}
