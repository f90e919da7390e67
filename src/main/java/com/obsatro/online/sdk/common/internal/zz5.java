/*
 * Declares the "Wallet.API" descriptor, built from a new client key and the se6 held in b,
 * together with its options type a. Options compare and hash on a, b and c. The a_2 builder sets
 * a, defaulting to 3, while b is always 1 and c always true. getAccount returns null.
 */
package com.obsatro.online.sdk.common.internal;

import android.accounts.Account;

import androidx.annotation.RecentlyNonNull;

import java.util.Arrays;

public final class zz5 {
    @RecentlyNonNull
    public static final ef<a> a;
    public static final se6 b;

    static {
        ef.g clientKey = new ef.g<>();
        b = new se6();
        a = new ef<>("Wallet.API", b, clientKey);
    }

    public static final class a implements ef.d.a {
        public final int a;
        public final int b;
        public final boolean c;

        @Override
        @RecentlyNonNull
        public final Account getAccount() {
            return null;
        }

        public a(a_2 builder) {
            a = builder.a;
            b = 1;
            c = true;
        }

        public a() {
            this(new a_2());
        }

        @Override
        public final boolean equals(Object o) {
            if (o instanceof zz5.a) {
                zz5.a other = (zz5.a) o;
                if (jv3.a(a, other.a) && jv3.a(b, other.b) && jv3.a(null, null) && jv3.a(c, other.c)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Hashes the same four slots in the same order that equals compares, including the
            // null one, so equal options hash equally.
            return Arrays.hashCode(new Object[]{Integer.valueOf(a), Integer.valueOf(b), null, Boolean.valueOf(c)});
        }

        public static final class a_2 {
            public int a = 3;
        }
    }
}
