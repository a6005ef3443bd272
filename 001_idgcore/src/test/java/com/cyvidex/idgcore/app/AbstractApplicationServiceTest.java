/*
 * Tests AbstractApplicationService without Spring, against an Interaction begun on the current
 * thread from a fixed session. The tests cover preparing the transaction context once, filling a
 * TransactionStatus from an exception in the outermost interaction and in a nested one, and
 * refusing a response that has no status. Each test begins its Interaction before it calls the
 * service. Because none of them closes it, the AfterEach clears the thread afterward.
 */
package com.cyvidex.idgcore.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.cyvidex.idgcore.dto.context.SessionContext;
import com.cyvidex.idgcore.dto.core.TransactionKey;
import com.cyvidex.idgcore.dto.core.TransactionStatus;
import com.cyvidex.idgcore.dto.response.BaseResponseDTO;
import com.cyvidex.idgcore.enumerations.core.ResponseCodeType;
import com.cyvidex.idgcore.enumerations.core.ServiceInvocationModeType;
import com.cyvidex.idgcore.enumerations.core.TransactionMessageType;
import com.cyvidex.idgcore.infra.ThreadAttribute;
import com.cyvidex.idgcore.infra.exception.BusinessException;
import com.cyvidex.idgcore.infra.exception.ConfigurationException;
import com.cyvidex.idgcore.infra.exception.FatalException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AbstractApplicationServiceTest {

	/**
	 * Created with new, so the tests call the service's methods directly with no container or
	 * proxies around them.
	 */
	private final AbstractApplicationService service = new AbstractApplicationService();

	/**
	 * JUnit builds a fresh test instance for each method, so each test gets its own session; batch
	 * 7 and "USR1" reappear in the expected TransactionKey.
	 */
	private final SessionContext session = SessionContext.builder().userId("tester").externalBatchNumber(7L)
			.externalTransactionReferenceNumber("EXT1").userTransactionReferenceNumber("USR1")
			.serviceInvocationModeType(ServiceInvocationModeType.Regular).build();

	@AfterEach
	void clearThread() {
		// Interaction.begin keeps its state in thread attributes, and these tests leave
		// interactions open; without this the next test on the same thread would start nested.
		ThreadAttribute.clearAll();
	}

	@Test
	void prepareTransactionContextSetsTheReferenceOnce() throws Exception {
		// An Interaction must be on the thread before prepareTransactionContext is called.
		Interaction.begin(session);

		assertNotNull(service.prepareTransactionContext(session, TransactionMessageType.NORMAL_MESSAGE));
		String reference = session.getInternalTransactionReferenceNumber();
		assertNotNull(reference);
		// The expected key combines the batch number 7, the generated internal reference, 1 and
		// the user reference "USR1".
		assertEquals(new TransactionKey(7L, reference, 1, "USR1"), ThreadAttribute.get(ThreadAttribute.TRANSACTION_KEY));

		// A second call on the same session returns null, and the reference set by the first call
		// stays unchanged.
		assertNull(service.prepareTransactionContext(session, TransactionMessageType.NORMAL_MESSAGE));
		assertEquals(reference, session.getInternalTransactionReferenceNumber());
	}

	@Test
	void lastInteractionKeepsTheFirstRuntimeErrorWithItsCode() throws Exception {
		// Set before begin so the status fetched next carries "INT1" as its internal reference.
		session.setInternalTransactionReferenceNumber("INT1");
		Interaction.begin(session);
		TransactionStatus status = service.fetchTransactionStatus();

		service.fillTransactionStatus(status, new ConfigurationException("CFG_1", "first"));
		// The second exception does not replace the first: the reply code stays RUNTIME_ERROR and
		// the error code stays "CFG_1".
		service.fillTransactionStatus(status, new BusinessException("BUS_2", "second"));

		assertEquals(ResponseCodeType.RUNTIME_ERROR, status.getReplyCode());
		assertEquals("CFG_1", status.getErrorCode());
		assertEquals("EXT1", status.getExternalReferenceNumber());
		assertEquals("INT1", status.getInternalReferenceNumber());
	}

	@Test
	void lastInteractionFillsAnyOtherThrowableAs99() throws Exception {
		Interaction.begin(session);
		TransactionStatus status = service.fetchTransactionStatus();

		// A throwable that is not one of the library's runtime exceptions is recorded with error
		// code "99", and its message becomes the reply message.
		service.fillTransactionStatus(status, new IllegalStateException("broken"));

		assertEquals("99", status.getErrorCode());
		assertEquals("broken", status.getReplyMessage());
	}

	@Test
	void nestedInteractionRethrows() throws Exception {
		// Two begins make the service's interaction a nested one, so fillTransactionStatus
		// rethrows instead of filling the status.
		Interaction.begin(session);
		Interaction.begin(session);
		TransactionStatus status = service.fetchTransactionStatus();
		ConfigurationException runtimeError = new ConfigurationException("CFG_1", "first");
		IllegalStateException otherError = new IllegalStateException("broken");

		// The runtime exception comes back as the same instance; the other throwable is wrapped in
		// a FatalException whose cause is the original, and the status keeps a null error code.
		assertSame(runtimeError, assertThrows(ConfigurationException.class, () -> service.fillTransactionStatus(status, runtimeError)));
		assertSame(otherError, assertThrows(FatalException.class, () -> service.fillTransactionStatus(status, (Throwable) otherError)).getCause());
		assertNull(status.getErrorCode());
	}

	@Test
	void fillResponseObjectWithoutStatusThrows() {
		// A bare BaseResponseDTO has no transaction status, and no Interaction was begun.
		assertThrows(FatalException.class, () -> service.fillResponseObject(new BaseResponseDTO()));
	}
}
