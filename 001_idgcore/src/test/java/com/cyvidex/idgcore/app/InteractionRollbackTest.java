/*
 * Checks that closing the outermost Interaction decides the fate of the enclosing Spring
 * transaction. A simulation is rolled back even on success, a failed regular call is rolled back,
 * and only a successful regular call keeps its row. BranchWriter inserts a row inside its
 * transactional method and then begins and closes an Interaction; the test counts the rows that
 * remain.
 */
package com.cyvidex.idgcore.app;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cyvidex.idgcore.dto.core.TransactionStatus;
import com.cyvidex.idgcore.enumerations.core.ResponseCodeType;
import com.cyvidex.idgcore.enumerations.core.ServiceInvocationModeType;
import com.cyvidex.idgcore.infra.ThreadAttribute;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
class InteractionRollbackTest {

	@Autowired
	BranchWriter branchWriter;

	@Autowired
	JdbcTemplate jdbcTemplate;

	@ParameterizedTest
	@CsvSource({ "Simulation, true, 0", "Regular, false, 0", "Regular, true, 1" })
	void outermostCloseRollsBackSimulationsAndFailures(ServiceInvocationModeType mode, boolean success, int rowsLeft) throws Exception {
		try {
			branchWriter.insertInInteraction(mode, success);

			assertEquals(rowsLeft, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM branch WHERE code = 'B999'", Integer.class));
		} finally {
			// The committed row from the successful case is deleted here so reruns and other tests
			// start without it.
			jdbcTemplate.update("DELETE FROM branch WHERE code = 'B999'");
			ThreadAttribute.clearAll();
		}
	}
}

@Component
class BranchWriter {

	@Autowired
	JdbcTemplate jdbcTemplate;

	@Transactional
	public void insertInInteraction(ServiceInvocationModeType mode, boolean success) throws Exception {
		// The insert comes before begin, so it belongs to the same transaction that closing the
		// Interaction commits or rolls back.
		jdbcTemplate.update("INSERT INTO branch (code, name, region) VALUES ('B999', 'Temporary', 'EAST')");
		Interaction.begin(InteractionTest.session(mode));
		// Marking the thread's status SUCCESS is what counts as success; otherwise the status
		// keeps the reply code begin gave it.
		if (success) {
			((TransactionStatus) ThreadAttribute.get(ThreadAttribute.TRANSACTION_STATUS)).setReplyCode(ResponseCodeType.SUCCESS);
		}
		// There is no nesting here, so this close is the outermost one.
		Interaction.close();
	}
}
