/*
 * Base checked exception that stamps each instance with a random UUID trace id when it is built,
 * and can log itself with that id at most once through log(). The constructors are visible only
 * inside this package; they copy the message and any error code into fields.
 */
package com.cyvidex.idgcore.infra.exception;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lombok.Data;

/**
 * Base class for the custom exceptions
 */
@Data
public class RootException extends Exception {
    private static final Logger log = LoggerFactory.getLogger(RootException.class);
    private String logTraceId;
    private String message;
    private String errorCode;
    private boolean isExceptionLogged;

    

    RootException() {
        super();
        assignTraceId();
    }

    RootException(final String errorCode, final String errorMessage, final Throwable cause) {
        super(errorMessage, cause);
        this.message = errorMessage;
        this.errorCode = errorCode;
        assignTraceId();
    }

    RootException(final String errorMessage, final Throwable cause) {
        super(errorMessage, cause);
        this.message = errorMessage;
        assignTraceId();
    }

    /**
     * The message is taken from Throwable's cause-based constructor, so wrapping
     * IOException("disk") stores "java.io.IOException: disk", and a null cause leaves it null.
     */
    RootException(final Throwable throwable) {
        super(throwable);
        this.message = super.getMessage();
        assignTraceId();
    }

    RootException(final String message) {
        super(message);
        this.message = message;
        assignTraceId();
    }

    private void assignTraceId() {
    	logTraceId =UUID.randomUUID().toString() ;
    	
    }

    public void log() {
        // The flag is set before writing, so later calls on the same instance log nothing, even
        // after it is rethrown through several layers.
        if (!isExceptionLogged) {
            isExceptionLogged = true;
            log.error("Trace id :: " + logTraceId, this);
        }
    }
}
