/*
 * Checks that a FatalException built from a cause uses the cause's toString as its message.
 */
package com.cyvidex.idgcore.infra.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RootExceptionTest {

	@Test
	void exceptionWrappingACauseCarriesTheCauseDescription() {
		IllegalStateException cause = new IllegalStateException("ledger closed");

		// Here the message is "java.lang.IllegalStateException: ledger closed".
		assertEquals(cause.toString(), new FatalException(cause).getMessage());
	}
}
