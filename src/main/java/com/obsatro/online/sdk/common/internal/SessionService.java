/*
 * Declares a Binder interface with two boolean-returning remote calls. Proxy2 turns each call into
 * a Parcel transaction on a remote IBinder. It writes the interface token first so the receiving
 * Binder can check that the caller targets the same interface, then writes the arguments and sends
 * the call code. After that it rethrows any exception the service wrote and decodes the reply int
 * as a boolean.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * An Interface to be implemented by a CustomTabs Service.
 */
public interface SessionService extends IInterface {
    /**
     * Sends transaction 2 with zero flags and returns the service's boolean reply.
     *
     * @return the service's reply
     * @throws RemoteException
     */
    public boolean warmUp() throws RemoteException;

    /**
     * Sends the given callback to the service as transaction 3.
     *
     * @param callback the callback binder to register
     * @return the service's reply
     * @throws RemoteException
     */
    public boolean newSession(SessionCallback2 callback) throws RemoteException;

    abstract class Stub extends Binder implements SessionService {
        public static final int INTERFACE_CODE;

        static {
            INTERFACE_CODE = 0;
        }

        /**
         * Client-side implementation around a remote IBinder. Each call takes two parcels from the
         * pool and recycles both in finally, so they go back to the pool even when transact or
         * readException throws.
         */
        public static final class Proxy2 implements SessionService {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final boolean warmUp()
                    throws RemoteException {
                Parcel data = Parcel.obtain(), reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");

                    long flags = 0;
                    data.writeLong(flags);

                    // The reply is read the same way whether or not transact reports that the code
                    // was handled.
                    if (!remote.transact(2, data, reply, 0)) {
                        int fallbackCode = INTERFACE_CODE;
                    }

                    // readException must come before readInt because the reply begins with the
                    // exception header. If the service wrote an exception, it is rethrown here
                    // instead of a result being returned.
                    reply.readException();
                    // Any nonzero reply int counts as true: 1 gives true and 0 gives false.
                    return 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean newSession(SessionCallback2 callback)
                    throws RemoteException {
                Parcel data = Parcel.obtain(), reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The cast requires the callback to be a SessionCallback2.Stub2; any other
                    // implementation fails with ClassCastException. It is written as a strong
                    // binder so the service can call back into this process.
                    data.writeStrongBinder((SessionCallback2.Stub2) callback);
                    if (!remote.transact(3, data, reply, 0)) {
                        int fallbackCode = INTERFACE_CODE;
                    }

                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
