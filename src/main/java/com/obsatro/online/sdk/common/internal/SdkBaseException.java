package com.obsatro.online.sdk.common.internal;

/**
 * Checked base of the checkout's exceptions: a message, a cause, or both.
 */
public abstract class SdkBaseException extends Exception {

    public SdkBaseException(String message) {
        super(message);
    }

    public SdkBaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public SdkBaseException(Throwable cause) {
        super(cause);
    }
}
