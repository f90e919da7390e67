/*
 * Makes Flag objects that read source; each boolean default is boxed and returned whenever the
 * source sets no value for the name.
 */
package com.obsatro.online.sdk.common.internal;

/**
 * Makes flags that read one source.
 */
public final class FlagFactory {
    public final FlagSource source;
    public final boolean cached;

    public FlagFactory(FlagSource source, boolean cached) {
        this.source = source;
        this.cached = cached;
    }

    public Flag createFlag(String name, boolean defaultValue) {
        return new Flag(source, name, defaultValue);
    }
}
