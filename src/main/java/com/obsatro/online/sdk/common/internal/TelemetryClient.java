/*
 * Client for a Google Play services telemetry service, bound with the service descriptor and start
 * action given below. getGetServiceRequestExtraArgs supplies the configured api name, and
 * createServiceInterface wraps the returned binder in a proxy.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import java.util.Objects;

public final class TelemetryClient extends GmsClient {
    public final TelemetryOptions telemetryOptions;

    public TelemetryClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        // The fixed id 270 goes to GmsClient along with the settings and connection callbacks.
        super(context, looper, 270, clientSettings, callbacks, failedListener);
        this.telemetryOptions = options;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return TelemetryFeatures.ALL;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        TelemetryOptions options = this.telemetryOptions;
        // Options must be non-null here or requireNonNull throws; a null api leaves the bundle
        // empty.
        Objects.requireNonNull(options);
        Bundle bundle = new Bundle();
        String str = options.api;
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives no interface. A local object that is already a TelemetryServiceProxy
        // is reused, and any other binder is wrapped in a new proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return queryLocalInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) queryLocalInterface : new TelemetryServiceProxy(iBinder);
    }
}
