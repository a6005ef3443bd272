/*
 * Builds a one-field GraphQL schema and serves it through a kickstart GraphQLHttpServlet, with
 * GraphQLHttpRequestFilter registered as a servlet listener. It sends a GET query through Spring's
 * mock servlet objects, then checks both the JSON response and the timing line that the listener
 * writes to standard output.
 */
package com.cyvidex.idgcore.app.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import graphql.kickstart.servlet.GraphQLConfiguration;
import graphql.kickstart.servlet.GraphQLHttpServlet;
import graphql.schema.GraphQLSchema;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

/**
 * The extension captures System.out and hands it to the test as the CapturedOutput parameter.
 */
@ExtendWith(OutputCaptureExtension.class)
class GraphQLHttpRequestFilterTest {

	@Test
	void servletLogsTheTimeOfEachRequest(CapturedOutput output) throws Exception {
		GraphQLSchema schema = new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse("type Query { hello: String }"),
				RuntimeWiring.newRuntimeWiring().type("Query", type -> type.dataFetcher("hello", environment -> "world")).build());
		// The filter goes into the configuration's listener list, so the servlet calls it for
		// every request.
		GraphQLHttpServlet servlet = GraphQLHttpServlet.with(GraphQLConfiguration.with(schema).with(List.of(new GraphQLHttpRequestFilter())).build());
		// The servlet must be initialised before service can handle a request.
		servlet.init(new MockServletConfig());

		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/graphql");
		// A GET request carries the query as the "query" parameter.
		request.setParameter("query", "{ hello }");
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);

		assertEquals("{\"data\":{\"hello\":\"world\"}}", response.getContentAsString());
		// The (?s) flag lets .* match across lines of captured output; the second argument prints
		// that output if the match fails.
		assertTrue(output.getOut().matches("(?s).*GraphQL request completed in \\d+ ms.*"), output.getOut());
	}
}
