/*
 * Unchecked exception that carries a message and, optionally, the cause behind it.
 */
package com.obsatro.online.sdk.common.internal;

public class SdkRuntimeException extends RuntimeException {
    public SdkRuntimeException(String str) {
        super(str, null);
    }

    public SdkRuntimeException(String str, Throwable th) {
        super(str, th);
    }
}
