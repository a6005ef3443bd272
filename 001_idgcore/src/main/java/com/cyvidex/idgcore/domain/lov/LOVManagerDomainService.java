/*
 * Runs a configured native SQL query for a list-of-values request and returns its rows as lists of
 * strings. getLOVString turns the request into a property key, the Spring Environment maps that
 * key to the SQL text, and the EntityManager runs it with any request parameters bound by
 * position. Every failure leaves as a FatalException with code FATAL_ERROR.
 */
package com.cyvidex.idgcore.domain.lov;

import com.cyvidex.idgcore.infra.exception.FatalException;
import com.cyvidex.idgcore.dto.context.SessionContext;
import com.cyvidex.idgcore.dto.lov.LOVRequest;
import com.cyvidex.idgcore.dto.lov.LOVResponse;
import com.cyvidex.idgcore.enumerations.core.ResponseCodeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class LOVManagerDomainService {

	@Autowired
	Environment env;

	@Autowired
	EntityManager entityManager;

	@SuppressWarnings("unchecked")
	public LOVResponse getLOVValues(SessionContext sessionContext, LOVRequest lovRequest)
			throws FatalException {
		try {
			// get the queryId to invoke from the LovRequest
			String queryString = getLOVString(lovRequest);
			LOVResponse lovResponse = new LOVResponse();
			// Stays null when the query returns no rows, so callers get a null result list rather
			// than an empty one.
			List<List<String>> list = null;
			if (queryString != null) {

				// Get native query from environment
				String nativeQuery = Objects.requireNonNull(env.getProperty(queryString));
				Query query;
				// If the SQL has more %s placeholders than there are params, String.format throws
				// MissingFormatArgumentException, which the catch below wraps.
				if (null != lovRequest && null != lovRequest.getLovParams() && !lovRequest.getLovParams().isEmpty()) {
					// Each %s placeholder, quoted or not, becomes a bound parameter taking the lovParams in order
					query = entityManager.createNativeQuery(String.format(nativeQuery.replace("'%s'", "%s"),
							Collections.nCopies(lovRequest.getLovParams().size(), "?").toArray()));
					for (int i = 0; i < lovRequest.getLovParams().size(); i++) {
						// Positional parameters are 1-based, so param i binds to placeholder i +
						// 1.
						query.setParameter(i + 1, lovRequest.getLovParams().get(i));
					}
				} else {
					query = entityManager.createNativeQuery(nativeQuery);
				}

				// Execute DB Query
				List<Object[]> result = query.getResultList();

				// Process the result
				if (!result.isEmpty()) {
					list = new ArrayList<>();
					for (Object row : result) {
						List<String> rowList = new ArrayList<>();
						// Each row must arrive as Object[]; any other row type throws
						// ClassCastException here, which the catch wraps.
						for (Object object : (Object[]) row) {
							// A SQL NULL stays null instead of becoming the text "null".
							rowList.add(Objects.toString(object, null));
						}
						list.add(rowList);
					}
				}
				lovResponse.setResultList(list);
			} else {
				throw new FatalException("Query Id cannot be found");
			}
			return lovResponse;
		} catch (Exception e) {
			// This also catches the FatalException thrown above and the NullPointerException from
			// a missing property, rewrapping both with FATAL_ERROR.
			throw new FatalException(ResponseCodeType.FATAL_ERROR, "Error Occurred during fetching Lov Values", e);
		}

	}

	private String getLOVString(LOVRequest lovRequest) {
		// form the queryId
		if (lovRequest.getTaskCode() != null && lovRequest.getQueryId() != null) {
			// Example: queryId "Q1" with taskCode "T2" gives key "Q1_T2"; a taskCode without a
			// queryId yields null.
			return lovRequest.getQueryId() + "_" + lovRequest.getTaskCode();
		} else if (lovRequest.getQueryId() != null) {
			return lovRequest.getQueryId();
		} else {
			return null;
		}
	}

}
