/*
 * Holds shared constants: a marker string built from a fixed prefix plus TraceMarker.SUFFIX, and a
 * zero-length stack trace array.
 */
package com.obsatro.online.sdk.common.internal;

public final class StackTraceConstants {
    public static final String sourceMarker = new StringBuilder("?#?:?").append(TraceMarker.SUFFIX).toString();
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
}
