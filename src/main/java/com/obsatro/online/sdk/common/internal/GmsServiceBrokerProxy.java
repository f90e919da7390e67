/*
 * Sends a service connection request across a binder by writing the broker interface token, the
 * callbacks binder and the request into a parcel. It then runs one transaction and rethrows any
 * remote exception.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class GmsServiceBrokerProxy implements ServiceBroker {
    public final IBinder binder;

    public GmsServiceBrokerProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void connectService(BrokerCallbacks callback, ServiceRequest request) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
            // The callback must be a CallbacksStub, or a ClassCastException is thrown.
            data.writeStrongBinder((CallbacksStub) callback);
            // The 1 marks that a non-null parcelable follows, which is the usual AIDL convention.
            data.writeInt(1);
            ParcelCompat.writeToParcel(request, data, 0);
            binder.transact(46, data, reply, 0);
            // Turns an exception written by the remote side into a local one.
            reply.readException();
        } finally {
            // Both parcels are recycled even when the transaction or reading the reply throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
