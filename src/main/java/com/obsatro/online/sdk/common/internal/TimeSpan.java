/*
 * Concrete Joda-Time duration built from a millisecond length through BaseDuration.
 */
package com.obsatro.online.sdk.common.internal;

import org.joda.time.base.BaseDuration;

public final class TimeSpan extends BaseDuration {
    public TimeSpan(long value) {
        super(value);
    }
}
