package com.obsatro.online.sdk.common.internal;

/**
 * A user attribute as it was set: its name and value, when, and by what origin.
 */
public final class UserAttribute {
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Object value;

    public UserAttribute(String origin, String name, long timestamp, Object value) {
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
    }
}
