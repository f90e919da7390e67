/*
 * Singleton supplier whose zza returns an Integer made by narrowing to int the value that zzt()
 * returns.
 */
package com.obsatro.online.sdk.common.internal;

public final class IntFlagSupplier implements tm6 {
    public static final IntFlagSupplier INSTANCE = new IntFlagSupplier();

    @Override
    public final Object zza() {
        vm6 flag = xm6.b;
        return Integer.valueOf((int) f07.b.zza().zzt());
    }
}
