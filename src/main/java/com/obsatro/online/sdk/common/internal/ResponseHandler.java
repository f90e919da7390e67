/*
 * Declares an error code, a retry count limit and an error callback that may throw RequestError.
 */
package com.obsatro.online.sdk.common.internal;

public interface ResponseHandler {
    int getErrorCode();
    int getMaxRetries();
    void onError(RequestError errorResponse) throws RequestError;
}
