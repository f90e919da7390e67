/*
 * Rebuilds an Event from a Parcel by reading tagged fields up to the end position given by the
 * object header; field 1 is an int, field 2 a ConnectionOutcome, field 3 PaymentDetails, and any
 * absent field keeps 0 or null.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        ConnectionOutcome connectionResult = null;
        int i = 0;
        PaymentDetails paymentDetails = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The field id sits in the low 16 bits of the header int, hence the char cast.
            switch ((char) readInt) {
                case 1:
                    i = ParcelReader.readIntField(parcel, readInt);
                    break;
                case 2:
                    connectionResult = ParcelReader.readParcelableField(parcel, readInt, ConnectionOutcome.CREATOR);
                    break;
                case 3:
                    paymentDetails = ParcelReader.readParcelableField(parcel, readInt, PaymentDetails.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped so reading stays aligned with the next field.
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.finishHeader(parcel, validateObjectHeader);
        return new Event(i, connectionResult, paymentDetails);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Event[i];
    }
}
