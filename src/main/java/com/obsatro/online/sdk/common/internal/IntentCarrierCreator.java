package com.obsatro.online.sdk.common.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator class for class {@link IntentHolder}, reading its {@link Intent} from a parcel.
 */
public final class IntentCarrierCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header0 = ParcelReader.readHeader(parcel);
        Intent parentIntent = null;

        while (parcel.dataPosition() < header0) {
            int field = parcel.readInt();
            switch ((char) field) {
                case '\u0001':
                    parentIntent =
                            ParcelReader.readParcelable(parcel, field, Intent.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, field);
            }
        }

        ParcelReader.finishHeader(parcel, header0);

        return new IntentHolder(parentIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentHolder[size];
    }
}
