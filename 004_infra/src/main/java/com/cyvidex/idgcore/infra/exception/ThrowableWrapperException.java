/*
 * Throwable that also acts as a GraphQL error. Each instance builds its trace id from the current
 * thread's local and distributed trace attributes in ThreadAttribute, so those attributes must be
 * set on the thread before the exception is constructed. getExtensions exposes that id and the
 * message to the GraphQL response. log() writes the exception with the id, once per instance.
 */
package com.cyvidex.idgcore.infra.exception;

import com.cyvidex.idgcore.infra.ThreadAttribute;

import graphql.ErrorClassification;
import graphql.GraphQLError;
import graphql.language.SourceLocation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lombok.Data;

@Data

public class ThrowableWrapperException extends Throwable implements GraphQLError {
    private static final Logger log = LoggerFactory.getLogger(ThrowableWrapperException.class);
    private String logTraceId;
    private String message;
    private String errorCode;
    private boolean isExceptionLogged;

    ThrowableWrapperException() {
        super();
        assignTraceId();
    }

    ThrowableWrapperException(final String errorCode, final String errorMessage, final Throwable cause) {
        super(errorMessage, cause);
        this.message = errorMessage;
        this.errorCode = errorCode;
        assignTraceId();
    }

    ThrowableWrapperException(final String errorMessage, final Throwable cause) {
        super(errorMessage, cause);
        this.message = errorMessage;
        assignTraceId();
    }

    ThrowableWrapperException(final Throwable throwable) {
        super(throwable);
        this.message = super.getMessage();
        assignTraceId();
    }

    ThrowableWrapperException(final String message) {
        super(message);
        this.message = message;
        assignTraceId();
    }

    // Trace id combines the local and distributed trace ids of the current thread.
    private void assignTraceId() {
    	
        String localTraceId = (String) ThreadAttribute.get(ThreadAttribute.LOCAL_TRACE_ID);
        String distributedTraceId = (String) ThreadAttribute.get(ThreadAttribute.XA_TRACE_ID);
    	
        
    	// If neither attribute was set on this thread, string concatenation yields "null :: null",
    	// so the id itself is never null.
    	logTraceId = localTraceId + " :: " + distributedTraceId;
    }

	@Override
	public List<SourceLocation> getLocations() {
		return null;
	}

	@Override
	public ErrorClassification getErrorType() {
		return null;
	}

	@Override
	public Map<String, Object> getExtensions() {
		// LinkedHashMap keeps traceId ahead of errorMessage in the returned extensions.
		Map<String, Object> customAttributes = new LinkedHashMap<>();
	    if(logTraceId != null)
	    	customAttributes.put("traceId", logTraceId);
	    	// This put is not governed by the if above, so errorMessage is always present, holding
	    	// null when the exception was built without a message.
	    	customAttributes.put("errorMessage", getMessage());
	    return customAttributes;
	}

    public void log() {
        if (!isExceptionLogged) {
            isExceptionLogged = true;
            log.error("Trace id :: " + logTraceId, this);
        }
    }
}
