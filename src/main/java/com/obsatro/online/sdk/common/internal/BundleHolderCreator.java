/*
 * Rebuilds a BundleHolder from a parcel by reading a header that gives the end position and
 * walking each field up to that end. It keeps the field with id 2 as the bundle, skips every other
 * field, and then checks that reading stopped at the end.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int end = ParcelReader.readHeader(source);
        // Stays null if no field 2 is present, so the holder can wrap a null bundle.
        Bundle bundle = null;

        while (source.dataPosition() < end) {
            int header = source.readInt();
            // Casting to char keeps only the low 16 bits of the header as the field id, while the
            // full header still goes to the helpers.
            char type = (char) header;

            if (type == 2) {
                bundle = ParcelReader.readBundle(source, header);
            } else {
                ParcelReader.skipField(source, header);
            }
        }

        ParcelReader.checkEnd(source, end);
        return new BundleHolder(bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BundleHolder[size];
    }
}
