/*
 * Exception type extending SdkRuntimeException, built from a message alone or a message together
 * with its cause.
 */
package com.obsatro.online.sdk.common.internal;

public class ApiException extends SdkRuntimeException {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
