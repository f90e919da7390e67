/*
 * Rebuilds RemoteViewsData from a SafeParcel-format parcel: the object header gives the end
 * position, then field headers are read up to that end and dispatched by field id, 1 string array,
 * 2 int array, 3 RemoteViews, 4 byte array. Absent fields stay null, unknown ids are skipped, and
 * ensureAtEnd checks that reading stopped exactly at the recorded end.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RemoteViewsDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int s = SafeParcelReader.validateObjectHeader(parcel);
        RemoteViews remoteViews = null;
        byte[] bArr = null;
        int[] iArr = null;
        String[] strArr = null;
        while (parcel.dataPosition() < s) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id; the full header is still passed on
            // so the reader can work out the field's size.
            char c = (char) readInt;
            if (c == 1) {
                strArr = SafeParcelReader.createStringArray(parcel, readInt);
            } else if (c == 2) {
                iArr = SafeParcelReader.createIntArray(parcel, readInt);
            } else if (c == 3) {
                remoteViews = SafeParcelReader.createParcelable(parcel, readInt, RemoteViews.CREATOR);
            } else if (c != 4) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                bArr = SafeParcelReader.createByteArray(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, s);
        return new RemoteViewsData(strArr, iArr, remoteViews, bArr);
    }

    @Override
    public final Object[] newArray(int i) {
        // Typed array so callers receive RemoteViewsData[] rather than Object[].
        return new RemoteViewsData[i];
    }
}
