/*
 * Static string helpers: concat writes null arguments as the text "null", and of starts a mutable
 * builder.
 */
package com.obsatro.online.sdk.common.internal;

/**
 * Short forms for building strings.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
