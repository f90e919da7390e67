package com.obsatro.online.sdk.common.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of a binder interface: the binder is its own interface, registered under the
 * descriptor.
 */
public class BaseBinder extends Binder implements IInterface {
    public final int kind;

    public BaseBinder(String descriptor, int kind) {
        this.kind = kind;
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Checks the interface token of an interface call, then hands the call to {@link #M}; codes
     * above the interface range go to the system's own handling.
     */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return M(code, data, reply, flags);
    }

    /** Handles one interface call; true if the code was known. */
    public boolean M(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
