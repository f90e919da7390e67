package com.obsatro.online.sdk.common.internal;

public final class em6 implements tm6 {
    public static final em6 a = new em6();

    @Override
    public final Object zza() {
        // Reading the field makes sure xm6 is initialized
        vm6 holder = xm6.b;
        return l07.b.zza().zzb();
    }
}
