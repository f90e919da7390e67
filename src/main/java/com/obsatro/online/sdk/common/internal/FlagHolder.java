/*
 * Holds one boolean flag that is always true.
 */
package com.obsatro.online.sdk.common.internal;

public final class FlagHolder {
    public final boolean enabled;

    public FlagHolder() {
        this.enabled = true;
    }
}
