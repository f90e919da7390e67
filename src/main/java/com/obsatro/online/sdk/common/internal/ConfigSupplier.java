/*
 * A shared tm6 instance whose zza() returns whatever zzd() gives on the object that v17.b.zza()
 * returns.
 */
package com.obsatro.online.sdk.common.internal;

public final class ConfigSupplier implements tm6 {
    public static final ConfigSupplier INSTANCE = new ConfigSupplier();

    @Override
    public final Object zza() {
        vm6 flags = xm6.b;
        return v17.b.zza().zzd();
    }
}
