/*
 * Unchecked exception carrying a message and, optionally, the Exception that caused it.
 */
package com.obsatro.online.sdk.common.internal;

public final class SdkRuntimeException2 extends RuntimeException {


    public SdkRuntimeException2(String message) {
        super(message);
    }

    public SdkRuntimeException2(String message, Exception cause) {
        super(message, cause);
    }
}
