package com.obsatro.online.sdk.common.internal;

import javax.net.ssl.HttpsURLConnection;

public abstract class TlsSetup {
    // Installs the shared socket factory as the default for all HTTPS connections.
    static {
        HttpsURLConnection.setDefaultSSLSocketFactory(SocketFactoryHolder.factory);
    }
}
