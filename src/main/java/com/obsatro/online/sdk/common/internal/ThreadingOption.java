/*
 * Enum with a single threading option constant, MULTITHREADED_DEDUPLICATION.
 */
package com.obsatro.online.sdk.common.internal;

public enum ThreadingOption {
    MULTITHREADED_DEDUPLICATION
}
