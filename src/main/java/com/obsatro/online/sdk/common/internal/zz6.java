/*
 * Lazily provides one a07: the singleton wraps a qt6 built on a b07 through pe6.e and casts what
 * that returns.
 */
package com.obsatro.online.sdk.common.internal;

public final class zz6 implements mt6 {
    public final mt6 a;
    public static final zz6 b = new zz6();

    public zz6() {
        b07 flagSource = new b07();
        qt6 provider = new qt6(flagSource);
        a = pe6.e(provider);
    }

    @Override
    public final Object zza() {
        return (a07) a.zza();
    }
}
