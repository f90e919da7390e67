/*
 * Passes a Counter to NotifyingTask and adds no behaviour of its own.
 */
package com.obsatro.online.sdk.common.internal;

public final class DurationWrapper extends NotifyingTask {
    public DurationWrapper(Counter counter) {
        super(counter);
    }
}
