package com.obsatro.online.sdk.common.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Service side of a binder interface: the binder is its own interface, registered under the
 * descriptor.
 */
public class BaseBinder extends Binder implements IInterface {
    public final int kind;

    public BaseBinder(String descriptor, int kind) {
        this.kind = kind;
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
