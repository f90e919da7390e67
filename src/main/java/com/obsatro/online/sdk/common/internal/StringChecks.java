/*
 * Static check that treats null and empty strings alike; whitespace counts as content.
 */
package com.obsatro.online.sdk.common.internal;

/**
 * String checks.
 */
public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
