/*
 * Wraps a remote IBinder as an IInterface whose asBinder returns that same binder, and keeps the
 * interface descriptor string in b.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.IBinder;
import android.os.IInterface;

public final class SmsRetrieverApiServiceProxy implements IInterface {

    public final IBinder a;
    public final String b;

    public SmsRetrieverApiServiceProxy(IBinder remote) {
        this.a = remote;
        this.b = "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override
    public final IBinder asBinder() {
        return a;
    }
}
