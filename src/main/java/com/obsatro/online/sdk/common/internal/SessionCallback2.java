package com.obsatro.online.sdk.common.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The callback through which a browser's tab service reports on a session.
 */
public interface SessionCallback2 extends IInterface {

    /** Binder-side base; the binder is passed to the service as the session's callback. */
    abstract class Stub2 extends Binder implements SessionCallback2 {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
