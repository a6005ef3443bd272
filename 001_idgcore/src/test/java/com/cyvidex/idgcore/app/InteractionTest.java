/*
 * Tests how Interaction nests on a thread. Each begin stacks another level, isLastInteraction
 * reports whether only the outermost level remains, and the session, user id and target unit stay
 * in thread attributes until the outermost close removes them. Further tests cover getInstance
 * with no interaction begun and updateKey's rule of one reference number per interaction.
 */
package com.cyvidex.idgcore.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvidex.idgcore.dto.context.SessionContext;
import com.cyvidex.idgcore.dto.core.TransactionKey;
import com.cyvidex.idgcore.enumerations.core.ServiceInvocationModeType;
import com.cyvidex.idgcore.infra.ThreadAttribute;
import com.cyvidex.idgcore.infra.exception.FatalException;

import java.security.InvalidParameterException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class InteractionTest {

	/**
	 * Package-private and static so InteractionRollbackTest can reuse it.
	 */
	static SessionContext session(ServiceInvocationModeType mode) {
		return SessionContext.builder().userId("tester").targetUnit("UNIT1").serviceInvocationModeType(mode).build();
	}

	@AfterEach
	void clearThread() {
		ThreadAttribute.clearAll();
	}

	@Test
	void nestedInteractionsKeepTheThreadAttributesUntilTheOutermostCloses() throws Exception {
		SessionContext session = session(ServiceInvocationModeType.Regular);
		Interaction.begin(session);
		Interaction.begin(session);
		// With two levels open, the current level is not the last.
		assertFalse(Interaction.isLastInteraction());

		Interaction.close();
		assertTrue(Interaction.isLastInteraction());
		// After one close, the outer level still sees the same session instance and the values
		// copied from it.
		assertSame(session, ThreadAttribute.get(ThreadAttribute.SESSION_CONTEXT));
		assertEquals("tester", ThreadAttribute.get(ThreadAttribute.USER_ID));
		assertEquals("UNIT1", ThreadAttribute.get(ThreadAttribute.TARGET_UNIT));

		Interaction.close();
		// Only the outermost close removes the session and the interaction from the thread.
		assertNull(ThreadAttribute.get(ThreadAttribute.SESSION_CONTEXT));
		assertNull(ThreadAttribute.get(ThreadAttribute.INTERACTION));
	}

	@Test
	void getInstanceWithoutInteractionThrows() {
		assertThrows(FatalException.class, Interaction::getInstance);
	}

	@Test
	void updateKeyRefusesASecondReferenceNumber() throws Exception {
		Interaction.begin(session(ServiceInvocationModeType.Regular));
		Interaction interaction = Interaction.getInstance();
		interaction.updateKey("REF1", new TransactionKey());
		// Repeating the same reference number is accepted.
		interaction.updateKey("REF1", new TransactionKey());

		// A different reference number after "REF1" is rejected.
		assertThrows(InvalidParameterException.class, () -> interaction.updateKey("REF2", new TransactionKey()));
	}
}
