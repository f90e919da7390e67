/*
 * An exception that can carry the service ResponseStatus of a failed query. The status stays null
 * unless one of the three constructors that take a status is used.
 */
package com.obsatro.online.sdk.common.service;

import androidx.annotation.Keep;

/**
 * Thrown by {@link Service} if it is not able to process a query.
 */
@Keep
public class ServiceException extends Exception {

    /**
     * The no-argument constructor uses this text. NativeService's null-response check builds the
     * same message by hand.
     */
    public static final String MESSAGE = "Invalid service response";
    private static final long serialVersionUID = -1432567052205699070L;
    /**
     * This stays null when a constructor without a status argument is used, so callers must check
     * it before use.
     */
    private ResponseStatus responseStatus;

    public ServiceException() {
        super(MESSAGE);
    }

    public ServiceException(final String message) {
        super(message);
    }

    public ServiceException(final String message, final ResponseStatus responseStatus) {
        super(message);
        this.responseStatus = responseStatus;
    }

    public ServiceException(final String message, final Throwable throwable) {
        super(message, throwable);
    }

    public ServiceException(
            final String message,
            final ResponseStatus responseStatus,
            final Throwable throwable
    ) {
        super(message, throwable);
        this.responseStatus = responseStatus;
    }

    /**
     * Following the Exception(Throwable) rule, the message becomes throwable.toString(), or null
     * when throwable is null.
     */
    public ServiceException(final Throwable throwable) {
        super(throwable);
    }

    public ServiceException(final ResponseStatus responseStatus, final Throwable throwable) {
        super(throwable);
        this.responseStatus = responseStatus;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
