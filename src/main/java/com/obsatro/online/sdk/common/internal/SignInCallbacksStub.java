/*
 * Binder stub registered under the ISignInCallbacks interface descriptor that decodes incoming
 * transactions by code. Codes 3, 4, 6, 7, 8 and 9 each read their parcelables from the source
 * parcel in a fixed order, and code 8 passes its Event to onEvent. Handled codes write a
 * no-exception reply and return true; any other code returns false.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends StubBase implements SignInCallbacksInterface {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks", 2);
    }

    @Override
    public final boolean dispatchTransaction(int transcationCode, Parcel source, Parcel reply, int flags) {
        switch (transcationCode) {
            case 3: {
                // Reads must follow the sender's write order: the ConnectionResult comes before
                // the SignInResponse.
                final ConnectionResult connectionResult =
                    ParcelHelper.readParcelable(source, ConnectionResult.CREATOR);
                final SignInResponse result =
                    ParcelHelper.readParcelable(source, SignInResponse.CREATOR);
                break;
            }
            case 4: {
                Status status = ParcelHelper.readParcelable(source, Status.CREATOR);
                break;
            }
            case 6: {
                Status status = ParcelHelper.readParcelable(source, Status.CREATOR);
                break;
            }
            case 7: {
                final Status status = ParcelHelper.readParcelable(source, Status.CREATOR);
                // The Status is read before the account, matching the order in which the sender
                // writes them.
                final GoogleSignInAccount result =
                    ParcelHelper.readParcelable(source, GoogleSignInAccount.CREATOR);
                break;
            }
            case 8: {
                Event event = ParcelHelper.readParcelable(source, Event.CREATOR);
                onEvent(event);
                break;
            }
            case 9: {
                final AuthEvent authEvent =
                    ParcelHelper.readParcelable(source, AuthEvent.CREATOR);
                break;
            }
            default:
                // An unknown code returns false without writing to the reply, so the transaction
                // counts as unhandled.
                return false;
        }
        // Every handled code ends by writing the no-exception header into the reply.
        reply.writeNoException();
        return true;
    }
}
