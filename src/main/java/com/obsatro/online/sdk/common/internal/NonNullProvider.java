/*
 * Adapts a DependencyComponent to ValueProvider, fetching its dependency on each get call and
 * throwing NullPointerException with a message on null.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Objects;

public final class NonNullProvider implements ValueProvider {
    public final DependencyComponent source;

    public NonNullProvider(DependencyComponent source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        Dependency dependency = this.source.dependency();
        Objects.requireNonNull(dependency, "Cannot return null from a non-@Nullable component method");
        return dependency;
    }
}
