/*
 * Binder interface for a remote location service: callers check the connection, request a
 * location, or register a listener with a callback handle, and each call may throw
 * RemoteException.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteLocationService extends IInterface {
    boolean isConnected() throws RemoteException;

    LocationRequestResult requestLocation(LocationRequestParams request) throws RemoteException;

    boolean registerListener(LocationListenerParams listener, RemoteCallbackHandle callback) throws RemoteException;
}
