/*
 * Holds a message with a flag word, a boolean, two nested messages and a string, and keeps one
 * shared default instance. Bits in zze mark presence: C tests 1, A tests 2, z tests 4 and B tests
 * 8, and x sets bit 8 when it stores the string.
 */
package com.obsatro.online.sdk.common.internal;

public final class eo6 extends wv6 implements ay6 {
    private static final eo6 zza;
    private int zze;
    private boolean zzh;
    private uo6 zzf;
    private ko6 zzg;
    private String zzi = "";

    static {
        eo6 defaultInstance = new eo6();
        zza = defaultInstance;
        // The shared default instance is handed to wv6 and keyed by this class.
        wv6.k(eo6.class, defaultInstance);
    }

    @Override
    public final Object r(int method) {
        // Trace: method 3 gives index 2 and a jy6 built on the default instance, while methods 2
        // and 7 give null.
        int index = method - 1;
        if (index == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (index == 2) {
            Object[] fields = {"", "", "", "", ""};
            eo6 defaultInstance = zza;
            return new jy6(defaultInstance, "", fields);
        }
        if (index == 3) {
            return new eo6();
        }
        if (index != 4) {
            return index != 5 ? null : zza;
        }
        return new co6(null);
    }

    public static eo6 s() {
        return zza;
    }

    public static eo6 t() {
        return zza;
    }

    public static void x(eo6 message, String value) {
        message.zze |= 8;
        message.zzi = value;
    }

    public final boolean A() {
        return (this.zze & 2) != 0;
    }

    public final boolean B() {
        return (this.zze & 8) != 0;
    }

    public final boolean C() {
        return (this.zze & 1) != 0;
    }

    public final ko6 u() {
        ko6 message = this.zzg;
        return message == null ? ko6.t() : message;
    }

    public final uo6 v() {
        uo6 message = this.zzf;
        return message == null ? uo6.u() : message;
    }

    public final String w() {
        return this.zzi;
    }

    public final boolean y() {
        return this.zzh;
    }

    public final boolean z() {
        return (this.zze & 4) != 0;
    }
}
