/*
 * Rebuilds RouteOptions from a parcel written as a run of tagged fields. Each field starts with a
 * header int whose low 16 bits name the field. The loop keeps reading until it reaches the end
 * position taken from the opening header. Fields may come in any order, unknown ids are skipped,
 * and fields that are absent keep their defaults.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class RouteOptionsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeaderEnd(parcel);
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        RouteGeometry routeGeometry = null;
        StringListParcelable stringListParcelable = null;
        ArrayList<Integer> arrayList = null;
        RouteInstructions routeInstructions = null;
        RouteSettings routeSettings = null;
        String text = null;
        Bundle bundle = null;
        // Unlike the other flags, field 9 defaults to true, so a parcel that leaves it out yields
        // true rather than false.
        boolean fourthFlag = true;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits as the field id, while the whole header int
            // still goes to the reader; a header of 0x00040003, for example, selects case 3.
            switch ((char) readInt) {
                case 1:
                    firstFlag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 2:
                    secondFlag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    routeGeometry = (RouteGeometry) ParcelReader.readParcelable(parcel, readInt, RouteGeometry.CREATOR);
                    break;
                case 4:
                    thirdFlag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 5:
                    stringListParcelable = (StringListParcelable) ParcelReader.readParcelable(parcel, readInt, StringListParcelable.CREATOR);
                    break;
                case 6:
                    arrayList = ParcelReader.readIntegerList(parcel, readInt);
                    break;
                case 7:
                    routeInstructions = (RouteInstructions) ParcelReader.readParcelable(parcel, readInt, RouteInstructions.CREATOR);
                    break;
                // These escape characters are simply ids 8, 9 and 10.
                case '\b':
                    routeSettings = (RouteSettings) ParcelReader.readParcelable(parcel, readInt, RouteSettings.CREATOR);
                    break;
                case '\t':
                    fourthFlag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\n':
                    text = ParcelReader.readString(parcel, readInt);
                    break;
                case 11:
                    bundle = ParcelReader.readBundle(parcel, readInt);
                    break;
                default:
                    // Skipping unknown ids lets parcels that carry extra fields still be read.
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        // Verifies that reading stopped exactly at the recorded end position.
        ParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow field ids 1 through 11 in order; if an id appears twice, the later
        // value wins.
        return new RouteOptions(firstFlag, secondFlag, routeGeometry, thirdFlag, stringListParcelable, arrayList, routeInstructions, routeSettings, fourthFlag, text, bundle);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new RouteOptions[size];
    }
}
