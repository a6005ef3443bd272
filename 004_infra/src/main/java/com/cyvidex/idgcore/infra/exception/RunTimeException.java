/*
 * Abstract unchecked base exception that stores an error code and gives each instance a random
 * UUID trace id at construction. It logs itself at error level when asked, with the trace id in
 * the text.
 */
package com.cyvidex.idgcore.infra.exception;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for the custom exceptions
 */
public abstract class RunTimeException extends RuntimeException {
    private static final Logger log = LoggerFactory.getLogger(RunTimeException.class);
    private String errorCode;
    private String logTraceId;
    private boolean isExceptionLogged = false;

    public RunTimeException(String errorCode, String message, Throwable cause) {
		// The message joins code and text: code E1 with message boom gives "E1 :: boom".
		super(errorCode + " :: " + message, cause);
		this.errorCode = errorCode;
		assignTraceId();
	}

    public RunTimeException(final String errorCode, final String message) {
        super(errorCode + " :: " + message);
        this.errorCode = errorCode;
        assignTraceId();
    }

    public RunTimeException(final String errorCode) {
        super(errorCode);
        this.errorCode = errorCode;
        assignTraceId();
    }

    /**
     * The cause-only form leaves errorCode null, so getErrorCode returns null.
     */
    public RunTimeException(final Throwable throwable) {
        super(throwable);
        assignTraceId();
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    private void assignTraceId() {
    	logTraceId =UUID.randomUUID().toString() ;
    }

    /**
     * The flag means repeated calls log this instance only the first time.
     */
    public void log() {
        if (!isExceptionLogged) {
            isExceptionLogged = true;
            log.error("Trace id :: " + logTraceId, this);
        }
    }
}
