/*
 * An xf0 clock whose b() returns wall-clock time as milliseconds since the Unix epoch.
 */
package com.obsatro.online.sdk.common.internal;

public final class SystemClock2 implements xf0 {
    @Override
    public final long b() {
        return System.currentTimeMillis();
    }
}
