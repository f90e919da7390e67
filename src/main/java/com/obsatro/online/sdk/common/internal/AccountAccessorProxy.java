/*
 * Client-side binder proxy for the IAccountAccessor interface: the constructor hands ProxyBase the
 * remote binder, the interface descriptor and a third argument, and zzb makes one remote call that
 * returns an Account.
 */
package com.obsatro.online.sdk.common.internal;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.IAccountAccessor;

public final class AccountAccessorProxy extends ProxyBase implements IAccountAccessor {
    public AccountAccessorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 3);
    }

    @Override
    public final Account zzb() throws RemoteException {
        // Sends transaction code 2 with the empty request parcel from obtainParcel; the reply
        // parcel is recycled only after the Account has been read from it.
        Parcel parcel = transact(2, obtainParcel());
        Account account = ParcelHelper.readParcelable(parcel, Account.CREATOR);
        parcel.recycle();
        return account;
    }
}
