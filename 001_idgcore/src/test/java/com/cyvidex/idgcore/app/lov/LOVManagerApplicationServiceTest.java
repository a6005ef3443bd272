/*
 * Runs fetchLOVValues through the Spring context against its data. A query id returns rows as
 * lists of column values. Adding a task code selects a query whose parameter is filled from
 * lovParams. A request without a query id returns null when run alone, but throws FatalException
 * inside an outer Interaction.
 */
package com.cyvidex.idgcore.app.lov;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.cyvidex.idgcore.app.Interaction;
import com.cyvidex.idgcore.dto.context.SessionContext;
import com.cyvidex.idgcore.dto.lov.LOVRequest;
import com.cyvidex.idgcore.dto.lov.LOVResponse;
import com.cyvidex.idgcore.enumerations.core.ResponseCodeType;
import com.cyvidex.idgcore.enumerations.core.ServiceInvocationModeType;
import com.cyvidex.idgcore.infra.ThreadAttribute;
import com.cyvidex.idgcore.infra.exception.FatalException;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class LOVManagerApplicationServiceTest {

	@Autowired
	LOVManagerApplicationService lovManagerApplicationService;

	/**
	 * A minimal session with no target unit or references; the service supplies the internal
	 * reference number itself.
	 */
	private static SessionContext session() {
		return SessionContext.builder().userId("tester").serviceInvocationModeType(ServiceInvocationModeType.Regular).build();
	}

	@AfterEach
	void clearThread() {
		ThreadAttribute.clearAll();
	}

	@Test
	void queryReturnsItsRowsWithSuccessStatus() throws Exception {
		LOVResponse response = lovManagerApplicationService.fetchLOVValues(session(), LOVRequest.builder().queryId("BRANCH").build());

		// Rows come back in this order, each as a list of its column values: code, then name.
		assertEquals(List.of(List.of("B001", "Head Office"), List.of("B002", "Harbour"), List.of("B003", "Old Town")), response.getResultList());
		assertEquals(ResponseCodeType.SUCCESS, response.getTransactionStatus().getReplyCode());
		assertNotNull(response.getTransactionStatus().getInternalReferenceNumber());
	}

	@Test
	void taskCodeQueryFillsItsParameter() throws Exception {
		// Task code "TELLER" with the parameter "SOUTH" narrows the result to the single branch
		// B002.
		LOVRequest request = LOVRequest.builder().queryId("BRANCH").taskCode("TELLER").lovParams(List.of("SOUTH")).build();

		assertEquals(List.of(List.of("B002", "Harbour")), lovManagerApplicationService.fetchLOVValues(session(), request).getResultList());

		// A value containing an apostrophe matches no row: the result list is null rather than
		// empty, and the status is still SUCCESS.
		request.setLovParams(List.of("O'NEILL"));
		LOVResponse response = lovManagerApplicationService.fetchLOVValues(session(), request);
		assertNull(response.getResultList());
		assertEquals(ResponseCodeType.SUCCESS, response.getTransactionStatus().getReplyCode());
	}

	@Test
	void requestWithoutQueryIdReturnsNull() throws Exception {
		// With no outer interaction, the failure is absorbed and the service returns null.
		assertNull(lovManagerApplicationService.fetchLOVValues(session(), new LOVRequest()));
	}

	@Test
	void requestWithoutQueryIdInsideOuterInteractionThrows() throws Exception {
		SessionContext session = session();
		// The outer begin makes the service's own interaction nested, so the failure is rethrown;
		// close in finally unwinds the outer level.
		Interaction.begin(session);
		try {
			assertThrows(FatalException.class, () -> lovManagerApplicationService.fetchLOVValues(session, new LOVRequest()));
		} finally {
			Interaction.close();
		}
	}
}
