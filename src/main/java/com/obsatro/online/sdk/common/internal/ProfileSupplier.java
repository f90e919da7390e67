/*
 * Shared singleton flag-value supplier whose get returns the profile value obtained from the
 * supplier held in ProfileFlags.
 */
package com.obsatro.online.sdk.common.internal;

public final class ProfileSupplier implements FlagValueSupplier {
    public static final ProfileSupplier instance = new ProfileSupplier();

    @Override
    public final Object get() {
        FlagContext extension = FlagContexts.current;
        return ProfileFlags.supplier.get().profileValue();
    }
}
