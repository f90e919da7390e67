/*
 * Rebuilds a StringListParcelable from a SafeParcel-encoded Parcel, field by field, and allocates
 * typed arrays for Android's Parcelable machinery.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import java.util.ArrayList;

/**
 * Creator of {@link StringListParcelable}: reads the string list from field 1 and skips any other
 * field.
 */
public final class StringListParcelableCreator implements Parcelable.Creator<StringListParcelable> {
    @Override
    public final StringListParcelable createFromParcel(Parcel parcel) {
        // end is the position just past this object's data, and the loop reads field headers until
        // it is reached.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // If field 1 never appears, the object is built with a null list.
        ArrayList<String> strings = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 1) {
                // A repeated field 1 replaces the list read earlier.
                strings = SafeParcelReader.createStringList(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading stopped anywhere other than the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringListParcelable(strings);
    }

    @Override
    public final StringListParcelable[] newArray(int size) {
        return new StringListParcelable[size];
    }
}
