/*
 * Binder interface with one remote cancel call; its abstract Stub extends BaseBinder and names
 * transaction code 0 TRANSACTION_cancel.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface CancelService extends IInterface {

    public static abstract class Stub extends BaseBinder implements CancelService {
        public static final int TRANSACTION_cancel = 0;


        protected Stub() {
            super(null, 0);
        }

    }


    void cancel() throws RemoteException;
}
