/*
 * Binder client proxy. getInstallReferrer writes the request Bundle into a parcel, sends
 * transaction 1 through the base class, reads the reply Bundle back and recycles the reply. The
 * descriptor given to the base class must match the remote service's interface.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class InstallReferrerServiceProxy extends ProxyBase implements InstallReferrerService {
    @Override
    public final Bundle getInstallReferrer(Bundle bundle) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, bundle);
        Parcel reply = transact(1, data);
        Bundle bundle2 = (Bundle) ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle2;
    }

    public InstallReferrerServiceProxy(IBinder binder) {
        super(binder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService", 5);
    }
}
