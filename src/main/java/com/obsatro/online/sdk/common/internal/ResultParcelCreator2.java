/*
 * Rebuilds a ResultParcel from a parcel that has a header followed by tagged fields. It reads
 * fields until the end offset from readHeader, each one dispatched by its id and read by
 * ParcelReader. Unknown ids are skipped, then the reader checks that the position has reached the
 * end before the object is built.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcelCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Defaults used for any field absent from the parcel: null, or false.
        String str = null;
        int end = ParcelReader.readHeader(parcel);
        boolean flag2 = false;
        boolean flag3 = false;
        IBinder iBinder = null;
        boolean flag5 = false;
        boolean flag6 = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits as the field id, while the whole int is passed
            // to the reader.
            switch ((char) readInt) {
                case 1:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 2:
                    flag2 = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    flag3 = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    iBinder = ParcelReader.readBinder(parcel, readInt);
                    break;
                case 5:
                    flag5 = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    flag6 = ParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so unrecognized fields do not
                    // stop the read.
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        // Called after the loop to check that reading stopped at the end offset from the header.
        ParcelReader.ensureAtEnd(parcel, end);
        return new ResultParcel(str, flag2, flag3, iBinder, flag5, flag6);
    }

    @Override
    public final Object[] newArray(int i) {
        // Typed array of the requested length, with every slot null.
        return new ResultParcel[i];
    }
}
