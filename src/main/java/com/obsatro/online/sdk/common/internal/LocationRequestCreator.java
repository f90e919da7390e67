package com.obsatro.online.sdk.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocationRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int start = ParcelReader.validateObjectHeader(parcel);
        boolean gotUpdateValues = true;
        long intervalFastest = 50L;
        float smallestDisplacement = 0.0F;
        long expireAt = Long.MAX_VALUE;
        int cookie = Integer.MAX_VALUE;

        while (parcel.dataPosition() < start) {
            int param = parcel.readInt();
            char parameterId = (char) param;

            switch (parameterId) {
                case '\u0001':
                    gotUpdateValues = ParcelReader.readBoolean(parcel, param);
                    break;
                case '\u0002':
                    intervalFastest = ParcelReader.readLong(parcel, param);
                    break;
                case '\u0003':
                    ParcelReader.checkSize(parcel, param, 4);
                    smallestDisplacement = parcel.readFloat();
                    break;
                case '\u0004':
                    expireAt = ParcelReader.readLong(parcel, param);
                    break;
                case '\u0005':
                    cookie = ParcelReader.readInt(parcel, param);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, param);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, start);
        return new LocationUpdateRequest(gotUpdateValues,
            intervalFastest,
            smallestDisplacement,
            expireAt,
            cookie);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationUpdateRequest[size];
    }
}
