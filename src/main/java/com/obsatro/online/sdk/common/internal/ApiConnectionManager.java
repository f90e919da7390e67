package com.obsatro.online.sdk.common.internal;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Connection contract: connect, disconnect or reconnect, query isConnected, and send API calls
 * through execute.
 */
public interface ApiConnectionManager {
    boolean addConnectionListener(ConnectionListener listener);

    void connect();

    void disconnect();

    void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args);

    <A extends ef.b, T extends com.google.android.gms.common.api.internal.a<? extends Result4, A>> T execute(T call);

    boolean isConnected();

    void reconnect();
}
