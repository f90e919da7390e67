/*
 * A binder proxy for the Google Play services client telemetry service. It passes that interface
 * descriptor and the value 2 to ProxyBase.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.IBinder;

public final class TelemetryServiceProxy extends ProxyBase {
    public TelemetryServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 2);
    }
}
