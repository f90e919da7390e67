/*
 * Implements xx6 with three accessors whose bodies each throw instead of returning a value.
 */
package com.obsatro.online.sdk.common.internal;

public final class zy6 implements xx6 {
    @Override
    public final zx6 zza() {
        throw null;
    }

    @Override
    public final boolean zzb() {
        throw null;
    }

    @Override
    public final int zzc() {
        throw null;
    }
}
