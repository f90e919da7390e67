/*
 * Binder proxy whose cancel sends a single transaction to a remote cancel-token service.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CancelTokenProxy extends ProxyBase implements CancelService {
    public CancelTokenProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.ICancelToken", 3);
    }

    @Override
    public final void cancel() throws RemoteException {
        Parcel parcel = obtainParcel();
        try {
            // Flag 1 makes this a one-way call, so no reply parcel is passed and cancel does not
            // wait; the request parcel is recycled either way.
            this.remote.transact(2, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }
}
