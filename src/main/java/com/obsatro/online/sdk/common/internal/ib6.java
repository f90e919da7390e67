package com.obsatro.online.sdk.common.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class ib6 extends w3 {
    public static final Parcelable.Creator<ib6> CREATOR = new kb6();
    public final int a;
    public final Account b;
    public final int c;
    public final GoogleSignInAccount d;

    /**
     * Takes a explicitly, so a value read back from a parcel keeps its stored version.
     */
    public ib6(int a, Account b, int c, GoogleSignInAccount d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public ib6(Account b, int c, GoogleSignInAccount d) {
        // Callers without a version get 2.
        this.a = 2;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields 1 to 4 are written between this header and the end marker; reading code must use
        // the same ids.
        int header = hf1.t0(parcel, 20293);
        hf1.h0(parcel, 1, this.a);
        hf1.l0(parcel, 2, this.b, i);
        hf1.h0(parcel, 3, this.c);
        hf1.l0(parcel, 4, this.d, i);
        hf1.x0(parcel, header);
    }
}
