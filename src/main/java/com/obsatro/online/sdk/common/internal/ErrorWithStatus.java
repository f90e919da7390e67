/*
 * A runtime exception that carries a CallStatus and an Outcome. Its message comes from
 * CallStatus.messageOf and its cause from the status's cause field.
 */
package com.obsatro.online.sdk.common.internal;

public final class ErrorWithStatus extends RuntimeException {
    public final boolean stackTraceEnabled;
    public final Outcome result;
    public final CallStatus status;

    public ErrorWithStatus(CallStatus status, Outcome outcome) {
        super(CallStatus.messageOf(status), status.cause);
        this.stackTraceEnabled = true;
        this.status = status;
        this.result = outcome;
        // Throwable's constructor already called fillInStackTrace while stackTraceEnabled was
        // still false, so that call captured nothing. This second call, made after the flag is
        // set, is the one that records the trace.
        fillInStackTrace();
    }

    @Override // java.lang.Throwable
    public final synchronized Throwable fillInStackTrace() {
        if (this.stackTraceEnabled) {
            return super.fillInStackTrace();
        }
        return this;
    }
}
