/*
 * Declares the connection lifecycle of an API client: connect, disconnect and reconnect, a
 * connected check, listener registration, execution of API method calls that returns the same call
 * type, and a diagnostic dump.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface ApiConnectionManager {
    boolean addConnectionListener(ConnectionListener listener);

    void connect();

    void disconnect();

    void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args);

    <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T call);

    boolean isConnected();

    void reconnect();
}
