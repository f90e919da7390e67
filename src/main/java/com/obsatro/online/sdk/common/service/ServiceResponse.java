package com.obsatro.online.sdk.common.service;

import com.obsatro.online.sdk.common.internal.Optional;

/**
 * Result of a service call; hasError() decides whether the caller gets a success or a
 * ServiceException.
 */
public interface ServiceResponse {

    /**
     * HTTP_OK_CODE is 200.
     */
    int HTTP_OK_CODE = 200;

    /**
     * Get error message.
     *
     * @return error message
     */
    String getErrorMessage();

    /**
     * Get response status (code, message).
     *
     * @return {@link ResponseStatus}
     */
    ResponseStatus getResponseStatus();

    /**
     * Get tracking id.
     *
     * @return tracking id
     */
    Optional<String> getTrackingId();

    /**
     * Response has error.
     *
     * @return true if has error, otherwise false
     */
    boolean hasError();
}
