/*
 * Reads a ResolveAccountRequest back from a SafeParcel stream. It walks the field headers up to
 * the object's end and keeps whatever known fields it finds. Its field ids must stay in step with
 * writeToParcel.
 */
package com.obsatro.online.sdk.common.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator of {@link ResolveAccountRequest}: fields 1 to 4 are the version, the account, the session id and the
 * signed-in account; other fields are skipped.
 */
public final class ResolveAccountRequestCreator implements Parcelable.Creator<ResolveAccountRequest> {
    @Override
    public final ResolveAccountRequest createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end position of this object, and that position bounds
        // the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field missing from the parcel keeps these defaults, so an absent version reads as 0,
        // not the 2 that the three-argument constructor gives.
        int version = 0;
        Account account = null;
        int sessionId = 0;
        GoogleSignInAccount signInAccount = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 3:
                    sessionId = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    signInAccount = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the end position, and throws otherwise rather
        // than hand back a partly read object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ResolveAccountRequest(version, account, sessionId, signInAccount);
    }

    @Override
    public final ResolveAccountRequest[] newArray(int size) {
        return new ResolveAccountRequest[size];
    }
}
