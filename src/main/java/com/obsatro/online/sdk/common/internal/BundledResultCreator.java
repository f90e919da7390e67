/*
 * Rebuilds a BundledResult from a Parcel in SafeParcel layout. The object header gives the end
 * offset, and each field header's id selects requestCode (1), resultCode (2) or a Bundle of query
 * params (3). The result is built once the reader reaches that end.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BundledResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle requestQueryParams = null;
        // Fields absent from the parcel keep these defaults: 0, 0 and a null Bundle.
        int requestCode = 0;
        int resultCode = 0;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits, which carry the field id.
            switch ((char) header) {
                case 1:
                    requestCode = SafeParcelReader.readInt(parcel, header);
                    break;

                case 2:
                    resultCode = SafeParcelReader.readInt(parcel, header);
                    break;

                case 3:
                    requestQueryParams = SafeParcelReader.createBundle(parcel, header);
                    break;

                default:
                    // Unknown ids are skipped using their encoded length rather than failing the
                    // whole read.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BundledResult(requestCode, resultCode, requestQueryParams);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BundledResult[size];
    }
}
