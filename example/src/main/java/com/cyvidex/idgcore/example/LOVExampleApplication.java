/*
 * Boots a Spring application that scans the idgcore packages, then runs one LOV lookup built from
 * the command-line arguments once startup completes. The first non-option argument is the query
 * id, the remaining ones are query parameters, and the first --taskCode value becomes the task
 * code. It builds a regular-mode session context, calls the injected LOV service and prints each
 * result row followed by the reply status.
 */
package com.cyvidex.idgcore.example;

import com.cyvidex.idgcore.app.lov.LOVManagerApplicationService;
import com.cyvidex.idgcore.dto.context.SessionContext;
import com.cyvidex.idgcore.dto.core.TransactionStatus;
import com.cyvidex.idgcore.dto.lov.LOVRequest;
import com.cyvidex.idgcore.dto.lov.LOVResponse;
import com.cyvidex.idgcore.enumerations.core.ServiceInvocationModeType;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Looks up the LOV values of a query, as a host application of idgcore does.<br>
 * Usage: <pre> java -jar example.jar QUERY_ID [PARAM...] [--taskCode=CODE] </pre>
 */
@SpringBootApplication(scanBasePackages = "com.cyvidex.idgcore")
public class LOVExampleApplication implements ApplicationRunner {

	@Autowired
	LOVManagerApplicationService lovManagerApplicationService;

	public static void main(String[] args) {
		SpringApplication.run(LOVExampleApplication.class, args);
	}

	@Override
	public void run(ApplicationArguments args) throws Exception {
		List<String> values = args.getNonOptionArgs();
		// Spring returns null here when --taskCode is absent, hence the null check below.
		List<String> taskCodes = args.getOptionValues("taskCode");

		SessionContext sessionContext = SessionContext.builder()
				.userId("example-user")
				.serviceInvocationModeType(ServiceInvocationModeType.Regular)
				.build();
		// Example: arguments Q1 A B give queryId Q1 and lovParams [A, B]; with no arguments every
		// field stays null.
		LOVRequest lovRequest = LOVRequest.builder()
				.queryId(values.isEmpty() ? null : values.get(0))
				.taskCode(taskCodes == null || taskCodes.isEmpty() ? null : taskCodes.get(0))
				.lovParams(values.size() > 1 ? values.subList(1, values.size()) : null)
				.build();

		LOVResponse lovResponse = lovManagerApplicationService.fetchLOVValues(sessionContext, lovRequest);

		// Returning here means no status is read from an empty response; the request is printed
		// through its toString instead.
		if (lovResponse == null || lovResponse.getResultList() == null) {
			System.out.println("No values came back for " + lovRequest);
			return;
		}
		// Each row is a list of column values, printed pipe-separated.
		for (List<String> row : lovResponse.getResultList()) {
			System.out.println(String.join(" | ", row));
		}
		TransactionStatus transactionStatus = lovResponse.getTransactionStatus();
		// The reply code is an enum, printed by its constant name.
		System.out.println("Reply code: " + transactionStatus.getReplyCode().name());
		System.out.println("Reply message: " + transactionStatus.getReplyMessage());
		System.out.println("Internal reference number: " + transactionStatus.getInternalReferenceNumber());
	}
}
