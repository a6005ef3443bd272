/*
 * Tests enum lookups by stored code. RecordStatusType.fromValue accepts the code "A" and throws
 * IllegalArgumentException for a constant name. TransactionMessageType resolves "220" and "400"
 * through fromValue and fromString, and fromValue returns null for a constant name.
 */
package com.cyvidex.idgcore.enumerations.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class EnumerationsTest {

	@Test
	void recordStatusIsFoundByItsStoredCode() {
		assertEquals(RecordStatusType.ACTIVE, RecordStatusType.fromValue("A"));
		// The constant name is not a stored code, so the lookup throws.
		assertThrows(IllegalArgumentException.class, () -> RecordStatusType.fromValue("ACTIVE"));
	}

	@Test
	void transactionMessageTypeIsFoundByItsCode() {
		assertEquals(TransactionMessageType.ADVICE_MESSAGE, TransactionMessageType.fromValue("220"));
		assertEquals(TransactionMessageType.REVERSAL_MESSAGE, TransactionMessageType.fromString("400"));
		// Unlike RecordStatusType, an unknown code yields null instead of an exception.
		assertNull(TransactionMessageType.fromValue("NORMAL_MESSAGE"));
	}
}
