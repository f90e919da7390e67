package com.obsatro.online.sdk.common.internal;

/**
 * A named flag: the value its source sets for the name, else the default.
 */
public final class Flag {
    public final FlagSource source;
    public final String name;
    public final Object defaultValue;

    public Flag(FlagSource source, String name, Object defaultValue) {
        this.source = source;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object get() {
        Object value = source.values.get(name);
        return value != null ? value : defaultValue;
    }
}
