/*
 * Wraps an IBinder as a proxy for the credentials service interface named by the descriptor
 * string, passing the binder, that descriptor and 1 to ProxyBase.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.IBinder;

public final class CredentialsServiceProxy extends ProxyBase {
    public CredentialsServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.credentials.internal.ICredentialsService", 1);
    }
}
