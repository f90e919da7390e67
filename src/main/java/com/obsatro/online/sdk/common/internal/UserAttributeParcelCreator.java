/*
 * Serializes UserAttributeParcel in the SafeParcel layout, where each value sits under a numeric
 * field id inside an object header that records the object's total length. writeToParcel and
 * createFromParcel must agree on the ids. The reader walks field headers until the recorded end,
 * so the order of fields doesn't matter and ids it doesn't know are stepped over. Any field that
 * never appears keeps the default set before the loop.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Writes and reads {@link UserAttributeParcel}: field 1 the type, 2 the name, 3 the timestamp,
 * 4 the long value, 5 a float value, 6 the string value, 7 the origin and 8 the double value.
 */
public final class UserAttributeParcelCreator implements Parcelable.Creator<UserAttributeParcel> {

    public static void writeToParcel(UserAttributeParcel attribute, Parcel parcel) {
        // beginObjectHeader returns the position that finishObjectHeader later patches with the
        // written length, so the two calls must pair around every field write.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, attribute.type);
        SafeParcelWriter.writeString(parcel, 2, attribute.name, false);
        SafeParcelWriter.writeLong(parcel, 3, attribute.timestamp);
        // With writeIfNull false, a null value writes no field at all, and the reader then leaves
        // that value at its null default.
        SafeParcelWriter.writeLongObject(parcel, 4, attribute.longValue, false);
        SafeParcelWriter.writeString(parcel, 6, attribute.stringValue, false);
        SafeParcelWriter.writeString(parcel, 7, attribute.origin, false);
        SafeParcelWriter.writeDoubleObject(parcel, 8, attribute.doubleValue, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @Override
    public final UserAttributeParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults stand for absent fields: type and timestamp read 0, and every boxed value
        // and string reads null.
        int type = 0;
        String name = null;
        long timestamp = 0L;
        Long longValue = null;
        Float floatValue = null;
        String stringValue = null;
        String origin = null;
        Double doubleValue = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    longValue = SafeParcelReader.readLongObject(parcel, header);
                    break;
                case 5:
                    floatValue = SafeParcelReader.readFloatObject(parcel, header);
                    break;
                case 6:
                    stringValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    origin = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    doubleValue = SafeParcelReader.readDoubleObject(parcel, header);
                    break;
                default:
                    // An unknown id is skipped by its length, so a parcel with extra fields still
                    // parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // ensureAtEnd throws when the read position isn't exactly at the recorded end of the
        // object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new UserAttributeParcel(type, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
    }

    @Override
    public final UserAttributeParcel[] newArray(int size) {
        return new UserAttributeParcel[size];
    }
}
