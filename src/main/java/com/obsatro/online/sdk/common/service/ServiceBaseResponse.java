/*
 * Holds a response's status and tracking id as public fields. It counts as an error unless a
 * status is present with code 200.
 */
package com.obsatro.online.sdk.common.service;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.Optional;

@SuppressWarnings("unused")
@Keep
public class ServiceBaseResponse implements ServiceResponse {

    @Keep
    public ResponseStatus error;

    @Keep
    public String trackingId;

    @Override
    public String getErrorMessage() {
        // Falls back to a generic message when no status is present.
        return error != null ? error.getDescription() : "Response has no status";
    }

    @Override
    public ResponseStatus getResponseStatus() {
        return error;
    }

    @Override
    public Optional<String> getTrackingId() {
        return Optional.ofNullable(trackingId);
    }

    @Override
    public boolean hasError() {
        // A missing status counts as an error, and so does a status with code 404.
        return error == null || error.getCode() != ServiceResponse.HTTP_OK_CODE;
    }
}
