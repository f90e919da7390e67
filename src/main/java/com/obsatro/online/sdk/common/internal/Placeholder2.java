package com.obsatro.online.sdk.common.internal;

import java.util.Set;

/**
 * An optional API's settings: the scopes it asks for.
 */
public final class Placeholder2 {
    public final Set<?> scopes;

    public Placeholder2(Set<?> scopes) {
        this.scopes = scopes;
    }
}
