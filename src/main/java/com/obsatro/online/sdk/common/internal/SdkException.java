/*
 * Concrete SDK exception whose constructors pass a message, a cause, or both straight to
 * SdkBaseException.
 */
package com.obsatro.online.sdk.common.internal;

public final class SdkException extends SdkBaseException {
    public SdkException(String message) {
        super(message);
    }

    public SdkException(String message, Throwable cause) {
        super(message, cause);
    }

    public SdkException(Throwable cause) {
        super(cause);
    }

}
