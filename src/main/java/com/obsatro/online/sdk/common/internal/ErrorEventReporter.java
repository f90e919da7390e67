/*
 * Contract for reporting an error message or an event carrying five string parts.
 */
package com.obsatro.online.sdk.common.internal;

public interface ErrorEventReporter {

    void reportError(String message);

    void reportEvent(String event, String part1, String part2, String part3, String part4, String part5);
}
