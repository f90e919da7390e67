/*
 * Binds the base proxy to the remote interface descriptor given in the constructor, adding no
 * methods of its own.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.IBinder;

public final class LocationCallbackProxy extends ProxyBase implements LocationCallbackBinder {

    public LocationCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.ILocationCallback", 4);
    }
}
