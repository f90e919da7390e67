package com.obsatro.online.sdk.common.internal;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface that hands out the account a client acts for.
 */
public interface hc2 extends IInterface {
    Account zzb() throws RemoteException;
}
